/*
 * Gson model for the first_job flag, with a no-arg constructor and a setter so it can be built and
 * sent as well as read.
 */
package com.sylelor.candidate.di.net.core.model;

import com.google.gson.annotations.SerializedName;

public class FirstJob {

    @SerializedName("first_job")
    private boolean firstJob;

    public FirstJob() {
    }

    public boolean isFirstJob() {
        return firstJob;
    }

    public void setFirstJob(boolean firstJob) {
        this.firstJob = firstJob;
    }
}
