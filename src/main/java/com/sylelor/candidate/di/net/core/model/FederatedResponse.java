/*
 * Gson-read response that carries only the is_new_user flag; isNewUser returns false when the key
 * is absent.
 */
package com.sylelor.candidate.di.net.core.model;

import com.google.gson.annotations.SerializedName;

public class FederatedResponse {
    @SerializedName("is_new_user")
    private boolean mIsNewUser;

    public boolean isNewUser() {
        return mIsNewUser;
    }
}
