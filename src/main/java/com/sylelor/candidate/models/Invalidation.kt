/*
 * Holds an optional effective-on string and an optional frequency mode. The mode is parceled
 * behind a flag int that says whether its name follows.
 */
package com.sylelor.candidate.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Invalidation(
    @SerializedName("effective_on") val effectiveOn: String?,
    @SerializedName("frequency_mode") val frequencyMode: FrequencyMode?
) : Parcelable {
    /**
     * Reads the string, then the flag; only a non-zero flag leads to reading the enum name, so
     * this order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            FrequencyMode.valueOf(parcel.readString()!!)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(effectiveOn)
        // Writes 0 for null, else 1 then the name, e.g. LIFETIME gives 1 followed by "LIFETIME".
        if (frequencyMode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(frequencyMode.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Invalidation> {
        override fun createFromParcel(parcel: Parcel): Invalidation {
            return Invalidation(parcel)
        }

        override fun newArray(size: Int): Array<Invalidation?> {
            return arrayOfNulls(size)
        }
    }
}
