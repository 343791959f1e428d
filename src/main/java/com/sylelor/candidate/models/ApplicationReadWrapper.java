/*
 * Gson body that carries one job application id under the "job_application_id" key; the
 * constructor passes the given id through setApplicationId.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

public class ApplicationReadWrapper {
    @SerializedName(value = "job_application_id")
    private long applicationId;

    public ApplicationReadWrapper(long appId) {
        setApplicationId(appId);
    }

    public long getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(long applicationId) {
        this.applicationId = applicationId;
    }
}
