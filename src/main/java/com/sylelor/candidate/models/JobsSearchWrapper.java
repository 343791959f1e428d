/*
 * Search response with a hits count and a list of Job results; hits is 0 and jobs is null when
 * their keys are absent.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class JobsSearchWrapper implements Serializable {

    @SerializedName("hits")
    private int hits;
    @SerializedName("jobs")
    private ArrayList<Job> jobs;

    public int getHits() {
        return hits;
    }

    public ArrayList<Job> getJobs() {
        return jobs;
    }
}
