package com.calverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for entries of the "basic_info" array. Every value is a String. marital_status and
 * on_behalf hold lookup ids as strings.
 */
public class BasicInfoItem implements Serializable {

    @SerializedName("age")
    private String age;

    @SerializedName("area")
    private String area;

    @SerializedName("marital_status")
    private String maritalStatus;

    @SerializedName("number_of_children")
    private String numberOfChildren;

    @SerializedName("on_behalf")
    private String onBehalf;

    public String getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getNumberOfChildren() {
        return numberOfChildren;
    }

    public String getOnBehalf() {
        return onBehalf;
    }
}
