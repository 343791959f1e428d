/*
 * Holds the filter screen's chosen place, positions, skills and hecs. Each of these can be
 * replaced through a setter and is mapped to a JSON key of its own.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the jobs filter screen shows as chosen: the place, positions, skills and hecs.
 */
public class JobFilterData implements Serializable {

    @SerializedName("location")
    private PlaceLocation location;
    @SerializedName("position_types")
    private ArrayList<PositionType> positionTypes;
    @SerializedName("skills")
    private ArrayList<Skill> skills;
    /**
     * hecs reuses the Skill type, so the skills and hecs lists hold the same kind of element under
     * different keys.
     */
    @SerializedName("hecs")
    private ArrayList<Skill> hecs;

    public PlaceLocation getLocation() {
        return location;
    }

    public void setLocation(PlaceLocation location) {
        this.location = location;
    }

    public ArrayList<PositionType> getPositionTypes() {
        return positionTypes;
    }

    /**
     * The setters keep the list reference they are given, so later changes to the caller's list
     * show up here as well.
     */
    public void setPositionTypes(ArrayList<PositionType> positionTypes) {
        this.positionTypes = positionTypes;
    }

    public ArrayList<Skill> getSkills() {
        return skills;
    }

    public void setSkills(ArrayList<Skill> skills) {
        this.skills = skills;
    }

    public ArrayList<Skill> getHecs() {
        return hecs;
    }

    public void setHecs(ArrayList<Skill> hecs) {
        this.hecs = hecs;
    }
}
