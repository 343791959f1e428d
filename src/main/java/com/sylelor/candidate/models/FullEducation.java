/*
 * Write-only request body for an education entry, whose fields are set one by one and then sent by
 * Gson. Boxed types let a field that was never set stay null, and default Gson output leaves nulls
 * out of the JSON.
 */
package com.sylelor.candidate.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * An education entry as it is sent to be added or changed; a place from the places search or a typed institution
 * name.
 */
public class FullEducation {

    /**
     * As a boxed Long, this stays null when it is not set and is then left out, instead of being
     * sent as 0.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("institution_name")
    private String institutionName;
    /**
     * This is a raw JsonObject, so the place data the caller builds goes under google_place as it
     * is, with no typed model.
     */
    @SerializedName("google_place")
    private JsonObject googlePlace;
    @SerializedName("degree_id")
    private Long degreeId;
    @SerializedName("discipline")
    private String discipline;
    /**
     * Start and end dates are plain strings, and nothing here checks their format.
     */
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    /**
     * As a boxed Boolean, this can stay null and be left out, whereas a primitive would always be
     * sent as true or false.
     */
    @SerializedName("present")
    private Boolean present;

    public void setId(Long id) {
        this.id = id;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public void setGooglePlace(JsonObject googlePlace) {
        this.googlePlace = googlePlace;
    }

    public void setDegreeId(Long degreeId) {
        this.degreeId = degreeId;
    }

    public void setDiscipline(String discipline) {
        this.discipline = discipline;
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
