/*
 * Gson model of the user's first and last name, a slug and a first_job flag. Only firstJob has a
 * setter, so code can change it locally while the other fields stay as parsed. firstJob is false
 * when its key is absent.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {

    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("slug")
    private String slug;
    @SerializedName("first_job")
    private boolean firstJob;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSlug() {
        return slug;
    }

    public boolean isFirstJob() {
        return firstJob;
    }

    public void setFirstJob(boolean firstJob) {
        this.firstJob = firstJob;
    }
}
