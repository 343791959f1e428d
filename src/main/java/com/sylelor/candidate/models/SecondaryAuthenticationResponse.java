/*
 * Serializable response holding the verification_token string, which is null when the key is
 * absent.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SecondaryAuthenticationResponse implements Serializable {
    @SerializedName("verification_token")
    private String mVerificationToken;

    public String getVerificationToken() {
        return mVerificationToken;
    }

}
