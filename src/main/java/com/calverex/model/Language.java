/*
 * Gson model for a language choice, also built with id 0 as a spinner title. LanguageItem stores
 * these ids as strings, and toString gives the shown name.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

public class Language {

    @SerializedName("language_id")
    private int language_id;

    @SerializedName("language_name")
    private String language_name;

    public Language(int language_id, String language_name) {
        this.language_id = language_id;
        this.language_name = language_name;
    }

    public int getLanguage_id() {
        return language_id;
    }

    public String getLanguage_name() {
        return language_name;
    }

    @Override
    public String toString() {
        return language_name;
    }
}
