/*
 * Pairs a full profile image reference with a thumbnail reference, both Strings that Gson maps by
 * key and that Java serialization can handle.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileImageItem implements Serializable {

    @SerializedName("profile_image")
    private String profile_image;

    /**
     * Stored independently of profile_image, so either one can be present while the other is null.
     */
    @SerializedName("thumb")
    private String thumb;

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Prints both references quoted, with null shown as 'null'.
     */
    @Override
    public String toString() {
        return
                "ProfileImageItem{" +
                        "profile_image='" + profile_image + '\'' +
                        ", thumb='" + thumb + '\'' +
                        "}";
    }
}
