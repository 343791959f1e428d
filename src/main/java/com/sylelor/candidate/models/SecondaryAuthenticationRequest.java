/*
 * Request body that carries a password for secondary authentication.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

public class SecondaryAuthenticationRequest {

    @SerializedName("password")
    private String mPassword;

    /**
     * Gson writes final instance fields, so every request carries the scope USER_SELF_DELETION.
     */
    @SerializedName("scope")
    private final String SCOPE = "USER_SELF_DELETION";

    public SecondaryAuthenticationRequest(String password) {
        this.mPassword = password;
    }

}
