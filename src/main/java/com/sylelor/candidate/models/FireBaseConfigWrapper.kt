/*
 * Models the top-level config document, mapped from JSON through Gson names and carried as a
 * Parcelable: a list of clients, a version string and project info. The client and apiKey getters
 * pick this app's entry again on every access. Parceling writes a count before the clients so the
 * reader knows how many to rebuild.
 */
package com.sylelor.candidate.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FireBaseConfigWrapper(
    @SerializedName("client") val clients: List<Client>,
    @SerializedName("configuration_version") val configurationVersion: String,
    @SerializedName("project_info") val projectInfo: ProjectInfo
) : Parcelable {
    /**
     * Throws NoSuchElementException if no client matches the package name.
     */
    val client: Client
        get() = clients.first { it.clientInfo.androidClientInfo.packageName == "com.sylelor.candidate" }

    /**
     * Takes the first API key; an empty key list throws.
     */
    val apiKey: String
        get() = client.apiKeys[0].currentKey

    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Client.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        ProjectInfo.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(clients.size)
        for (client in clients) {
            client.writeToParcel(parcel, flags)
        }
        parcel.writeString(configurationVersion)
        projectInfo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FireBaseConfigWrapper> {
        override fun createFromParcel(parcel: Parcel): FireBaseConfigWrapper {
            return FireBaseConfigWrapper(parcel)
        }

        override fun newArray(size: Int): Array<FireBaseConfigWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
