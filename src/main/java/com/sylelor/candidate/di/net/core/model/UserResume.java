/*
 * Gson model for a resume record: a parse string and a boxed, so nullable, user_resume_id. Both
 * are marked @Expose, so they stay in the JSON even when Gson is set to require that annotation.
 */
package com.sylelor.candidate.di.net.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserResume {
    @Expose
    @SerializedName("parse")
    private String parse;

    @Expose
    @SerializedName("user_resume_id")
    private Long userResumeId;


    public String getParse() {
        return parse;
    }

    public void setParse(String parse) {
        this.parse = parse;
    }

    public Long getUserResumeId() {
        return userResumeId;
    }

    public void setUserResumeId(Long userResumeId) {
        this.userResumeId = userResumeId;
    }
}
