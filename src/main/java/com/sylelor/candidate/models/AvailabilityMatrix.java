/*
 * Serializable Gson model holding a list of DaySlot entries under the "days" key.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AvailabilityMatrix implements Serializable {

    /**
     * Package-private, so classes in this package can also reach the list without the accessors.
     */
    @SerializedName(value = "days")
    ArrayList<DaySlot> days;

    public ArrayList<DaySlot> getDays() {
        return days;
    }

    public void setDays(ArrayList<DaySlot> days) {
        this.days = days;
    }
}
