/*
 * Holds one employer job posting as Gson reads it from JSON, and implements Serializable so the
 * whole object can also go through Java serialization. Snake-case keys are bound through
 * @SerializedName. Unannotated fields such as Skill, Location, Position and Screening take their
 * key from the field name as written under Gson's default naming, so renaming them changes which
 * JSON fills them. Reapply state is spread over the applied flag, can_reapply and
 * application_mode, and none of these three has a setter here.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EmployerJobDetails implements Serializable {

    /**
     * Gson matches the JSON strings "DEFAULT" and "REAPPLY" through these annotations, and an
     * unrecognised string leaves the field null.
     */
    public enum JobApplicationMode {
        @SerializedName("DEFAULT") DEFAULT,
        @SerializedName("REAPPLY") REAPPLY
    }

    /**
     * version
     */
    private static final long serialVersionUID = 15L;

    private long id;
    @SerializedName("application_id")
    private Long applicationId;
    private JobSkill Skill[];
    private String description;
    @SerializedName("alias_position")
    private String aliasPosition;
    private String status;
    /**
     * Primitive double, so an absent key leaves 0.0, which looks the same as an explicit zero.
     */
    private double experience_from;
    private ArrayList<Timing> timing;
    private ArrayList<EmployerLocation> Location;
    private ArrayList<Position> Position;
    private Screening[] Screening;
    @SerializedName("is_draft")
    private boolean isDraft;
    @SerializedName("applied")
    private boolean isApplied;
    @SerializedName("can_reapply")
    private boolean canReapply;

    @SerializedName("application_mode")
    private JobApplicationMode applicationMode;

    public JobApplicationMode getApplicationMode() {
        return applicationMode;
    }

    public void setAliasPosition(String aliasPosition) {
        this.aliasPosition = aliasPosition;
    }

    public double getExperience_from() {
        return experience_from;
    }

    public void setExperience_from(double experience_from) {
        this.experience_from = experience_from;
    }

    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    public void setTiming(ArrayList<Timing> timing) {
        this.timing = timing;
    }


    public Long getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(Long applicationId) {
        this.applicationId = applicationId;
    }


    public Screening[] getScreening() {
        return Screening;
    }

    public void setScreening(Screening[] screening) {
        Screening = screening;
    }

    public ArrayList<EmployerLocation> getLocation() {
        return Location;
    }

    public void setLocation(ArrayList<EmployerLocation> location) {
        Location = location;
    }

    public ArrayList<Timing> getTiming() {
        return timing;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public boolean isApplied() {
        return isApplied;
    }


    public String getAliasPosition() {
        return aliasPosition;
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

    public JobSkill[] getSkill() {
        return Skill;
    }

    public void setSkill(JobSkill[] skill) {
        Skill = skill;
    }

    public ArrayList<Position> getPosition() {
        return Position;
    }

    public void setPosition(ArrayList<Position> position) {
        Position = position;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean canReapply() {
        return canReapply;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
