/*
 * Gson reads each constant from the JSON string of the same name.
 */
package com.sylelor.candidate.models

import com.google.gson.annotations.SerializedName

enum class FrequencyMode {
    @SerializedName("PERIODIC")
    PERIODIC,
    @SerializedName("LIFETIME")
    LIFETIME
}
