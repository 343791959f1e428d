/*
 * Gson-filled profile view that combines images, current job and category, nested user info and
 * profile objects, shortlist and owner flags, lists of skills, references, experience and
 * education, and availability. Keys are snake_case through SerializedName, except experience,
 * education and availability, which use the field names. Getters hand back the stored lists, so
 * edits to them change this object.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserProfileDetailsInfo {

    @SerializedName("profile_image")
    private String profileImage;
    @SerializedName("background_image")
    private String backgroundImage;
    @SerializedName("current_job")
    private String currentJob;
    @SerializedName("current_category")
    private String currentCategory;

    @SerializedName("user_info")
    private UserInfo userInfo;

    @SerializedName("user_profile")
    private UserProfile userProfile;

    /**
     * The primitive flags default to false when their keys are absent.
     */
    @SerializedName("is_shortlisted")
    private boolean isShortlisted;
    @SerializedName("is_owner")
    private boolean isOwner;

    /**
     * The lists stay null, not empty, when a key is absent, so callers check before iterating.
     */
    @SerializedName("user_skill")
    private ArrayList<Skill> userSkills;

    @SerializedName("reference")
    private ArrayList<Reference> references;

    private ArrayList<Experience> experience;

    private ArrayList<Education> education;

    private Availability availability;

    public Availability getAvailability() {
        return availability;
    }

    public void setAvailability(Availability availability) {
        this.availability = availability;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getCurrentCategory() {
        return currentCategory;
    }

    public String getCurrentJob() {
        return currentJob;
    }

    public ArrayList<Education> getEducation() {
        return education;
    }

    public ArrayList<Experience> getExperience() {
        return experience;
    }

    public void setExperience(ArrayList<Experience> experience) {
        this.experience = experience;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public ArrayList<Reference> getReferences() {
        return references;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public ArrayList<Skill> getUserSkills() {
        return userSkills;
    }

    /**
     * Replaces the list reference; the old list is neither copied nor cleared.
     */
    public void setUserSkills(ArrayList<Skill> userSkills) {
        this.userSkills = userSkills;
    }
}
