/*
 * Serializable video record with an id and the original file, transcoded file, media extension and
 * media UUID. Each of these four is a string mapped from a snake_case key and has a getter and
 * setter.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoMedia implements Serializable {

    /**
     * The original and transcoded files are separate strings, and either one is null if the server
     * omits it.
     */
    @SerializedName("original_file")
    private String originalFile;
    @SerializedName("transcoded_file")
    private String transcodedFile;
    /**
     * There is no SerializedName, so the key is id; the long is 0 when it is absent.
     */
    private long id;
    @SerializedName("media_extension")
    private String mediaExtension;
    @SerializedName("media_uuid")
    private String mediaUuid;

    public String getOriginalFile() {
        return originalFile;
    }

    public void setOriginalFile(String originalFile) {
        this.originalFile = originalFile;
    }

    public String getTranscodedFile() {
        return transcodedFile;
    }

    public void setTranscodedFile(String transcodedFile) {
        this.transcodedFile = transcodedFile;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMediaExtension() {
        return mediaExtension;
    }

    public void setMediaExtension(String mediaExtension) {
        this.mediaExtension = mediaExtension;
    }

    public String getMediaUuid() {
        return mediaUuid;
    }

    public void setMediaUuid(String mediaUuid) {
        this.mediaUuid = mediaUuid;
    }
}
