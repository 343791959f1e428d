/*
 * Holds the application form for one job as Gson reads it: locations, eligibility, options, two
 * resumes, availability and screening forms, plus a message and an e-verify flag that the caller
 * sets. getJobQuestionsForm filters EEO screening forms out in place, so the stored list itself
 * changes on the first call.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JobApplicationForm implements Serializable {

  @Expose private boolean mIsEverifyEnabled = false;

  public JobApplicationForm setEverifyEnabled(boolean everifyEnabled) {
    mIsEverifyEnabled = everifyEnabled;
    return this;
  }

  @SerializedName("id") private long mId;
  @SerializedName("is_education_dates_mandatory") private boolean mIsEducationDatesMandatory;
  @SerializedName("job_locations") private List<ApplicationLocation> mApplicationLocations;
  @SerializedName("user_location") private UserLocationDetails mUserLocationDetails;
  @SerializedName("work_eligibility") private WorkEligibility mWorkEligibility;
  @SerializedName("job_application_options") private JobApplicationOptions mJobApplicationOptions;
  @SerializedName("user_resume") private Resume mUserResume;
  @SerializedName("resume") private Resume mApplicationResume;
  @SerializedName("availability_matrix") private AvailabilityMatrix mAvailabilityMatrix;
  @SerializedName("screening_forms") private List<JobQuestionsForm> mJobQuestionsForms;
  private String message;

  public boolean isEducationDatesMandatory() {
    return mIsEducationDatesMandatory;
  }

  /**
   * The loop iterates over a copy while removing from the original, which avoids the
   * ConcurrentModificationException that removing during iteration would raise. Putting EEO first
   * in equals means a form with a null type gives false instead of throwing. Example: forms [A,
   * EEO, B] become [A, B], and the same list object is returned, so later calls and any caller
   * holding the list see the trimmed version. A null or empty list is returned as it is.
   */
  public List<JobQuestionsForm> getJobQuestionsForm() {
    // Skipping EEO.
    if (mJobQuestionsForms != null && !mJobQuestionsForms.isEmpty()) {
      final List<JobQuestionsForm> copyOfEmployerJobs = new ArrayList<>(mJobQuestionsForms);

      for (JobQuestionsForm jobQuestionsForm : copyOfEmployerJobs) {
        if (JobQuestionsForm.JobQuestionsFormType.EEO.equals(jobQuestionsForm.getType())) {
          mJobQuestionsForms.remove(jobQuestionsForm);
        }
      }
    }

    return mJobQuestionsForms;
  }

  public boolean getEverifyEnabled() {
    return mIsEverifyEnabled;
  }

  public AvailabilityMatrix getAvailabilityMatrix() {
    return mAvailabilityMatrix;
  }

  public List<ApplicationLocation> getApplicationLocations() {
    return mApplicationLocations;
  }

  public UserLocationDetails getUserLocationDetails() {
    return mUserLocationDetails;
  }

  public WorkEligibility getWorkEligibility() {
    return mWorkEligibility;
  }

  public JobApplicationOptions getJobApplicationOptions() {
    return mJobApplicationOptions;
  }

  public Resume getUserResume() {
    return mUserResume;
  }

  public Resume getApplicationResume() {
    return mApplicationResume;
  }

  public long getId() {
    return mId;
  }

  public void setId(long id) {
    this.mId = id;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
