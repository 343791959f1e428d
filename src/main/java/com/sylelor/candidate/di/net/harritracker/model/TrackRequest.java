/*
 * Builds the body of a tracking event. The code is required and fixed at construction, the source
 * defaults to SYLELOR, and the job and brand ids are optional. Setters chain, e.g. new
 * TrackRequest(code).setJobId("7").setBrandId("3").
 */
package com.sylelor.candidate.di.net.harritracker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackRequest {
    @SerializedName("source")
    SylelorTackingSources mSylelorTackingSource;
    @SerializedName("code")
    final SylelorTrackingCodes mSylelorTrackingCode;
    @Expose
    @SerializedName("job_id")
    String mJobId;
    @Expose
    @SerializedName("brand_id")
    String mBrandId;

    public TrackRequest(SylelorTrackingCodes sylelorTrackingCode) {
        mSylelorTackingSource = SylelorTackingSources.SYLELOR;
        mSylelorTrackingCode = sylelorTrackingCode;
    }

    public SylelorTrackingCodes getSylelorTrackingCode() {
        return mSylelorTrackingCode;
    }

    public TrackRequest setJobId(String jobId) {
        mJobId = jobId;
        return this;
    }

    public String getJobId() {
        return mJobId;
    }

    public TrackRequest setBrandId(String brandId) {
        mBrandId = brandId;
        return this;
    }

    public String getBrandId() {
        return mBrandId;
    }

    /**
     * Returns this like the other setters, so the source can be overridden in the same chain.
     */
    public TrackRequest setSylelorTackingSource(SylelorTackingSources source) {
        mSylelorTackingSource = source;
        return this;
    }

    public SylelorTackingSources getSylelorTackingSource() {
        return mSylelorTackingSource;
    }
    
}
