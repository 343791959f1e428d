/*
 * Parcelable holder of a required project id and an optional storage bucket, filled by Gson from
 * project_id and storage_bucket. Both strings are written to the parcel in field order, and the
 * Parcel constructor reads them back in that order.
 */
package com.sylelor.candidate.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProjectInfo(
    @SerializedName("project_id") val projectId: String,
    @SerializedName("storage_bucket") val storageBucket: String?
) : Parcelable {
    /**
     * The !! throws NullPointerException if the first slot holds null, which matches the non-null
     * type of projectId. storageBucket may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(projectId)
        parcel.writeString(storageBucket)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProjectInfo> {
        override fun createFromParcel(parcel: Parcel): ProjectInfo {
            return ProjectInfo(parcel)
        }

        override fun newArray(size: Int): Array<ProjectInfo?> {
            return arrayOfNulls(size)
        }
    }
}
