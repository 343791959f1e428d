/*
 * Gson-filled location whose country, state and city arrive as nested BrandSpot objects under
 * capitalized keys that match the field names. It also holds a street, postal code, address and
 * coordinates.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

public class PassedJobLocation {
    private BrandSpot Country;
    private String street;
    private BrandSpot State;
    private BrandSpot City;
    /**
     * The postal code is an int, so a missing postal_code leaves 0.
     */
    @SerializedName("postal_code")
    private int postalCode;
    @SerializedName("formated_address")
    private String formatedAddress;
    private float longitude;
    private float latitude;

    public PassedJobLocation() {
    }

    public BrandSpot getCity() {
        return City;
    }

    public BrandSpot getState() {
        return State;
    }

    public void setState(BrandSpot state) {
        State = state;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }
}
