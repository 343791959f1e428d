/*
 * Serializable body for a password reset request: an email and a return_url. Both are plain
 * strings that the caller sets before Gson writes them.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResetPassword implements Serializable {
    private static final long serialVersionUID = 26L;
    String email;

    @SerializedName("return_url")
    String returnUrl;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
