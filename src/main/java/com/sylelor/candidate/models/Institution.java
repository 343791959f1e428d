/*
 * Read-only institution record with a name and its city as a BrandSpot, taken from the name and
 * capitalized City keys.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Institution implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("City")
    private BrandSpot city;

    public String getName() {
        return name;
    }

    public BrandSpot getCity() {
        return city;
    }
}
