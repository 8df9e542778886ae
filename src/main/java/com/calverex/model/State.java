/*
 * Gson model for one state lookup row, linked to its country by country_id, which
 * SynchronisationService stores beside the id and name.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

public class State {

    @SerializedName("state_id")
    private int state_id;

    @SerializedName("state_name")
    private String state_name;

    @SerializedName("country_id")
    private int country_id;

    public State(int state_id, String state_name, int country_id) {
        this.state_id = state_id;
        this.state_name = state_name;
        this.country_id = country_id;
    }

    public int getState_id() {
        return state_id;
    }

    public String getState_name() {
        return state_name;
    }

    public int getCountry_id() {
        return country_id;
    }

    @Override
    public String toString() {
        // Only the name is returned, so a toString-based adapter such as the advanced search
        // spinner shows state names.
        return state_name;
    }
}
