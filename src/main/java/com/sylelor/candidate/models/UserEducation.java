/*
 * Serializable education entry: an id, nested institution, discipline and degree objects under
 * capitalized keys, and start and end dates kept as the raw strings from the JSON.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserEducation implements Serializable {
    private long id;
    @SerializedName("Institution")
    private Institution institution;
    @SerializedName("DisciplineLookup")
    private DisciplineLookup disciplineLookup;
    @SerializedName("DegreeLookup")
    private DegreeLookup degreeLookup;
    /**
     * Dates are not parsed here, so callers receive the text the server sent, or null if it was
     * absent.
     */
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("start_date")
    private String startDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DegreeLookup getDegreeLookup() {
        return degreeLookup;
    }

    public DisciplineLookup getDisciplineLookup() {
        return disciplineLookup;
    }

    public Institution getInstitution() {
        return institution;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }
}
