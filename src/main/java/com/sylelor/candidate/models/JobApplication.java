/*
 * Carries one application to a job as Gson builds it from snake-case JSON, and supports Java
 * serialization. Applied and draft state are not stored as flags but are derived from the status
 * string. The cover image extension falls back to "jpeg" when none is supplied. ApplicationStatus
 * supplies the words that status is compared against, and JobApplicationMode the values Gson
 * accepts for job_application_mode.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class JobApplication implements Serializable {

    public enum JobApplicationMode {
        @SerializedName("DEFAULT") DEFAULT,
        @SerializedName("REAPPLY") REAPPLY
    }

    /**
     * The constant names are lower case because isApplied and isDraft compare status against their
     * toString(), which returns the name "active" or "draft".
     */
    public enum ApplicationStatus {
        active,
        draft
    }

    /**
     * version
     */
    private static final long serialVersionUID = 12L;

    /**
     * Boxed Boolean, so an absent key stays null and stays distinct from an explicit false.
     */
    @SerializedName("is_everify_enabled")
    private Boolean isEverifyEnabled;

    @SerializedName("last_updated")
    private String lastUpdated;

    @SerializedName("alias_position")
    private String aliasPosition;

    @SerializedName("seen_by_applicant")
    private boolean seenByApplicant;
    @SerializedName("job_application_id")
    private long jobApplicationId;

    @SerializedName("status")
    private String status;

    @SerializedName("brand_name")
    private String brandName;

    @SerializedName("cover_image_path")
    private String coverImagePath;

    @SerializedName("cover_image_uuid")
    private String coverImageUuid;

    @SerializedName("cover_image_file_extension")
    private String fileExtension;

    private String position;
    private String question;
    private String city;
    private String state;
    @SerializedName("brand_id")
    private long brandId;
    @SerializedName("job_id")
    private long jobId;

    /**
     * Gson builds this class through its implicit no-argument constructor, so this initializer
     * runs first and the value stays false unless the JSON contains the key.
     */
    @SerializedName("mandatory_question")
    private boolean mandatoryQuestion = false;
    
    @SerializedName("invited_to_apply")
    private boolean invited = false;

    @SerializedName("job_status")
    private String jobStatus;

    @SerializedName("brand_type")
    private String type;
    
    @SerializedName("screen_id")
    private String screenId;

    private ArrayList<Long> preferredLocationIds;

    @SerializedName("job_application_mode")
    private JobApplicationMode jobApplicationMode;

    public long getBrandId() {
        return brandId;
    }

    public Boolean getEverifyEnabled() {
        return isEverifyEnabled;
    }

    public void setEverifyEnabled(Boolean everifyEnabled) {
        isEverifyEnabled = everifyEnabled;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<Long> getPreferredLocationIds() {
		return preferredLocationIds;
	}

	public void setPreferredLocationIds(ArrayList<Long> preferredLocationIds) {
		this.preferredLocationIds = preferredLocationIds;
	}

	public boolean isMandatoryQuestion() {
        return mandatoryQuestion;
    }
    
    public boolean isInvited() {
		return invited;
	}

	public String getLastUpdated() {
		return lastUpdated;
	}

	public String getAliasPosition() {
        return aliasPosition;
    }

    public boolean isSeenByApplicant() {
        return seenByApplicant;
    }

    public void setSeenByApplicant(boolean seenByApplicant) {
        this.seenByApplicant = seenByApplicant;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }
    
    public String getScreenId() {
		return screenId;
	}

	public void setScreenId(String screenId) {
		this.screenId = screenId;
	}

	/**
	 * A null status returns false before equalsIgnoreCase is reached. Otherwise the match ignores
	 * case, so "ACTIVE" or "Active" returns true, and any other status, including "draft", returns
	 * false.
	 */
	public boolean isApplied() {
        if (getStatus() == null) {
            return false;
        }

        return getStatus().equalsIgnoreCase(ApplicationStatus.active.toString());
    }

    /**
     * Same check as isApplied, but against "draft". Because a status can equal at most one of the
     * two words, isApplied and isDraft are never both true.
     */
    public boolean isDraft() {
        if (getStatus() == null) {
            return false;
        }
        return getStatus().equalsIgnoreCase(ApplicationStatus.draft.toString());
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCity() {
        return city;
    }

    public String getCoverImagePath() {
        return coverImagePath;
    }

    public String getCoverImageUuid() {
        return coverImageUuid;
    }

    public long getJobApplicationId() {
        return jobApplicationId;
    }

    public void setJobApplicationId(long jobApplicationId) {
        this.jobApplicationId = jobApplicationId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getQuestion() {
        return question;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public JobApplicationMode getJobApplicationMode() {
        return jobApplicationMode;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    /**
     * A null or empty value returns "jpeg", and any other value, e.g. "png", is returned
     * unchanged, so callers always get a non-empty extension.
     */
    public String getFileExtension() {
        if (fileExtension == null || fileExtension.isEmpty()) {
            return "jpeg";
        }

        return fileExtension;
    }
}
