/*
 * Read-only Gson model of a named eligibility group and its options. getWorkEligibilityOptions
 * returns the stored list itself, and it is null when the JSON lacks work_eligibility_options.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkEligibility implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("work_eligibility_options")
    private ArrayList<WorkEligibilityOptions> workEligibilityOptions;

    public String getName() {
        return name;
    }

    public ArrayList<WorkEligibilityOptions> getWorkEligibilityOptions() {
        return workEligibilityOptions;
    }
}
