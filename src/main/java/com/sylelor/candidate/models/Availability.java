/*
 * Holds three separate availability flags that Gson reads from and writes to the anytime,
 * full_time and part_time keys.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The kinds of work the user is available for.
 */
public class Availability implements Serializable {

    /**
     * Setting one flag never clears another, and a key missing from the JSON leaves its flag
     * false.
     */
    @SerializedName("anytime")
    private boolean anytime;
    @SerializedName("full_time")
    private boolean fullTime;
    @SerializedName("part_time")
    private boolean partTime;

    public boolean isAnytime() {
        return anytime;
    }

    public void setAnytime(boolean anytime) {
        this.anytime = anytime;
    }

    public boolean isFullTime() {
        return fullTime;
    }

    public void setFullTime(boolean fullTime) {
        this.fullTime = fullTime;
    }

    public boolean isPartTime() {
        return partTime;
    }

    public void setPartTime(boolean partTime) {
        this.partTime = partTime;
    }
}
