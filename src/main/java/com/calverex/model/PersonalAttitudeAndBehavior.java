/*
 * Records four text answers about a member's character and views as a Gson-mapped, Serializable
 * object. The constructor fills all four fields at once, and the setters can change each one
 * later. Gson writes the annotated fields directly rather than calling the constructor.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonalAttitudeAndBehavior implements Serializable {

    @SerializedName("affection")
    private String affection;

    @SerializedName("humor")
    private String humor;

    @SerializedName("political_view")
    private String political_view;

    @SerializedName("religious_service")
    private String religious_service;

    /**
     * The parameters follow the field order, so callers pass affection, humor, political view and
     * religious service in that sequence; any of them may be null because none is checked.
     */
    public PersonalAttitudeAndBehavior(String affection,String humor,String political_view,String religious_service){
        this.affection = affection;
        this.humor = humor;
        this.political_view = political_view;
        this.religious_service = religious_service;
    }
    public String getAffection() {
        return affection;
    }

    public void setAffection(String affection) {
        this.affection = affection;
    }

    public String getHumor() {
        return humor;
    }

    public void setHumor(String humor) {
        this.humor = humor;
    }

    public String getPolitical_view() {
        return political_view;
    }

    public void setPolitical_view(String political_view) {
        this.political_view = political_view;
    }

    public String getReligious_service() {
        return religious_service;
    }

    public void setReligious_service(String religious_service) {
        this.religious_service = religious_service;
    }

    /**
     * Prints all four fields quoted, in declaration order, with null shown as 'null'.
     */
    @Override
    public String toString() {
        return
                "PersonalAttitudeAndBehavior{" +
                        "affection='" + affection + '\'' +
                        ", humor='" + humor + '\'' +
                        ", political_view='" + political_view + '\'' +
                        ", religious_service='" + religious_service + '\'' +
                        "}";
    }
}
