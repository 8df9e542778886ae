package com.calverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for entries of the "education_and_career" array. Every value is a String.
 */
public class EducationAndCareerItem implements Serializable {

    @SerializedName("highest_education")
    private String highestEducation;

    @SerializedName("occupation")
    private String occupation;

    @SerializedName("annual_income")
    private String annualIncome;

    public String getHighestEducation() {
        return highestEducation;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getAnnualIncome() {
        return annualIncome;
    }
}
