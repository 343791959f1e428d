/*
 * Gson body with a single access_token field, set through its only method and with no getter.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

public class UserAccessToken {

    @SerializedName("access_token")
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
