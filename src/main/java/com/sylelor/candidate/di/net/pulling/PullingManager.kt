/*
 * Contract for keyed repeating polls: start an action under a key, stop it, or request one extra
 * run.
 */
package com.sylelor.candidate.di.net.pulling

import com.sylelor.candidate.di.net.pulling.models.PullingConfig

interface PullingManager {

    fun start(key: String, config: PullingConfig, pullingAction: () -> Unit)

    fun stop(key: String)

    fun forceRefresh(key: String)

}
