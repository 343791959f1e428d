/*
 * Gson-mapped, parcelable pair of a certificate hash and a package name, read from snake_case JSON
 * keys.
 */
package com.sylelor.candidate.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AndroidInfo(
    @SerializedName("certificate_hash") val certificateHash: String,
    @SerializedName("package_name") val packageName: String
) : Parcelable
