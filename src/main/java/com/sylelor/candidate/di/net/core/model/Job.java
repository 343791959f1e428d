package com.sylelor.candidate.di.net.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The job of an application; in the work-eligibility update the id is that of the chosen eligibility option.
 */
public class Job {

    @SerializedName("job_id")
    private long jobId;

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }
}
