/*
 * Gson model for a gender choice, also built with id 0 as a spinner title row; toString returns
 * the name, which the spinner displays as item text.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

public class Gender {

    @SerializedName("gender_id")
    private int gender_id;

    @SerializedName("gender_name")
    private String gender_name;

    public Gender(int gender_id, String gender_name) {
        this.gender_id = gender_id;
        this.gender_name = gender_name;
    }

    public int getGender_id() {
        return gender_id;
    }

    public String getGender_name() {
        return gender_name;
    }

    @Override
    public String toString() {
        return gender_name;
    }
}
