/*
 * Gson model for one entry of an errors array: a numeric status, a string code, and the detail
 * text, which getDetails returns.
 */
package com.sylelor.candidate.di.net.model.errors;

import com.google.gson.annotations.SerializedName;

public class StandardApiError {

   @SerializedName("status")
   private int mStatus;

   @SerializedName("code")
   private String mCode;

   @SerializedName("detail")
   private String mDetails;

    public int getStatus() {
        return mStatus;
    }

    public String getCode() {
        return mCode;
    }

    public String getDetails() {
        return mDetails;
    }
}
