/*
 * Holds four free-text personal details for a member. Gson reads and writes each field under the
 * snake_case JSON key named in its @SerializedName annotation. The getters and setters only return
 * or replace the stored String and apply no checks, so a field stays null whenever its key is
 * missing from the JSON.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of this class works without extra effort because every field is a String.
 */
public class AdditionalPersonalDetails implements Serializable {

    @SerializedName("home_district")
    private String home_district;

    @SerializedName("family_residence")
    private String family_residence;

    @SerializedName("fathers_occupation")
    private String fathers_occupation;

    @SerializedName("special_circumstances")
    private String special_circumstances;

    public String getHome_district() {
        return home_district;
    }

    public void setHome_district(String home_district) {
        this.home_district = home_district;
    }

    public String getFamily_residence() {
        return family_residence;
    }

    public void setFamily_residence(String family_residence) {
        this.family_residence = family_residence;
    }

    public String getFathers_occupation() {
        return fathers_occupation;
    }

    public void setFathers_occupation(String fathers_occupation) {
        this.fathers_occupation = fathers_occupation;
    }

    public String getSpecial_circumstances() {
        return special_circumstances;
    }

    public void setSpecial_circumstances(String special_circumstances) {
        this.special_circumstances = special_circumstances;
    }

    /**
     * Lists all four fields in declaration order, each value quoted, so an unset field shows as
     * home_district='null'; the output is meant for logs, not for parsing back.
     */
    @Override
    public String toString() {
        return
                "AdditionalPersonalDetails{" +
                        "home_district='" + home_district + '\'' +
                        ", family_residence='" + family_residence + '\'' +
                        ", fathers_occupation='" + fathers_occupation + '\'' +
                        ", special_circumstances='" + special_circumstances + '\'' +
                        "}";
    }
}
