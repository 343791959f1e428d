/*
 * Holds one client's Android info and mobile SDK app id. Gson maps the fields from JSON by their
 * serialized names, and the class is passed between Android components as a Parcelable. The parcel
 * constructor must read the fields in the same order writeToParcel writes them.
 */
package com.sylelor.candidate.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ClientInfo(
    @SerializedName("android_client_info") val androidClientInfo: AndroidClientInfo,
    @SerializedName("mobilesdk_app_id") val mobilesdkAppId: String
) : Parcelable {
    /**
     * Reads AndroidClientInfo first, then the id string; a null string here throws.
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<AndroidClientInfo>().createFromParcel(parcel),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        androidClientInfo.writeToParcel(parcel, flags)
        parcel.writeString(mobilesdkAppId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClientInfo> {
        override fun createFromParcel(parcel: Parcel): ClientInfo {
            return ClientInfo(parcel)
        }

        override fun newArray(size: Int): Array<ClientInfo?> {
            return arrayOfNulls(size)
        }
    }
}
