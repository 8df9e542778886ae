/*
 * Gson model for a family value choice, read from family_value_id and family_value_name, and also
 * built with id 0 as a spinner title; toString returns the name the spinner shows.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

public class FamilyValue {

    @SerializedName("family_value_id")
    private int family_value_id;

    @SerializedName("family_value_name")
    private String family_value_name;

    public FamilyValue(int family_value_id, String family_value_name) {
        this.family_value_id = family_value_id;
        this.family_value_name = family_value_name;
    }

    public int getFamily_value_id() {
        return family_value_id;
    }

    public String getFamily_value_name() {
        return family_value_name;
    }

    @Override
    public String toString() {
        return family_value_name;
    }
}
