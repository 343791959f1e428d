/*
 * Serializable Gson model of a brand: its id, name, profile image UUID, background image and a
 * single BrandLocation.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Brand implements Serializable {

    @SerializedName(value = "id")
    private long id;

    @SerializedName(value = "name")
    private String name;

    /**
     * The JSON key is camel case "profileImageUUID", unlike the snake case "background_image"
     * below.
     */
    @SerializedName(value = "profileImageUUID")
    private String profileImageUUID;

    /**
     * Stored in backgroundLmage and exposed as getBackgroundLmage, under the "background_image"
     * key.
     */
    @SerializedName(value = "background_image")
    private String backgroundLmage;

    /**
     * The key starts with a capital L, and the field is package-private.
     */
    @SerializedName(value = "Location")
    BrandLocation location;

    public BrandLocation getLocation() {
        return location;
    }

    public void setLocation(BrandLocation location) {
        this.location = location;
    }

    public String getBackgroundLmage() {
        return backgroundLmage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfileImageUUID() {
        return profileImageUUID;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
