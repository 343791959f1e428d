/*
 * Gson model that carries the formatted_address string of a JSON location and exposes it through
 * one getter.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationDetails implements Serializable {

    @SerializedName("formatted_address")
    private String formatted_address;

    public String getFormatted_address() {
        return formatted_address;
    }
}
