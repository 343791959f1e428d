/*
 * Tracking source values; Gson writes SYLELOR as the string "SYLELOR".
 */
package com.sylelor.candidate.di.net.harritracker.model;

import com.google.gson.annotations.SerializedName;

public enum SylelorTackingSources {
    @SerializedName("SYLELOR")
    SYLELOR

}
