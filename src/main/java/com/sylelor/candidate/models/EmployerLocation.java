/*
 * Read-only employer address: street text, a city and a state as BrandSpot name and code pairs,
 * and a full address string.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmployerLocation implements Serializable {

    @SerializedName("street")
    private String street;
    @SerializedName("City")
    private BrandSpot city;
    @SerializedName("State")
    private BrandSpot state;
    /**
     * The key is spelled formated_address, so changing the annotation would leave this field
     * unfilled.
     */
    @SerializedName("formated_address")
    private String formattedAddress;

    public String getStreet() {
        return street;
    }

    public BrandSpot getCity() {
        return city;
    }

    public BrandSpot getState() {
        return state;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }
}
