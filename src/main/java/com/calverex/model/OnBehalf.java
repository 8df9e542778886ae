/*
 * Gson model for an on-behalf choice; the field on_behalf_id is filled from the JSON key
 * behalf_id. It is also built with id 0 as a spinner title, and toString gives the shown name.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

public class OnBehalf {

    @SerializedName("behalf_id")
    private int on_behalf_id;

    @SerializedName("behalf_name")
    private String behalf_name;

    public OnBehalf(int on_behalf_id, String behalf_name) {
        this.on_behalf_id = on_behalf_id;
        this.behalf_name = behalf_name;
    }

    public int getOn_behalf_id() {
        return on_behalf_id;
    }

    public String getBehalf_name() {
        return behalf_name;
    }

    @Override
    public String toString() {
        return behalf_name;
    }
}
