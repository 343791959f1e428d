/*
 * Holds the remote app configuration that Gson fills from the SerializedName keys, and passes it
 * between Android components as a Parcelable. The helper members answer maintenance and polling
 * questions from that data. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Booleans are stored as 0/1 ints, urls as a Serializable and the
 * frequency as a long. Each nullable field gets a 0/1 presence flag before its data, and segment
 * mode is stored by its enum name.
 */
package com.sylelor.candidate.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import java.io.Serializable

data class AppConfig(
    @SerializedName("force_update")
    var isForceUpdate: Boolean = false,
    @SerializedName("latest_version")
    var latestVersion: String? = null,
    @SerializedName("urls")
    var urls: Urls,
    @SerializedName("api_pulling_frequency")
    val apiPullingFrequency: Long,
    @SerializedName("cache_config")
    val cacheConfig: AppCacheConfig?,
    @SerializedName("maintenance")
    val maintenanceConfig: MaintenanceConfig?,
    @SerializedName("debug_enabled")
    val debugEnabled: Boolean,
    @SerializedName("segment_mode")
    val segmentMode: SegmentMode?
) : Parcelable {

    /**
     * True only when a maintenance config exists and its mode is IN_MAINTENANCE; a null
     * maintenanceConfig gives false.
     */
    val inMaintenanceMode: Boolean
        get() {
            return maintenanceConfig?.mode == MaintenanceMode.IN_MAINTENANCE
        }

    fun isRevokeSessionAction(): Boolean {
        // A null maintenanceConfig makes the comparison null == REVOKE_SESSION, so the result is
        // false.
        return maintenanceConfig?.maintenanceAction == MaintenanceAction.REVOKE_SESSION
    }

    /**
     * A null argument gives false rather than a match; for example, with a stored 30, an argument
     * of 30 gives true and null gives false.
     */
    fun isSamePullingFrequency(apiPullingFrequency: Long?): Boolean {
        return apiPullingFrequency?.let {
            this.apiPullingFrequency == it
        } ?: false
    }

    /**
     * A 0 flag before cache, maintenance or segment mode yields null and reads nothing more for
     * that field, mirroring writeToParcel step for step.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readSerializable() as Urls,
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcelableCreator<AppCacheConfig>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MaintenanceConfig.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else SegmentMode.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isForceUpdate) 1 else 0)
        parcel.writeString(latestVersion)
        // Pairs with readSerializable in the parcel constructor, which casts the value back to
        // Urls.
        parcel.writeSerializable(urls as Serializable)
        parcel.writeLong(apiPullingFrequency)
        // Writes 1 followed by the nested data when present, and 0 alone when absent, matching the
        // reader's flag check.
        if (cacheConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cacheConfig.writeToParcel(parcel, flags)
        }
        if (maintenanceConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            maintenanceConfig.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (debugEnabled) 1 else 0)
        if (segmentMode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stored by name so the reader can rebuild it with SegmentMode.valueOf, which needs
            // the name to match a current constant.
            parcel.writeString(segmentMode.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, the field Android looks up to recreate AppConfig from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<AppConfig> {
        override fun createFromParcel(parcel: Parcel): AppConfig {
            return AppConfig(parcel)
        }

        override fun newArray(size: Int): Array<AppConfig?> {
            return arrayOfNulls(size)
        }
    }
}
