/*
 * Gson model wrapping one CategoryPositions value read from the "PositionType" key.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName(value = "PositionType")
    CategoryPositions PositionType;

    public CategoryPositions getPositionType() {
        return PositionType;
    }
}
