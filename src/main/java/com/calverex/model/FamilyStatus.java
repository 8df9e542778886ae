/*
 * Gson model for a family status choice, read from family_status_id and family_status_name, and
 * also built with id 0 as a spinner title; toString returns the name the spinner shows.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

public class FamilyStatus {

    @SerializedName("family_status_id")
    private int family_status_id;

    @SerializedName("family_status_name")
    private String family_status_name;

    public FamilyStatus(int family_status_id, String family_status_name) {
        this.family_status_id = family_status_id;
        this.family_status_name = family_status_name;
    }

    public int getFamily_status_id() {
        return family_status_id;
    }

    public String getFamily_status_name() {
        return family_status_name;
    }

    @Override
    public String toString() {
        return family_status_name;
    }
}
