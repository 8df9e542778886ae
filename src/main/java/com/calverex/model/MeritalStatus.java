/*
 * Gson model for a marital status choice, filled from status_id and status_name, and also built
 * with id 0 as a spinner title; toString returns the shown name.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

public class MeritalStatus {

    @SerializedName("status_id")
    private int status_id;

    @SerializedName("status_name")
    private String status_name;

    public MeritalStatus(int status_id, String status_name) {
        this.status_id = status_id;
        this.status_name = status_name;
    }

    public int getStatus_id() {
        return status_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    @Override
    public String toString() {
        return status_name;
    }
}
