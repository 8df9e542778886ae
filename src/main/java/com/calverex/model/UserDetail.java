/*
 * Gson model for one member summary, with no constructor of its own, so Gson builds it through the
 * default one and leaves any absent field at its Java default.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

/**
 * Row of UserlistSampleAdapter. age is a number, so the adapter turns it into text itself.
 */
public class UserDetail {

    /**
     * Unlike the int ids of the lookup models, the member id is kept as a string.
     */
    @SerializedName("member_id")
    private String memberId;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    /**
     * Being a primitive, age can never be null; an absent or null JSON value leaves it at 0.
     */
    @SerializedName("age")
    private int age;

    @SerializedName("height")
    private String height;

    @SerializedName("location")
    private String location;

    public String getMemberId() {
        return memberId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public int getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getLocation() {
        return location;
    }
}
