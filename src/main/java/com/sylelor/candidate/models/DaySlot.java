/*
 * Describes one named day with morning and evening flags, mapped to the day, morning and evening
 * keys and editable through setters.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One day of the availability matrix: whether mornings and evenings are free.
 */
public class DaySlot implements Serializable {

    @SerializedName("day")
    private String day;
    @SerializedName("morning")
    private boolean morning;
    @SerializedName("evening")
    private boolean evening;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * The boolean getters use the get prefix rather than is; this doesn't affect Gson, which maps
     * fields, not accessors.
     */
    public boolean getMorning() {
        return morning;
    }

    public void setMorning(boolean morning) {
        this.morning = morning;
    }

    public boolean getEvening() {
        return evening;
    }

    public void setEvening(boolean evening) {
        this.evening = evening;
    }
}
