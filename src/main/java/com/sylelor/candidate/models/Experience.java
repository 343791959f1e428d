/*
 * Wraps one Work object that Gson fills from the JSON key "Work".
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Experience implements Serializable {

    @SerializedName("Work")
    private Work work;

    public Work getWork() {
        return work;
    }

}
