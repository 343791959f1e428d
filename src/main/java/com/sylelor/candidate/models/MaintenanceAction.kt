/*
 * Post-maintenance actions; isRevokeSessionAction in MaintenanceConfig checks for REVOKE_SESSION.
 */
package com.sylelor.candidate.models

import com.google.gson.annotations.SerializedName

enum class MaintenanceAction {
    @SerializedName("REVOKE_SESSION")
    REVOKE_SESSION,

    @SerializedName("NO_ACTION")
    NO_ACTION
}
