/*
 * Holds a job posting as Gson reads it, with skills, timing, compensation, locations, position and
 * an optional estimated start date. Annotated snake-case keys are mixed with unannotated fields
 * whose JSON key is the field name as written, such as Skill, JobLocation, Position and
 * Compensation. Applied and draft state are stored flags with setters rather than values derived
 * from a status string.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import javax.annotation.Nullable;

public class JobDetails implements Serializable {

    /**
     * version
     */
    private static final long serialVersionUID = 15L;

    private long id;
    @SerializedName("application_id")
    private Long applicationId;
    private ArrayList<Skill> Skill;
    private String description;
    @SerializedName("alias_position")
    private String aliasPosition = "";
    private String status;

    /**
     * Reads the same field as getExperienceFrom below, and both setter names likewise write
     * experience_from.
     */
    public Double getExperience_from() {
        return experience_from;
    }

    public void setExperience_from(Double experience_from) {
        this.experience_from = experience_from;
    }

    /**
     * javax.annotation.Nullable documents that this may be null, as it is when the key is absent,
     * but it enforces nothing at run time.
     */
    @SerializedName("estimated_start_date")
    @Nullable
    private String mEstimatedStartDate;

    @SerializedName("is_applied") private boolean isApplied;

    @SerializedName("is_draft") private boolean isDraft;

    /**
     * setDraft here and setIsDraft below both write the same isDraft field.
     */
    public void setApplied(boolean applied) {
        isApplied = applied;
    }


    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    private Double experience_from;

    /**
     * The JSON key is the capitalised "Timing", while the Java field name is lower case.
     */
    @SerializedName("Timing") private ArrayList<Timing> timing;

    ArrayList<JobCompensationBase> Compensation;

    /**
     * These field names match their type names. Java keeps types and variables in separate
     * namespaces, so inside this class the bare name Position or JobLocation used in an expression
     * means the field.
     */
    private ArrayList<JobLocation> JobLocation;

    private Position Position;


    @SerializedName("can_reapply")
    private boolean canReapply;

    public Long getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(Long applicationId) {
        this.applicationId = applicationId;
    }

    public ArrayList<JobCompensationBase> getCompensation() {
        return Compensation;
    }

    public void setCompensation(ArrayList<JobCompensationBase> compensation) {
        Compensation = compensation;
    }

    public String getAliasPosition() {
        return aliasPosition;
    }

    public void setAliasPosition(String aliasPosition) {
        this.aliasPosition = aliasPosition;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Double getExperienceFrom() {
        return experience_from;
    }

    public void setExperienceFrom(Double experience_from) {
        this.experience_from = experience_from;
    }

    public ArrayList<Skill> getSkill() {
        return Skill;
    }

    public void setSkill(ArrayList<Skill> skill) {
        Skill = skill;
    }

    public Position getPosition() {
        return Position;
    }

    public void setPosition(Position position) {
        Position = position;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isApplied() {
        return isApplied;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public void setIsDraft(boolean isDraft) {
        this.isDraft = isDraft;
    }

    public ArrayList<Timing> getTiming() {
        return timing;
    }

    public void setTiming(ArrayList<Timing> timing) {
        this.timing = timing;
    }

    public ArrayList<JobLocation> getJobLocation() {
        return JobLocation;
    }

    public void setJobLocation(ArrayList<JobLocation> jobLocation) {
        JobLocation = jobLocation;
    }

    @Nullable
    public String getEstimatedStartDate() {
        return mEstimatedStartDate;
    }

    public boolean canReapply() {
        return canReapply;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
