/*
 * A read-only Gson model. Six fields come from the id, uuid, file_name, original_file_name,
 * extension and href keys, and each has a getter but no setter. id is a boxed Long and is null
 * when the key is missing. fileName and originalFileName are separate keys, so callers pick the
 * one they need.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A stored resume file.
 */
public class Resume implements Serializable {

    @SerializedName("id")
    private Long id;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("original_file_name")
    private String originalFileName;
    @SerializedName("extension")
    private String extension;
    @SerializedName("href")
    private String href;

    public Long getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getFileName() {
        return fileName;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public String getExtension() {
        return extension;
    }

    public String getHref() {
        return href;
    }
}
