/*
 * Holds the settings for one polling job: the interval and its unit, an initial delay, and flags
 * for lifecycle handling, for stopping when unauthorized, and for forcing a run on return to the
 * foreground. Every field except the interval has a default.
 */
package com.sylelor.candidate.di.net.pulling.models

import java.util.concurrent.TimeUnit

data class PullingConfig(
    val appLifeCycleAware: Boolean = true,
    val pullingInterval: Long,
    val pullingIntervalTimeUnit: TimeUnit = TimeUnit.SECONDS,
    val pullingDelay: Long = 0L,
    val stopOnUnAuthorized: Boolean = true,
    val autoRefreshWhenBackFromBackground : Boolean = true
) {

    companion object {
        /**
         * Uses the same defaults as the constructor, but the interval comes first so it can be
         * passed by position.
         */
        fun create(
            pullingInterval: Long,
            pullingIntervalTimeUnit: TimeUnit = TimeUnit.SECONDS,
            appLifeCycleAware: Boolean = true,
            pullingDelay: Long = 0L,
            stopOnUnAuthorized: Boolean = true,
            autoRefreshWhenBackFromBackground:Boolean = true
        ): PullingConfig {
            return PullingConfig(
                appLifeCycleAware = appLifeCycleAware,
                pullingInterval = pullingInterval,
                pullingIntervalTimeUnit = pullingIntervalTimeUnit,
                pullingDelay = pullingDelay,
                stopOnUnAuthorized = stopOnUnAuthorized,
                autoRefreshWhenBackFromBackground = autoRefreshWhenBackFromBackground
            )
        }
    }
}
