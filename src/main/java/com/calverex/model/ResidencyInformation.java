/*
 * Holds a member's residency details as five strings that Gson reads from and writes to the JSON
 * keys named in each @SerializedName, which here match the field names. The getters and setters
 * only read and assign the fields, with no checks, so any value, null included, passes through
 * unchanged. toString prints all five fields in declaration order.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets instances go through Java serialization. With no serialVersionUID declared,
 * one is computed from the class shape and changes when fields are added or removed.
 */
public class ResidencyInformation implements Serializable {

    @SerializedName("birth_country")
    private String birth_country;
    @SerializedName("residency_country")
    private String residency_country;
    @SerializedName("citizenship_country")
    private String citizenship_country;
    @SerializedName("grow_up_country")
    private String grow_up_country;
    /**
     * Free text: nothing here limits it to a fixed set of statuses.
     */
    @SerializedName("immigration_status")
    private String immigration_status;

    public String getBirth_country() {
        return birth_country;
    }

    public void setBirth_country(String birth_country) {
        this.birth_country = birth_country;
    }

    public String getResidency_country() {
        return residency_country;
    }

    public void setResidency_country(String residency_country) {
        this.residency_country = residency_country;
    }

    public String getCitizenship_country() {
        return citizenship_country;
    }

    public void setCitizenship_country(String citizenship_country) {
        this.citizenship_country = citizenship_country;
    }

    public String getGrow_up_country() {
        return grow_up_country;
    }

    public void setGrow_up_country(String grow_up_country) {
        this.grow_up_country = grow_up_country;
    }

    public String getImmigration_status() {
        return immigration_status;
    }

    public void setImmigration_status(String immigration_status) {
        this.immigration_status = immigration_status;
    }

    @Override
    public String toString() {
        return "ResidencyInformation{" +
                "birth_country='" + birth_country + '\'' +
                ", residency_country='" + residency_country + '\'' +
                ", citizenship_country='" + citizenship_country + '\'' +
                ", grow_up_country='" + grow_up_country + '\'' +
                ", immigration_status='" + immigration_status + '\'' +
                '}';
    }
}
