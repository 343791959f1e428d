/*
 * Request body that Gson writes as old_password and new_password. The fields are set only through
 * the constructor, and the class has no getters.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

public class PasswordChange {

    @SerializedName("old_password")
    private String oldPassword;
    @SerializedName("new_password")
    private String newPassword;

    public PasswordChange(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
