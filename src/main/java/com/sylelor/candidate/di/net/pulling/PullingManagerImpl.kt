/*
 * Runs repeating timer actions keyed by string, storing each key's config, action and timer in a
 * map. Auth callbacks drop the keys whose config stops on unauthorized. Lifecycle callbacks
 * dispose lifecycle-aware timers on background and rebuild them from the stored data on
 * foreground. forceRefresh only flags a key, and the flag is consumed inside that key's timer
 * callback.
 */
package com.sylelor.candidate.di.net.pulling

import com.sylelor.candidate.di.auth.AuthStatus
import com.sylelor.candidate.di.auth.AuthorizationHandler
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener
import com.sylelor.candidate.di.net.pulling.models.PullingConfig
import com.sylelor.candidate.views.ui.timer.RxTimer
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class PullingManagerImpl @Inject constructor(
    authorizationHandler: AuthorizationHandler,
    applicationLifeCycle: ApplicationLifeCycleListener
) : PullingManager {


    /**
     * This is null until the first auth callback arrives, so isUnAuthorized is false until then
     * and start is not blocked.
     */
    private var authStatus: AuthStatus? = null
    private val pullingMap = mutableMapOf<String, PullingData>()
    private val forceRefreshSet = mutableSetOf<String>()

    init {
        authorizationHandler.registerForAuthStatus {
            if (it == AuthStatus.UNAUTHORIZED) {
                onUnAuthorized()
            }
            authStatus = it
        }
        applicationLifeCycle.registerForLifeCycleChange {
            handleApplicationLifeCycleChange(it)
        }
    }

    override fun start(key: String, config: PullingConfig, pullingAction: () -> Unit) {
        if (isUnAuthorized() && config.stopOnUnAuthorized) {
            return
        }
        // Restarting an existing key disposes its old timer first so only one timer per key stays
        // live; the map entry is then overwritten below.
        if (pullingMap.containsKey(key)) {
            disposeTimer(key)
        }
        val disposable = RxTimer.create(
            timerPeriodInterval = config.pullingInterval,
            intervalTimeUnit = config.pullingIntervalTimeUnit,
            delayPeriod = config.pullingDelay,
            repeat = true
        )
            .start({ pullingAction.invoke() }) {
                // The action runs an extra time only when forceRefresh flagged the key, and the
                // flag is then cleared so that extra run happens once per request.
                if (shouldRefresh(key)) {
                    pullingAction.invoke()
                    forceRefreshSet.remove(key)
                }
            }
        pullingMap[key] = PullingData.create(
            config = config,
            disposable = disposable,
            pullingAction = pullingAction
        )
    }

    override fun stop(key: String) {
        disposeTimer(key)
        pullingMap.remove(key)
    }

    private fun disposeTimer(key: String) {
        pullingMap[key]?.disposable?.dispose()
    }

    override fun forceRefresh(key: String) {
        forceRefreshSet.add(key)
    }

    private fun shouldRefresh(key: String): Boolean {
        return forceRefreshSet.contains(key)
    }

    private fun isUnAuthorized() = authStatus == AuthStatus.UNAUTHORIZED

    private fun handleApplicationLifeCycleChange(status: ApplicationLifeCycleListener.LifeCycleStatus) {
        if (status == ApplicationLifeCycleListener.LifeCycleStatus.IN_BACKGROUND) {
            // Timers are disposed but entries are kept, so the IN_FOREGROUND branch can rebuild
            // them from the stored config and action.
            for ((key, data) in pullingMap) {
                if (data.config.appLifeCycleAware) {
                    disposeTimer(key)
                }
            }
        } else if (status == ApplicationLifeCycleListener.LifeCycleStatus.IN_FOREGROUND) {
            for ((key, data) in pullingMap) {
                if (data.config.appLifeCycleAware) {
                    // The timer is rebuilt from the stored config and action. start returns
                    // without doing anything if the status is unauthorized and this config stops
                    // on that.
                    start(
                        key = key,
                        config = data.config,
                        pullingAction = data.pollingAction
                    )
                    if (data.config.autoRefreshWhenBackFromBackground) {
                        forceRefresh(key)
                    }
                }
            }
        }
    }

    private fun onUnAuthorized() {
        for ((key, data) in pullingMap) {
            if (data.config.stopOnUnAuthorized) {
                disposeTimer(key)
            }
        }
        // filter builds a separate map, so removing entries from pullingMap inside forEach does
        // not alter the map being iterated.
        pullingMap.filter { it.value.config.stopOnUnAuthorized }
            .forEach { pullingMap.remove(it.key) }
    }

    /**
     * Config and action are kept beside the disposable so that the lifecycle handler can rebuild a
     * key's timer without its caller.
     */
    private data class PullingData(
        val config: PullingConfig,
        val disposable: Disposable,
        val pollingAction: () -> Unit
    ) {
        companion object {
            fun create(
                config: PullingConfig,
                disposable: Disposable,
                pullingAction: () -> Unit
            ) =
                PullingData(
                    config = config,
                    disposable = disposable,
                    pollingAction = pullingAction
                )

        }
    }
}
