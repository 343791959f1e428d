/*
 * Gson-mapped media item. Its type, hosted flag, path and file fields only come from parsed JSON,
 * while the uuid, url, title and description can also be set before it is sent back as a request
 * body.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An item of the user's media gallery (an image, an uploaded video or a hosted video link), also the body that gives
 * an uploaded image its title and description.
 */
public class Gallary implements Serializable {

    @SerializedName("type")
    private String type;
    @SerializedName("uuid")
    private String uuid;
    /**
     * The key is is_hosted but the field drops the is prefix, so keep the annotation if you rename
     * the field.
     */
    @SerializedName("is_hosted")
    private boolean hosted;
    @SerializedName("path")
    private String path;
    @SerializedName("url")
    private String url;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    /**
     * The original and transcoded file fields have no setters and are filled only from parsed
     * JSON.
     */
    @SerializedName("original_file")
    private String originalFile;
    @SerializedName("transcoded_file")
    private String transcodedFile;

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The setter is named differently from getUuid, but it writes the same uuid field.
     */
    public void setImageUUID(String uuid) {
        this.uuid = uuid;
    }

    public boolean isHosted() {
        return hosted;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Description has a setter but no getter, so here it is only ever written out.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getOriginalFile() {
        return originalFile;
    }

    public String getTranscodedFile() {
        return transcodedFile;
    }
}
