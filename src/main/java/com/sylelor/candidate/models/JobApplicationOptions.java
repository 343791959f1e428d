/*
 * Wraps the JSON options array as a list of Option values; the Java name differs from the options
 * key.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class JobApplicationOptions implements Serializable {

    @SerializedName("options")
    private ArrayList<Option> jobApplicationOptions;

    public ArrayList<Option> getJobApplicationOptions() {
        return jobApplicationOptions;
    }
}
