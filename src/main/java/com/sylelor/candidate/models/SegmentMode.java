/*
 * Two modes whose Gson names equal the constant names.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

public enum SegmentMode {
    @SerializedName("ANALYTICS")
    ANALYTICS,
    @SerializedName("DEBUG")
    DEBUG;
}
