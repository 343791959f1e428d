/*
 * Pairs a cache lookup status with its data; the factories fix the status, and both mapping
 * functions keep that status while changing only the data.
 */
package com.sylelor.candidate.di.cache

data class CacheResponse<DATA> internal constructor(
    val status: CacheStatus, val data: DATA) {

    val isExpiredOrEmpty: Boolean
        get() = status == CacheStatus.EXPIRED || status == CacheStatus.EMPTY

    fun <DATA2> map(map: (DATA) -> DATA2): CacheResponse<DATA2> {
        return CacheResponse(status, map(data))
    }

    /**
     * Runs the mapper only on non-null data, so an expired or empty response keeps its status and
     * stays null.
     */
    fun <DATA2> mapNotNull(map: (DATA & Any) -> DATA2): CacheResponse<DATA2?> {
        return CacheResponse(status, data?.let { map(it) })
    }

    companion object {
        fun <DATA> success(data: DATA): CacheResponse<DATA> {
            return CacheResponse(CacheStatus.SUCCESS, data)
        }

        fun <DATA> expired(): CacheResponse<DATA?> {
            return CacheResponse(CacheStatus.EXPIRED, null)
        }

        fun <DATA> empty(): CacheResponse<DATA?> {
            return CacheResponse(CacheStatus.EMPTY, null)
        }
    }
}
