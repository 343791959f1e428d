package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A job location that the applicant may choose among in the application form.
 */
public class ApplicationLocation implements Serializable {

    @SerializedName("id")
    private long id;
    @SerializedName("formated_address")
    private String formattedAddress;
    private boolean checked;

    public long getId() {
        return id;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
