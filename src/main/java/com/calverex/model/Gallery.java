package com.calverex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the gallery reply: [{"gallery": [{"image": "…"}, …]}].
 */
public class Gallery {

    @SerializedName("gallery")
    private List<GalleryData> gallery;

    public List<GalleryData> getGallery() {
        return gallery;
    }
}
