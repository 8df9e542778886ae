/*
 * Carries four birth-related text values for a member as a Gson-mapped, Serializable record. Every
 * value, including the birth time, stays a plain String, so whatever format the JSON holds is
 * returned unchanged and any parsing is left to callers.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AstronomicInformation implements Serializable {

    @SerializedName("sun_sign")
    private String sun_sign;

    @SerializedName("moon_sign")
    private String moon_sign;

    /**
     * Kept as raw text rather than a time type, so callers that need to compare or format a birth
     * time must parse it themselves.
     */
    @SerializedName("time_of_birth")
    private String time_of_birth;

    @SerializedName("city_of_birth")
    private String city_of_birth;

    public String getSun_sign() {
        return sun_sign;
    }

    public void setSun_sign(String sun_sign) {
        this.sun_sign = sun_sign;
    }

    public String getMoon_sign() {
        return moon_sign;
    }

    public void setMoon_sign(String moon_sign) {
        this.moon_sign = moon_sign;
    }

    public String getTime_of_birth() {
        return time_of_birth;
    }

    public void setTime_of_birth(String time_of_birth) {
        this.time_of_birth = time_of_birth;
    }

    public String getCity_of_birth() {
        return city_of_birth;
    }

    public void setCity_of_birth(String city_of_birth) {
        this.city_of_birth = city_of_birth;
    }

    /**
     * Prints all four fields quoted, in declaration order, and writes a null field as 'null'.
     */
    @Override
    public String toString() {
        return
                "AstronomicInformation{" +
                        "sun_sign='" + sun_sign + '\'' +
                        ", moon_sign='" + moon_sign + '\'' +
                        ", time_of_birth='" + time_of_birth + '\'' +
                        ", city_of_birth='" + city_of_birth + '\'' +
                        "}";
    }
}
