/*
 * Gson response model that turns the results array into a list of Job objects; getJobList returns
 * null when results is absent.
 */
package com.sylelor.candidate.di.net.core.model;

import com.google.gson.annotations.SerializedName;
import com.sylelor.candidate.models.Job;

import java.util.List;

public class JobsListResponse {

    @SerializedName("results")
    private List<Job> mJobList;

    public List<Job> getJobList() {
        return mJobList;
    }
}
