package com.sylelor.candidate.di.cache

import com.google.gson.annotations.SerializedName

/**
 * {@link CacheRecord} is also used as cache holder for the data cached in memory/preferences etc...
 * {@link CacheRecord#timeOut} stands for the time to stay alive (here cache will be considered exist)
 * {@link CacheRecord#timeStamp} time of record being created
 * {@code timeOut < 0} means that such cache record should exist always
 */

@JvmSuppressWildcards
class CacheRecord<T> @JvmOverloads internal constructor(@field:SerializedName("value") val value: T, @field:SerializedName(
    "timeOut") private val timeOut: Long) {

    @SerializedName("timeStamp") private val timeStamp: Long

    /**
     * @return true if cache timed out and its value is not actual anymore
     */
    val isExpired: Boolean
        get() = timeOut >= 0 && System.currentTimeMillis() - timeStamp >= timeOut

    init {
        timeStamp = System.currentTimeMillis()
    }
}
