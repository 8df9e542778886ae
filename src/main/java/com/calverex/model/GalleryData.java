package com.calverex.model;

import com.google.gson.annotations.SerializedName;

/**
 * One gallery picture. image is the file name under Constant.GALLERY_URL.
 */
public class GalleryData {

    @SerializedName("image")
    private String image;

    public String getImage() {
        return image;
    }
}
