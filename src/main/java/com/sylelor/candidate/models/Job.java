/*
 * Holds a job summary as Gson reads it: brand, position, one or more locations, hecs and cuisine
 * strings, and identifiers for the profile image, background image and brand media. Most fields
 * use their Java name as the JSON key, while the m-prefixed ones are bound through
 * @SerializedName. Only brand, id, position and locations have setters.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Job implements Serializable{

    /**
     * version
     */
    private static final long serialVersionUID = 11L;
    private Brand brand;
    private long id;
    private String hecs[];
    private String cuisines[];
    private PositionInfo position;
    private JobLocation locations[]; // can have more than one location
    private String profileImageUUID;

    private String aliasPosition;

    /**
     * The key is matched exactly as spelled in the annotation, so it must stay in step with the
     * JSON being read.
     */
    @SerializedName("brackgroundImageUUID")
    private String mBackgroundImageUUID;

    @SerializedName("profile_image_file_extension")
    private String mFileExtension;

    @SerializedName("brand_media")
    private JobBrandMedia mBrandMedia;

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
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

    public String[] getHecs() {
        return hecs;
    }

    public String[] getCuisines() {
        return cuisines;
    }

    public PositionInfo getPosition() {
        return position;
    }

    public void setPosition(PositionInfo position) {
        this.position = position;
    }

    public String getBackgroundImageUUID() {
        return mBackgroundImageUUID;
    }

    public JobLocation[] getLocations() {
        return locations;
    }

    public void setLocations(JobLocation[] locations) {
        this.locations = locations;
    }

    public String getAliasPosition() {
        return aliasPosition;
    }

    public JobBrandMedia getBrandMedia() {
        return mBrandMedia;
    }
}
