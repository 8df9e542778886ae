/*
 * Gson model for a member's nine physical attributes, each read as text from the JSON key in its
 * annotation; a missing key leaves that field null.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for entries of the "physical_attributes" array. Every value is a String.
 */
public class PhysicalAttributesItem implements Serializable {

    /**
     * MemberListAdapter shows the first entry's height as received, with " Feet" appended.
     */
    @SerializedName("height")
    private String height;

    @SerializedName("weight")
    private String weight;

    /**
     * Keys with underscores map to camelCase fields, as eye_color fills eyeColor; renaming a field
     * keeps the key it reads.
     */
    @SerializedName("eye_color")
    private String eyeColor;

    @SerializedName("hair_color")
    private String hairColor;

    @SerializedName("complexion")
    private String complexion;

    @SerializedName("blood_group")
    private String bloodGroup;

    @SerializedName("body_type")
    private String bodyType;

    @SerializedName("body_art")
    private String bodyArt;

    @SerializedName("any_disability")
    private String anyDisability;

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getEyeColor() {
        return eyeColor;
    }

    public String getHairColor() {
        return hairColor;
    }

    public String getComplexion() {
        return complexion;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getBodyType() {
        return bodyType;
    }

    public String getBodyArt() {
        return bodyArt;
    }

    public String getAnyDisability() {
        return anyDisability;
    }
}
