/*
 * Callback contract that hands a job id, an application id, a position name and an application
 * form to whoever implements startActivity.
 */
package com.sylelor.candidate.jobs.apply;

import com.sylelor.candidate.models.JobApplicationForm;

public interface StartActivityCallback {
    void startActivity(long jobId, long jobApplicationId, String positionName, JobApplicationForm jobApplicationForm);
}
