/*
 * Gson-mapped wrapper around one AppinviteService that Android can send through a Parcel, with
 * writing and reading both handed to AppinviteService.
 */
package com.sylelor.candidate.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Services(@SerializedName("appinvite_service")
                    val appinviteService: AppinviteService) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            appinviteService.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Services> {
        override fun createFromParcel(source: Parcel): Services {
            // Reads exactly what writeToParcel wrote, so both methods must keep AppinviteService
            // as the only value in the parcel.
            return Services(AppinviteService.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<Services?> {
            return arrayOfNulls(size)
        }
    }

}
