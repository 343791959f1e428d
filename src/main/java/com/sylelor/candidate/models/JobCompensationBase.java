/*
 * Wraps one JobCompensation under the JSON key "JobCompensation". JobDetails holds a list of these
 * wrappers rather than the compensation objects directly.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JobCompensationBase implements Serializable {


  @SerializedName("JobCompensation")
  JobCompensation jobCompensation;

  public JobCompensation getJobCompensation() {
    return jobCompensation;
  }

  public void setJobCompensation(JobCompensation jobCompensation) {
    this.jobCompensation = jobCompensation;
  }
}
