/*
 * Gson model for a country row, also built with id 0, an empty short name and pin 0 as a spinner
 * title; the spinner shows toString, the full name.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

public class Country {

    @SerializedName("country_id")
    private int country_id;

    @SerializedName("country_name")
    private String country_name;

    @SerializedName("country_sort_name")
    private String country_sort_name;

    @SerializedName("country_pin")
    private int country_pin;

    /**
     * Arguments go in the order id, full name, short name, pin, as MyDbHandler.getCountry passes
     * them.
     */
    public Country(int country_id, String country_name, String country_sort_name, int country_pin) {
        this.country_id = country_id;
        this.country_name = country_name;
        this.country_sort_name = country_sort_name;
        this.country_pin = country_pin;
    }

    public int getCountry_id() {
        return country_id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getCountry_sort_name() {
        return country_sort_name;
    }

    public int getCountry_pin() {
        return country_pin;
    }

    @Override
    public String toString() {
        // Returns the full name rather than country_sort_name, so lists show full names.
        return country_name;
    }
}
