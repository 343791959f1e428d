/*
 * Gson model that keeps only the thumbnail_url value, read through getThumbnail.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

public class Vimeo {

    @SerializedName("thumbnail_url")
    private String thumbnail;

    public String getThumbnail() {
        return thumbnail;
    }
}
