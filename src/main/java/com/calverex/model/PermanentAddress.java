/*
 * Holds a member's permanent address as four text fields: country, city, state and postal code.
 * Gson maps each field through its annotated key, and Java serialization works because every field
 * is a String.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PermanentAddress implements Serializable {

    /**
     * The JSON keys carry a permanent_ prefix. The annotations must keep it so these fields do not
     * get mixed up with present-address keys.
     */
    @SerializedName("permanent_country")
    private String permanent_country;

    @SerializedName("permanent_city")
    private String permanent_city;

    @SerializedName("permanent_state")
    private String permanent_state;

    /**
     * Kept as a String, so leading zeros and letters in postal codes survive; converting it to a
     * number would lose them.
     */
    @SerializedName("permanent_postal_code")
    private String permanent_postal_code;

    public String getPermanent_country() {
        return permanent_country;
    }

    public void setPermanent_country(String permanent_country) {
        this.permanent_country = permanent_country;
    }

    public String getPermanent_city() {
        return permanent_city;
    }

    public void setPermanent_city(String permanent_city) {
        this.permanent_city = permanent_city;
    }

    public String getPermanent_state() {
        return permanent_state;
    }

    public void setPermanent_state(String permanent_state) {
        this.permanent_state = permanent_state;
    }

    public String getPermanent_postal_code() {
        return permanent_postal_code;
    }

    public void setPermanent_postal_code(String permanent_postal_code) {
        this.permanent_postal_code = permanent_postal_code;
    }

    /**
     * Prints the fields in declaration order, city before state, each quoted, with unset fields
     * shown as 'null'.
     */
    @Override
    public String toString() {
        return
                "PermanentAddress{" +
                        "permanent_country='" + permanent_country + '\'' +
                        ", permanent_city='" + permanent_city + '\'' +
                        ", permanent_state='" + permanent_state + '\'' +
                        ", permanent_postal_code='" + permanent_postal_code + '\'' +
                        "}";
    }
}
