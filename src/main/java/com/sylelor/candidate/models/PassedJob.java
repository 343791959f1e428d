/*
 * Gson-filled job record keyed by snake_case JSON names. It carries brand, position and location
 * fields; the brand name and job id are readable and writable.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

public class PassedJob {
    @SerializedName("alias_position")
    private String aliasPositionName;
    @SerializedName("job_id")
    private long jobId;
    @SerializedName("brand_name")
    private String brandName;
    @SerializedName("brand_id")
    private long brandId;
    @SerializedName("brand_photo")
    private String brandImageUUID;
    @SerializedName("position_name")
    private String postionName;
    @SerializedName("position_id")
    private long positionId;
    /**
     * JobLocations is capitalized in the JSON, unlike the other keys, and maps to an array of
     * PassedJobLocation.
     */
    @SerializedName("JobLocations")
    private PassedJobLocation[] jobLocations;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }
}
