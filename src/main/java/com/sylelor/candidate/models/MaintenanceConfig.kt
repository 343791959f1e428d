/*
 * Describes a maintenance window from JSON: start and end times as strings, a status, and an
 * optional follow-up action with its time. The getters turn the strings into Dates through
 * DatesUtil on every access. On the Parcelable side, each nullable enum is written as a flag int
 * plus its name, and the parcel constructor reads them back in the same order.
 */
package com.sylelor.candidate.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sylelor.candidate.utils.DatesUtil
import java.util.Date
import java.util.TimeZone

data class MaintenanceConfig(
    @SerializedName("start_time") val startTimeStr: String?,
    @SerializedName("end_time") val endTimeStr: String?,
    @SerializedName("status") val mode: MaintenanceMode?,
    @SerializedName("post_maintenance_action") val maintenanceAction: MaintenanceAction?,
    @SerializedName("post_maintenance_action_time") val postMaintenanceActionTime: String?
) : Parcelable {
    /**
     * Field order here mirrors writeToParcel; each enum is read only when the flag before it is
     * non-zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            MaintenanceMode.valueOf(parcel.readString()!!)
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            MaintenanceAction.valueOf(parcel.readString()!!)
        },
        parcel.readString()
    )

    /**
     * Recomputed on every call: parses endTimeStr with the server pattern and the time zone
     * abbreviation from DatesUtil.
     */
    private val endTime: Date
        get() {
            val serverFormat = "yyyy-MM-dd'T'HH:mm:ss"
            val localTimeZone = DatesUtil.getTimeZoneAbbreviation()
            return DatesUtil.convertUtcToGmt2(endTimeStr ?: "", serverFormat, localTimeZone)
        }

    /**
     * The pattern gives a zero-padded 12-hour time with an AM/PM marker, e.g. a 14:30 end shows as
     * 02:30 PM.
     */
    val endTimeIn12Hour: String
        get() {
            val endTime12Hour = "hh:mm a"
            return DatesUtil.formatDate(endTime, endTime12Hour)
        }

    val isRevokeSessionAction: Boolean
        get() = maintenanceAction == MaintenanceAction.REVOKE_SESSION

    // Convert postMaintenanceActionTime to a Date object
    val maintenanceActionDate: Date?
        get() {
            val serverFormat = "yyyy-MM-dd'T'HH:mm:ss"
            // Parses in the device's default time zone, unlike endTime, then passes the result to
            // truncateMilliSeconds.
            return postMaintenanceActionTime?.let {
                DatesUtil.parseDate(
                    it,
                    serverFormat,
                    TimeZone.getDefault().id
                )
            }.let { DatesUtil.truncateMilliSeconds(it) }
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startTimeStr)
        parcel.writeString(endTimeStr)
        // Flag 0 marks a null mode; flag 1 is followed by the constant name.
        if (mode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(mode.name)
        }
        if (maintenanceAction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(maintenanceAction.name)
        }
        parcel.writeString(postMaintenanceActionTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MaintenanceConfig> {
        override fun createFromParcel(parcel: Parcel): MaintenanceConfig {
            return MaintenanceConfig(parcel)
        }

        override fun newArray(size: Int): Array<MaintenanceConfig?> {
            return arrayOfNulls(size)
        }
    }
}
