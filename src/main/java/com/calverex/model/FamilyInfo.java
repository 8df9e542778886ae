package com.calverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for entries of the "family_info" array. Every value is a String.
 */
public class FamilyInfo implements Serializable {

    @SerializedName("father")
    private String father;

    @SerializedName("mother")
    private String mother;

    @SerializedName("brother_sister")
    private String brother_sister;

    public String getFather() {
        return father;
    }

    public String getMother() {
        return mother;
    }

    public String getBrother_sister() {
        return brother_sister;
    }
}
