/*
 * Gson reads the name, lat and log keys into mutable fields, and Serializable lets the object be
 * passed whole between components. The coordinates are primitive doubles, so an absent key leaves
 * 0.0 and cannot be told apart from a real zero.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A chosen place: its name and coordinates.
 */
public class PlaceLocation implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("lat")
    private double lat;
    @SerializedName("log")
    private double log;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLog() {
        return log;
    }

    public void setLog(double log) {
        this.log = log;
    }
}
