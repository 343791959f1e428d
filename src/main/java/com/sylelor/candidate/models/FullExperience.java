/*
 * Write-only request body for a work history entry that Gson sends once the setters are called.
 * Each field is boxed or an object, so a value that was never set stays null and default Gson
 * output leaves it out.
 */
package com.sylelor.candidate.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * A work history entry as it is sent to be added or changed; a place from the places search or a typed brand name.
 */
public class FullExperience {

    /**
     * Leaving this unset gives null, so the JSON has no id key rather than an id of 0.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("brand_name")
    private String brandName;
    /**
     * This is an untyped JsonObject, so whatever structure the caller puts in goes under
     * google_place unchanged.
     */
    @SerializedName("google_place")
    private JsonObject googlePlace;
    @SerializedName("position_id")
    private Long positionId;
    @SerializedName("description")
    private String description;
    /**
     * Dates are plain strings, and nothing here checks their format or that the start comes before
     * the end.
     */
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    /**
     * This is a Boolean, not a boolean, so it is left out of the JSON when it is never set.
     */
    @SerializedName("present")
    private Boolean present;

    public void setId(Long id) {
        this.id = id;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setGooglePlace(JsonObject googlePlace) {
        this.googlePlace = googlePlace;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPresent(Boolean present) {
        this.present = present;
    }
}
