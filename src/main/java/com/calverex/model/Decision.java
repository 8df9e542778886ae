/*
 * Gson model for one decision choice, also built with id 0 as a spinner title. Its ids appear as
 * strings in LifeStyle's drink and smoke, and toString supplies the spinner text.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

public class Decision {

    @SerializedName("decision_id")
    private int decision_id;

    @SerializedName("decision_name")
    private String decision_name;

    public Decision(int decision_id, String decision_name) {
        this.decision_id = decision_id;
        this.decision_name = decision_name;
    }

    public int getDecision_id() {
        return decision_id;
    }

    public String getDecision_name() {
        return decision_name;
    }

    @Override
    public String toString() {
        return decision_name;
    }
}
