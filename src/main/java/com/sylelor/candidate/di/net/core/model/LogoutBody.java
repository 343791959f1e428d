/*
 * Request body that sends the refresh token given to the constructor under the refresh_token key.
 */
package com.sylelor.candidate.di.net.core.model;

import com.google.gson.annotations.SerializedName;

public class LogoutBody {

    @SerializedName("refresh_token")
    String mRefreshToken;

    public LogoutBody(String refreshToken) {
        mRefreshToken = refreshToken;
    }
}
