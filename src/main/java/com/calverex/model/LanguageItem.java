package com.calverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for entries of the "language" array. Every value is a String. Each value is a
 * language id as a string.
 */
public class LanguageItem implements Serializable {

    @SerializedName("mother_tongue")
    private String motherTongue;

    @SerializedName("language")
    private String language;

    @SerializedName("speak")
    private String speak;

    @SerializedName("read")
    private String read;

    public String getMotherTongue() {
        return motherTongue;
    }

    public String getLanguage() {
        return language;
    }

    public String getSpeak() {
        return speak;
    }

    public String getRead() {
        return read;
    }
}
