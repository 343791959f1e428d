/*
 * Possible outcomes of a cache lookup, carried by CacheResponse.
 */
package com.sylelor.candidate.di.cache

enum class CacheStatus {
    SUCCESS,
    EXPIRED,
    EMPTY
}
