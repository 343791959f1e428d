/*
 * Reports status flags for a job application: expired, draft and applied state, which profile
 * sections exist, login state and the application id, all read by Gson from snake-case JSON.
 * isAbleToApply combines three of the section flags into a single readiness check, and the other
 * has_ flags are exposed only through their own getters. Every boolean is primitive, so an absent
 * key reads as false.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JobApplyStatus implements Serializable {
    /**
     * This is a separate enum type from the identically named enums in the other model classes, so
     * its constants cannot be compared with theirs using == or equals.
     */
    public enum JobApplicationMode {
        @SerializedName("DEFAULT") DEFAULT,
        @SerializedName("REAPPLY") REAPPLY
    }

    /**
     * version
     */
    private static final long serialVersionUID = 13L;

    @SerializedName("is_expired")
    private boolean isExpired;

    @SerializedName("is_draft")
    private boolean isDraft;

    @SerializedName("is_applied")
    private boolean isApplied;

    @SerializedName("has_about_me")
    private boolean hasAboutMe;

    @SerializedName("has_availability")
    private boolean hasAvailability;

    @SerializedName("has_education")
    private boolean hasEducation;

    @SerializedName("has_photo")
    private boolean hasPhoto;

    @SerializedName("has_reference")
    private boolean hasReference;

    @SerializedName("has_resume")
    private boolean hasResume;

    @SerializedName("has_skills")
    private boolean hasSkills;

    @SerializedName("has_three_words")
    private boolean hasThreeWords;

    @SerializedName("has_work")
    private boolean hasWork;

    @SerializedName("is_login")
    private boolean isLogin;

    /**
     * Primitive long, so an absent application_id reads as 0. It is exposed under the getter name
     * getJobApplication.
     */
    @SerializedName("application_id")
    private long applicationId;

    @SerializedName("job_application_mode")
    private JobApplicationMode jobApplicationMode;

    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    public boolean isApplied() {
        return isApplied;
    }

    public void setApplied(boolean applied) {
        isApplied = applied;
    }

    public boolean isHasAboutMe() {
        return hasAboutMe;
    }

    public void setHasAboutMe(boolean hasAboutMe) {
        this.hasAboutMe = hasAboutMe;
    }

    public boolean isHasAvailability() {
        return hasAvailability;
    }

    public void setHasAvailability(boolean hasAvailability) {
        this.hasAvailability = hasAvailability;
    }

    public boolean isHasEducation() {
        return hasEducation;
    }

    public void setHasEducation(boolean hasEducation) {
        this.hasEducation = hasEducation;
    }

    public boolean isHasPhoto() {
        return hasPhoto;
    }

    public void setHasPhoto(boolean hasPhoto) {
        this.hasPhoto = hasPhoto;
    }

    public boolean isHasReference() {
        return hasReference;
    }

    public void setHasReference(boolean hasReference) {
        this.hasReference = hasReference;
    }

    public boolean isHasResume() {
        return hasResume;
    }

    public void setHasResume(boolean hasResume) {
        this.hasResume = hasResume;
    }

    public boolean isHasSkills() {
        return hasSkills;
    }

    public void setHasSkills(boolean hasSkills) {
        this.hasSkills = hasSkills;
    }

    public boolean isHasThreeWords() {
        return hasThreeWords;
    }

    public void setHasThreeWords(boolean hasThreeWords) {
        this.hasThreeWords = hasThreeWords;
    }

    public boolean isHasWork() {
        return hasWork;
    }

    public void setHasWork(boolean hasWork) {
        this.hasWork = hasWork;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    /**
     * Returns true only when work, reference and availability are all present, and the photo,
     * resume, skills, education, about-me and three-words flags do not count. Example: hasWork and
     * hasReference true with hasAvailability false gives false.
     */
    public boolean isAbleToApply() {
        return hasWork && hasReference && hasAvailability;
    }

    public long getJobApplication() {
        return applicationId;
    }

    public void setJobApplication(long jobApplication) {
        this.applicationId = jobApplication;
    }

    public JobApplicationMode getJobApplicationMode() {
        return jobApplicationMode;
    }

}
