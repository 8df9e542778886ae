/*
 * Gson model for a city from the server's city list, also built directly as the spinner title row
 * with id 0; toString gives the name, which the spinner displays.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

public class City {

    @SerializedName("city_id")
    private int city_id;

    @SerializedName("city_name")
    private String name;

    @SerializedName("state_id")
    private int state_id;

    public City(int city_id, String name, int state_id) {
        this.city_id = city_id;
        this.name = name;
        this.state_id = state_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getName() {
        return name;
    }

    public int getState_id() {
        return state_id;
    }

    @Override
    public String toString() {
        return name;
    }
}
