/*
 * Serializable Gson model of one brand media entry: its type, uuid, path, href, file extension and
 * a primary-profile flag. The two nested enums map snake case JSON strings to constants through
 * @SerializedName.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BrandMedia implements Serializable {
    public enum FileExtension {
        @SerializedName(value = "jpeg")
        jpeg,
        @SerializedName(value = "png")
        png
    }

    /**
     * Maps "background_image", "profile_image" and "job_background_image"; BrandDetails and
     * Employer compare against these constants to pick image UUIDs.
     */
    public enum BrandMediaType {
        @SerializedName(value = "background_image")
        backgroundImage,
        @SerializedName(value = "profile_image")
        profileImage,
        @SerializedName(value = "job_background_image")
        jobBackgroundImage
    }

    @SerializedName(value = "type")
    private BrandMediaType type;

    @SerializedName(value = "uuid")
    private String uuid;

    @SerializedName(value = "path")
    private String path;

    @SerializedName(value = "href")
    private String href;

    @SerializedName(value = "file_extension")
    private FileExtension fileExtension;

    /**
     * Read from JSON but not exposed by any accessor.
     */
    @SerializedName(value = "is_profile_primary")
    private boolean is_profile_primary;

    public String getPath() {
        return path;
    }

    public BrandMedia.BrandMediaType getType() {
        return type;
    }

    public void setType(BrandMedia.BrandMediaType type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    /**
     * Falls back to jpeg when no extension was set, so callers never get null; a stored png is
     * returned as it is.
     */
    public FileExtension getFileExtension() {
        return fileExtension == null ? FileExtension.jpeg : fileExtension;
    }
}
