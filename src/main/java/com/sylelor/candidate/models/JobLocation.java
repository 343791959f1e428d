/*
 * Gson-mapped, serializable model of a job location. Gson fills the fields from JSON keys named by
 * the fields or by their SerializedName, and callers read the city, state, coordinates and nested
 * location details through the getters.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JobLocation implements Serializable {
    private static final long serialVersionUID = 18L;
    private long id;
    private String street;
    private String city;
    private String state;
    /**
     * The postal code is an int, so a missing postal_code key leaves it at 0.
     */
    @SerializedName("postal_code")
    private int postalCode;
    @SerializedName("formated_address")
    private String formatedAddress;
    private float longitude;
    private float latitude;
    private int suite;
    @SerializedName("Location")
    private LocationDetails location;

    public LocationDetails getLocation() {
        return location;
    }

    public void setLocation(LocationDetails location) {
        this.location = location;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCity() {
        // A null city becomes an empty string, so callers can concatenate or compare without a
        // null check; getState does the same.
        return city == null ? "" : city;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }
}
