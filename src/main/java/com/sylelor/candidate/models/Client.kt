/*
 * Represents one client entry from JSON, made Parcelable so it can pass between Android
 * components. The write order is the apiKeys list, clientInfo, the oauthClient list, then
 * services. The parcel constructor reads in that same order, handing each nested object to its own
 * creator, while writeToParcel calls each object's own writeToParcel. Changing the order in one
 * method without the other makes later fields read the wrong data.
 */
package com.sylelor.candidate.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Client(
    @SerializedName("api_key")
    val apiKeys: List<ApiKey>,
    @SerializedName("client_info")
    val clientInfo: ClientInfo,
    @SerializedName("oauth_client")
    val oauthClient: List<OauthClient>,
    @SerializedName("services")
    val services: Services
) : Parcelable {
    // Lists are stored as their size followed by each element; nested objects are written in place
    constructor(parcel: Parcel) : this(
        ArrayList<ApiKey>().apply {
            // ApiKey instances are built through parcelize's parcelableCreator, while the other
            // nested types use their CREATOR companions.
            repeat(parcel.readInt()) { add(parcelableCreator<ApiKey>().createFromParcel(parcel)) }
        },
        ClientInfo.CREATOR.createFromParcel(parcel),
        ArrayList<OauthClient>().apply {
            repeat(parcel.readInt()) { add(OauthClient.CREATOR.createFromParcel(parcel)) }
        },
        Services.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(apiKeys.size)
        for (key in apiKeys) {
            key.writeToParcel(parcel, flags)
        }
        // clientInfo sits between the two lists in the parcel, so it must be read at that same
        // position.
        clientInfo.writeToParcel(parcel, flags)
        parcel.writeInt(oauthClient.size)
        for (client in oauthClient) {
            client.writeToParcel(parcel, flags)
        }
        services.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Client> {
        override fun createFromParcel(parcel: Parcel): Client {
            return Client(parcel)
        }

        override fun newArray(size: Int): Array<Client?> {
            return arrayOfNulls(size)
        }
    }
}
