/*
 * Gson model that holds the ids of preferred locations under preferred_locations_ids; the getter
 * and setter let the same object be received or filled in and sent.
 */
package com.sylelor.candidate.di.net.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Location {
    @SerializedName("preferred_locations_ids")
    private List<Long> preferredLocationsIds;

    public List<Long> getPreferredLocationsIds() {
        return preferredLocationsIds;
    }

    public void setPreferredLocationsIds(List<Long> preferredLocationsIds) {
        this.preferredLocationsIds = preferredLocationsIds;
    }
}
