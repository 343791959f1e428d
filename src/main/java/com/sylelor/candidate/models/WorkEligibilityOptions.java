/*
 * Read-only Gson model of one option: an id, a label and an is_selected flag that defaults to
 * false when the key is missing.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorkEligibilityOptions implements Serializable {

    @SerializedName("id")
    private long id;
    @SerializedName("label")
    private String label;
    @SerializedName("is_selected")
    private boolean selected;

    public long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }
}
