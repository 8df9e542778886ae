/*
 * Gson model for one religion lookup row, read from religion_id and religion_name or built by the
 * constructor, and saved by SynchronisationService.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

public class Religion {

    @SerializedName("religion_id")
    private int religion_id;

    @SerializedName("religion_name")
    private String religion_name;

    public Religion(int religion_id, String religion_name) {
        this.religion_id = religion_id;
        this.religion_name = religion_name;
    }

    public int getReligion_id() {
        return religion_id;
    }

    public String getReligion_name() {
        return religion_name;
    }

    @Override
    public String toString() {
        // The text form is the name alone, so an adapter that shows items through toString lists
        // religions by name.
        return religion_name;
    }
}
