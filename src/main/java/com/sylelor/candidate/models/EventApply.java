/*
 * Write-only request body that links a job id to an event code, and Gson sends both.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventApply implements Serializable {

    /**
     * This is a primitive long, so an unset id is sent as 0 instead of being left out.
     */
    @SerializedName("job_id")
    private long jobId;
    @SerializedName("event_code")
    private String eventCode;

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }
}
