package com.calverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for entries of the "life_style" array. Every value is a String. drink and smoke hold
 * decision ids as strings.
 */
public class LifeStyle implements Serializable {

    @SerializedName("diet")
    private String diet;

    @SerializedName("drink")
    private String drink;

    @SerializedName("smoke")
    private String smoke;

    @SerializedName("living_with")
    private String living_with;

    public String getDiet() {
        return diet;
    }

    public String getDrink() {
        return drink;
    }

    public String getSmoke() {
        return smoke;
    }

    public String getLiving_with() {
        return living_with;
    }
}
