/*
 * Maintenance status values, which Gson maps from the status field of MaintenanceConfig.
 */
package com.sylelor.candidate.models

import com.google.gson.annotations.SerializedName

enum class MaintenanceMode {
    @SerializedName("IN_MAINTENANCE")
    IN_MAINTENANCE,
    @SerializedName("OUT_OF_MAINTENANCE")
    OUT_OF_MAINTENANCE
}
