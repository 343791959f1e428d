/*
 * Tracking event codes, which Gson writes as their annotated string values.
 */
package com.sylelor.candidate.di.net.harritracker.model;

import com.google.gson.annotations.SerializedName;

public enum SylelorTrackingCodes {
    @SerializedName("V-C-001")
    V_C_001;
}
