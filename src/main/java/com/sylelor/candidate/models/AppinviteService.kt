/*
 * Wraps the clients listed under the other_platform_oauth_client JSON key and makes them
 * Parcelable. writeToParcel writes the count and then each client, and the parcel constructor
 * reads the count and builds that many clients through their CREATOR, so the two must stay in
 * step. An empty list is stored as a single zero count.
 */
package com.sylelor.candidate.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppinviteService(
    @SerializedName("other_platform_oauth_client")
    val otherPlatformOauthClient: List<OtherPlatformOauthClient>
) : Parcelable {
    // The list is stored as its size followed by each element, without null markers
    constructor(parcel: Parcel) : this(
        ArrayList<OtherPlatformOauthClient>().apply {
            // A count of 2 reads exactly two clients in sequence; any mismatch with the writer
            // misaligns every later read.
            repeat(parcel.readInt()) { add(OtherPlatformOauthClient.CREATOR.createFromParcel(parcel)) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(otherPlatformOauthClient.size)
        for (client in otherPlatformOauthClient) {
            client.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppinviteService> {
        override fun createFromParcel(parcel: Parcel): AppinviteService {
            return AppinviteService(parcel)
        }

        override fun newArray(size: Int): Array<AppinviteService?> {
            return arrayOfNulls(size)
        }
    }
}
