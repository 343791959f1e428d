/*
 * Serializable Gson model of an employer with its hecs, cuisines, locations, jobs and brand media.
 * As in BrandDetails, the profile and background image UUIDs are derived by scanning the media
 * array rather than stored.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Employer implements Serializable {

    @SerializedName(value = "id")
    private long id;

    @SerializedName(value = "slug")
    private String slug;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "description")
    private String description;
    /**
     * Boxed Boolean, so it is null when the key is missing.
     */
    @SerializedName(value = "is_everify_enabled")
    private Boolean isEverifyEnabled;
    @SerializedName(value = "email")
    private String email;
    private ArrayList<BrandHecs> hecs;
    private ArrayList<BrandCusinie> Cusine;
    private ArrayList<EmployerLocation> Location;
    private ArrayList<EmployerJobInfoDetails> Jobs;
    @SerializedName(value = "BrandMedia")
    private BrandMedia[] mBrandMedia;

    public Boolean getEverifyEnabled() {
        return isEverifyEnabled;
    }

    public void setEverifyEnabled(Boolean enabled) {
        isEverifyEnabled = enabled;
    }

    /**
     * Returns the UUID of the first backgroundImage entry in mBrandMedia, or an empty string when
     * the array is null, empty or has no such entry; for [profileImage "p", backgroundImage "b"]
     * it returns "b".
     */
    public String getBackgroundImageUUID() {

        if (mBrandMedia != null && mBrandMedia.length != 0) {
            for (BrandMedia media : mBrandMedia) {
                if (BrandMedia.BrandMediaType.backgroundImage.equals(media.getType())) {
                    return media.getUuid();
                }
            }
        }

        return "";
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same first-match scan for profileImage; for the media above it returns "p".
     */
    public String getProfileImageUUID() {
        if (mBrandMedia != null && mBrandMedia.length != 0) {
            for (BrandMedia media : mBrandMedia) {
                if (BrandMedia.BrandMediaType.profileImage.equals(media.getType())) {
                    return media.getUuid();
                }
            }
        }

        return "";
    }

    /**
     * The accessors are named getLocations and setLocations, while the field and its key are
     * Location.
     */
    public ArrayList<EmployerLocation> getLocations() {
        return Location;
    }

    public void setLocations(ArrayList<EmployerLocation> location) {
        Location = location;
    }

    public ArrayList<BrandCusinie> getCusine() {
        return Cusine;
    }

    public ArrayList<BrandHecs> getHecs() {
        return hecs;
    }

    public ArrayList<EmployerJobInfoDetails> getJobs() {
        return Jobs;
    }

    public void setJobs(ArrayList<EmployerJobInfoDetails> jobs) {
        Jobs = jobs;
    }

    public BrandMedia[] getBrandMedia() {
        return mBrandMedia;
    }

    public void setBrandMedia(BrandMedia[] brandMedia) {
        mBrandMedia = brandMedia;
    }
}
