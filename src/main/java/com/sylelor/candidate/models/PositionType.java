/*
 * Gson model of an id and a name plus a checked flag. checked has no @SerializedName key and is
 * set in code through setChecked. Every field has a getter and a setter, and id defaults to 0.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PositionType implements Serializable {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    private boolean checked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
