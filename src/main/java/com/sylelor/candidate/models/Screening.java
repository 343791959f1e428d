/*
 * Serializable wrapper whose JSON key JobScreening holds the nested JobScreening object returned
 * by the getter.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Screening implements Serializable {
    private static final long serialVersionUID = 28L;
    @SerializedName("JobScreening")
    JobScreening jobScreening;

    public JobScreening getJobScreening() {
        return jobScreening;
    }
}
