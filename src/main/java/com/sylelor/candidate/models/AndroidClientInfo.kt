/*
 * Gson-mapped, parcelable holder for an Android client's package name.
 */
package com.sylelor.candidate.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AndroidClientInfo(@SerializedName("package_name") val packageName: String) : Parcelable
