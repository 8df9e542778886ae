/*
 * Gson model for ten free-text interest fields of a member. Each field is filled from the JSON key
 * in its annotation, and a key missing from the reply leaves that field null.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for entries of the "hobbies_and_interest" array. Every value is a String.
 */
public class HobbiesAndInterestItem implements Serializable {

    @SerializedName("hobby")
    private String hobby;

    @SerializedName("interest")
    private String interest;

    @SerializedName("music")
    private String music;

    @SerializedName("books")
    private String books;

    @SerializedName("movie")
    private String movie;

    /**
     * Java names are camelCase while keys keep underscores, as tv_show fills tvShow; renaming a
     * field leaves the key it reads unchanged.
     */
    @SerializedName("tv_show")
    private String tvShow;

    @SerializedName("sports_show")
    private String sportsShow;

    @SerializedName("fitness_activity")
    private String fitnessActivity;

    @SerializedName("cuisine")
    private String cuisine;

    @SerializedName("dress_style")
    private String dressStyle;

    /**
     * There are no setters or constructor arguments, so values come only from Gson's reflection.
     */
    public String getHobby() {
        return hobby;
    }

    public String getInterest() {
        return interest;
    }

    public String getMusic() {
        return music;
    }

    public String getBooks() {
        return books;
    }

    public String getMovie() {
        return movie;
    }

    public String getTvShow() {
        return tvShow;
    }

    public String getSportsShow() {
        return sportsShow;
    }

    public String getFitnessActivity() {
        return fitnessActivity;
    }

    public String getCuisine() {
        return cuisine;
    }

    public String getDressStyle() {
        return dressStyle;
    }
}
