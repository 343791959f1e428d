/*
 * Wraps one UserEducation value read from JSON by Gson.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Education implements Serializable {
    /**
     * Gson fills this from the "UserEducation" key; it stays null when the key is absent.
     */
    @SerializedName(value = "UserEducation")
    private UserEducation userEducation;

    public UserEducation getUserEducation() {
        return userEducation;
    }
}
