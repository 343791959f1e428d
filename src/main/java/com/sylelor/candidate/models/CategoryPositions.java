/*
 * Groups PositionType entries under a category name; Gson fills both and they are only read.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A positions category with the positions in it.
 */
public class CategoryPositions implements Serializable {

    @SerializedName("name")
    private String name;
    /**
     * Mapped from the capitalized Position key, and null if that key is absent.
     */
    @SerializedName("Position")
    private ArrayList<PositionType> position;

    public String getName() {
        return name;
    }

    public ArrayList<PositionType> getPosition() {
        return position;
    }
}
