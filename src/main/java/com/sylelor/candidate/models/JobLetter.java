/*
 * Carries an application status string and a job application id under the keys application_status
 * and job_application_id. Only setters are declared here. The id is a boxed Long, so it stays null
 * until it is set.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JobLetter implements Serializable {

    private static final long serialVersionUID = 17L;
    @SerializedName("application_status")
    String applicationStatus;

    @SerializedName("job_application_id")
    Long jobApplicationId;

    public void setApplicationStatus(String applicationStatus) {
        this.applicationStatus = applicationStatus;
    }

    public void setJobApplicationId(Long jobApplicationId) {
        this.jobApplicationId = jobApplicationId;
    }
}
