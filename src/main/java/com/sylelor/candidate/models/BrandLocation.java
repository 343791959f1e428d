/*
 * Serializable Gson model of a brand location as three BrandSpot parts read from "State",
 * "Country" and "City". Only State has a setter, and the fields are package-private.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BrandLocation implements Serializable {


    @SerializedName(value = "State")
    BrandSpot State;
    @SerializedName(value = "Country")
    BrandSpot Country;
    @SerializedName(value = "City")
    BrandSpot City;

    public BrandSpot getState() {
        return State;
    }

    public void setState(BrandSpot state) {
        State = state;
    }

    public BrandSpot getCountry() {
        return Country;
    }

    public BrandSpot getCity() {
        return City;
    }
}
