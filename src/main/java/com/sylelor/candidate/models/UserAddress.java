/*
 * A read-only Gson model. The lat and lon keys fill primitive doubles that stay 0.0 when absent,
 * and city and region_name fill strings that stay null. Nothing in this class changes them after
 * parsing.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's approximate address and coordinates as the server locates them.
 */
public class UserAddress implements Serializable {

    @SerializedName("lat")
    private double lat;
    @SerializedName("lon")
    private double lon;
    @SerializedName("city")
    private String city;
    @SerializedName("region_name")
    private String regionName;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getCity() {
        return city;
    }

    public String getRegionName() {
        return regionName;
    }
}
