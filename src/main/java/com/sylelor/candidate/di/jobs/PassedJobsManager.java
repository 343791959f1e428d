/*
 * Declares access to an ordered set of job ids: reading it, replacing or updating it, adding or
 * removing one id, and receiving a filtered set asynchronously through a callback.
 */
package com.sylelor.candidate.di.jobs;

import java.util.LinkedHashSet;

public interface PassedJobsManager {
    interface FilteredActiveJobsCallback {
        void onFilteredActiveJobsLoaded(LinkedHashSet<Long> activeJobs);
    }

    LinkedHashSet<Long> getPassedJobs();

    void setPassedJobs(LinkedHashSet<Long> passedJobsList);

    void updatePassedJobs(LinkedHashSet<Long> passedJobsList);

    void addPassedJob(long jobId);

    void removePassedJob(long jobId);

    void getFilteredActiveJobs(FilteredActiveJobsCallback filteredActiveJobsCallback);
}
