/*
 * Serializable pair of an option code, read from the JSON key code, and an is_optional flag that
 * defaults to false when absent.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Option implements Serializable {
    @SerializedName("code")
    private String option;
    @SerializedName("is_optional")
    private boolean isOptional;

    public boolean isOptional() {
        return isOptional;
    }

    public void setOptional(boolean optional) {
        isOptional = optional;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
