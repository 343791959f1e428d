package com.sylelor.candidate.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * AppConfig Response
 * Configuration for caching data for the Application
 */
@Parcelize
data class AppCacheConfig(
    @SerializedName("invalidation") val invalidation: Invalidation?
) : Parcelable
