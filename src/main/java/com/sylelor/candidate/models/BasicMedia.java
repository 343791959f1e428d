/*
 * Serializable Gson model pairing two ProfileMedia entries: the profile from "user_profile" and
 * the background from "user_background". It has getters only.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BasicMedia implements Serializable {

    @SerializedName("user_profile")
    private ProfileMedia userProfile;

    @SerializedName("user_background")
    private ProfileMedia userBackground;

    public ProfileMedia getUserBackground() {
        return userBackground;
    }

    public ProfileMedia getUserProfile() {
        return userProfile;
    }
}
