/*
 * Serializable gallery data: a video_domain string and a Gallary array read from the JSON key
 * gallery, which is spelled as the field is, not as the class is.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserGallary implements Serializable {
    private static final long serialVersionUID = 31L;

    @SerializedName("video_domain")
    private String videoDomain;
    private Gallary[] gallery;

    public String getVideoDomain() {
        return videoDomain;
    }

    public Gallary[] getGallery() {
        return gallery;
    }
}
