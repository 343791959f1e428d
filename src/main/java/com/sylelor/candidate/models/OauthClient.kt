/*
 * Parcelable pair of a nullable client id and an int client type, filled by Gson from client_id
 * and client_type. writeToParcel writes the id and then the type, and the Parcel constructor must
 * read them in exactly that order. CREATOR is the static factory Android looks up to rebuild
 * single objects and arrays.
 */
package com.sylelor.candidate.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OauthClient(
    @SerializedName("client_id") val clientId: String?,
    @SerializedName("client_type") val clientType: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
        parcel.writeInt(clientType)
    }

    /**
     * 0 marks the parcel as holding no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OauthClient> {
        override fun createFromParcel(parcel: Parcel): OauthClient {
            return OauthClient(parcel)
        }

        override fun newArray(size: Int): Array<OauthClient?> {
            return arrayOfNulls(size)
        }
    }
}
