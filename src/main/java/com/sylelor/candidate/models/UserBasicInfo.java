/*
 * Editable Gson model of the user's basic details: email, phone, the two names, a slug, a list of
 * PositionType entries and a server flag on name editing. Every field has a getter and a setter,
 * so code can load the object from JSON, change it and pass it on. Java serialization reaches the
 * positions list because ArrayList and PositionType are both Serializable.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserBasicInfo implements Serializable {

    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("first_name")
    private String first_name;
    @SerializedName("last_name")
    private String last_name;
    @SerializedName("slug")
    private String slug;
    @SerializedName("positions")
    private ArrayList<PositionType> positions;
    /**
     * Defaults to false when the key is missing, so isFirstAndLastNameEditAllowed then returns
     * false.
     */
    @SerializedName("is_first_and_last_name_edit_allowed")
    private boolean isFirstAndLastNameEditAllowed;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing entries, or calling
     * setChecked on them, changes this object. The result is null if the JSON had no positions
     * key.
     */
    public ArrayList<PositionType> getPositions() {
        return positions;
    }

    public void setPositions(ArrayList<PositionType> positions) {
        this.positions = positions;
    }

    public boolean isFirstAndLastNameEditAllowed() {
        return isFirstAndLastNameEditAllowed;
    }

    public void setIsFirstAndLastNameEditAllowed(boolean isFirstAndLastNameEditAllowed) {
        this.isFirstAndLastNameEditAllowed = isFirstAndLastNameEditAllowed;
    }
}
