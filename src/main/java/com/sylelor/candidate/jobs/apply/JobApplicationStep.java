/*
 * Each step gets its pager position and an ActionCallback, set separately or passed to apply.
 */
package com.sylelor.candidate.jobs.apply;

public interface JobApplicationStep {

    void updateJobApplication(int position);

    void setActionCallback(ActionCallback actionCallback);

    void apply(int position, Long applicationId, ActionCallback actionCallback);
}
