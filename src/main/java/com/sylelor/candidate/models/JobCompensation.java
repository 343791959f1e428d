/*
 * Describes a job's pay: compensation types and rate types as JobType lists, a from/to range, the
 * job id and a tips flag. Every scalar is boxed, so an absent key stays null and callers must
 * check for null before unboxing.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class JobCompensation implements Serializable{
    ArrayList<JobType> Compensation;
    ArrayList<JobType> CompensationRate;

    @SerializedName("compensation_from")
    Double compensationFrom;

    @SerializedName("compensation_to")
    Double compensationTo;

    @SerializedName("job_id")
    Long jobId;

    @SerializedName("plus_tips")
    Boolean plusTips;

    public ArrayList<JobType> getCompensation() {
        return Compensation;
    }

    public void setCompensation(ArrayList<JobType> compensation) {
        Compensation = compensation;
    }

    public ArrayList<JobType> getCompensationRate() {
        return CompensationRate;
    }

    public void setCompensationRate(ArrayList<JobType> compensationRate) {
        CompensationRate = compensationRate;
    }

    public Double getCompensationFrom() {
        return compensationFrom;
    }

    public void setCompensationFrom(Double compensationFrom) {
        this.compensationFrom = compensationFrom;
    }

    public Double getCompensationTo() {
        return compensationTo;
    }

    public void setCompensationTo(Double compensationTo) {
        this.compensationTo = compensationTo;
    }

    public Long getJobId() {
        return jobId;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public Boolean getPlusTips() {
        return plusTips;
    }

    public void setPlusTips(Boolean plusTips) {
        this.plusTips = plusTips;
    }
}
