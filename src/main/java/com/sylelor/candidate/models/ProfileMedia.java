/*
 * Gson model that exposes one uuid string read from JSON and has no setter.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileMedia implements Serializable {

    @SerializedName("uuid")
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
