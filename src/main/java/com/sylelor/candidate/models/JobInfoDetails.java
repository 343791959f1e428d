/*
 * Pairs one JobDetails with its BrandDetails, which Gson reads from the keys "job" and "brand". By
 * contrast, EmployerJobInfoDetails wraps only a job.
 */
package com.sylelor.candidate.models;

import java.io.Serializable;

public class JobInfoDetails implements Serializable {

  /**
   * version
   */
  private static final long serialVersionUID = 16L;

  private JobDetails job;
  private BrandDetails brand;

  public JobDetails getJob() {
    return job;
  }

  public void setJob(JobDetails job) {
    this.job = job;
  }

  public BrandDetails getBrand() {
    return brand;
  }

  public void setBrand(BrandDetails brand) {
    this.brand = brand;
  }
}
