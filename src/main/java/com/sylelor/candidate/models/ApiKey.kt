/*
 * Gson-mapped, parcelable wrapper for the current key, read from the JSON key current_key.
 */
package com.sylelor.candidate.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApiKey(@SerializedName("current_key") val currentKey: String) : Parcelable
