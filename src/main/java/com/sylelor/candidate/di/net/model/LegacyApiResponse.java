/*
 * Adds the legacy envelope's "status" text and numeric "status_code" to the inherited data
 * payload. A missing status_code reads as 0.
 */
package com.sylelor.candidate.di.net.model;

import com.google.gson.annotations.SerializedName;

public class LegacyApiResponse<DATA> extends ApiResponse<DATA> {

    @SerializedName("status")
    private String mStatus;

    @SerializedName("status_code")
    private int mStatusCode;

    public String getStatus() {
        return mStatus;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

}
