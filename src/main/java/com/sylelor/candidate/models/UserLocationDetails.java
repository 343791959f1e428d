/*
 * id is a primitive long (0 when unset), while locationId, latitude and longitude are boxed and
 * stay null unless given. isPrimary defaults to false. setGooglePlace takes a Gson JsonObject,
 * which Gson writes out as its own JSON tree under google_place.
 */
package com.sylelor.candidate.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One of the user's locations; a new one is sent as a place from the places search, a kept one by its location id.
 */
public class UserLocationDetails implements Serializable {

    @SerializedName("id")
    private long id;
    @SerializedName("location_id")
    private Long locationId;
    @SerializedName("is_primary")
    private boolean isPrimary;
    @SerializedName("google_place")
    private JsonObject googlePlace;
    @SerializedName("formatted_address")
    private String formattedAddress;
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    /**
     * These keys are capitalised, unlike the snake_case keys above. Gson matches key names
     * exactly, so "city" in the JSON would leave these fields null.
     */
    @SerializedName("City")
    private BrandSpot city;
    @SerializedName("Country")
    private BrandSpot country;

    public long getId() {
        return id;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public void setGooglePlace(JsonObject googlePlace) {
        this.googlePlace = googlePlace;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public BrandSpot getCity() {
        return city;
    }

    public BrandSpot getCountry() {
        return country;
    }
}
