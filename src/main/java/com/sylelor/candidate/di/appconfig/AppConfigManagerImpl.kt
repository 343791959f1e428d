/*
 * Fetches the app config from the version API, publishes Loading, Success or Error states through
 * a BehaviorSubject, and re-polls it under one pulling key. A fetched config goes to the
 * maintenance handler, to the update alert when the app is foregrounded or killed and not in
 * maintenance, and to the domain list. Pulling is restarted after errors, after null results, when
 * the frequency changes, and on any auth status other than UNAUTHORIZED. init triggers the first
 * fetch, and later fetches come from the pulling callback.
 */
package com.sylelor.candidate.di.appconfig

import com.sylelor.candidate.di.appconfig.checkforupdate.CheckForUpdateHelper
import com.sylelor.candidate.di.appconfig.maintenance.MaintenanceHelper
import com.sylelor.candidate.di.auth.AuthStatus
import com.sylelor.candidate.di.auth.AuthorizationHandler
import com.sylelor.candidate.di.domains.DomainsManager
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener
import com.sylelor.candidate.di.net.ApiCallback
import com.sylelor.candidate.di.net.connectivity.ConnectivityListener
import com.sylelor.candidate.di.net.model.errors.ApiError
import com.sylelor.candidate.di.net.pulling.PullingManager
import com.sylelor.candidate.di.net.pulling.models.PullingConfig
import com.sylelor.candidate.di.net.version.VersionApisExecutor
import com.sylelor.candidate.models.AppConfig
import com.sylelor.candidate.models.AppConfigState

import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class AppConfigManagerImpl @Inject constructor(
    private val pullingManager: PullingManager,
    private val versionApisExecutor: VersionApisExecutor,
    private val applicationLifeCycle: ApplicationLifeCycleListener,
    private val domainsManager: DomainsManager,
    private val authHandler: AuthorizationHandler,
    private val checkForUpdateHelper: CheckForUpdateHelper,
    private val maintenanceHelper: MaintenanceHelper,
    connectivityListener: ConnectivityListener
) : AppConfigManager,
    ConnectivityListener.ConnectivityChangeListener {

    companion object {
        /**
         * Built from the class name, so start and forceRefresh always address the same pulling
         * entry.
         */
        private val KEY_CHECK_FOR_UPDATE_PULLING =
            "${AppConfigManagerImpl::class.java.name}_CHECK_FOR_UPDATE_PULLING_KEY"
        /**
         * 600 seconds, used only while no config has supplied a frequency.
         */
        private val DEFAULT_CONFIG_PULLING_FREQUENCY = TimeUnit.MINUTES.toSeconds(10)
    }

    /**
     * New subscribers immediately receive the latest published state.
     */
    override val appConfigObservable = BehaviorSubject.create<AppConfigState>()
    /**
     * Set true only by the maintenance callback. Any auth status change resets it to false.
     */
    private var shouldRelaunchApp = false
    /**
     * Null until pulling is first set up, then holds the interval last passed to the pulling
     * manager.
     */
    private var apiPullingFrequency: Long? = null

    init {
        connectivityListener.registerForConnectivityChange(this)
        // The non-UNAUTHORIZED branch restarts pulling without a config, so it reuses the stored
        // frequency or the default.
        authHandler.registerForAuthStatus { authStatus ->
            when (authStatus) {
                AuthStatus.UNAUTHORIZED -> {
                    shouldRelaunchApp = false
                }
                else -> {
                    setupCheckForUpdatePulling()
                    shouldRelaunchApp = false
                }
            }
        }
    }

    override fun init() {
        checkForUpdate()
    }

    override fun forceRefresh() {
        pullingManager.forceRefresh(KEY_CHECK_FOR_UPDATE_PULLING)
    }

    /**
     * Only reconnection triggers a refresh. Losing the connection is ignored.
     */
    override fun onConnectivityChanged(isConnected: Boolean) {
        if (isConnected) {
            forceRefresh()
        }
    }

    private fun checkForUpdate() {
        notifyAppConfigStateChanged(AppConfigState.Loading)
        versionApisExecutor.checkForUpdate(object : ApiCallback<AppConfig?, ApiError> {

            // A null config still restarts pulling but publishes nothing, so observers stay on
            // Loading.
            override fun onSuccess(appConfig: AppConfig?) {
                setupCheckForUpdatePulling(appConfig)
                appConfig?.let {
                    notifyAppConfigStateChanged(AppConfigState.Success(it))
                    onAppConfigChanged(it)
                }
            }

            // Restarting pulling here keeps polling alive at the last known frequency after a
            // failure.
            override fun onError(error: ApiError?) {
                notifyAppConfigStateChanged(AppConfigState.Error(error))
                setupCheckForUpdatePulling()
            }
        })
    }

    private fun onAppConfigChanged(appConfig: AppConfig) {
        maintenanceHelper.handleMaintenanceMode(appConfig) {
            // Set before invalidateCache, so the cache is always invalidated with true.
            shouldRelaunchApp = true
            authHandler.invalidateCache(shouldRelaunchApp)
        }

        // The alert gets a copy of the config.
        if ((applicationLifeCycle.isAppInForeground() || applicationLifeCycle.isAppKilled())
            && !appConfig.inMaintenanceMode
        ) {
            checkForUpdateHelper.handleCheckForUpdateAlert(appConfig.copy())
        }

        domainsManager.updateDomains(appConfig.urls)
    }

    // Restarts the pulling only when there is no config or its frequency changed
    private fun setupCheckForUpdatePulling(appConfig: AppConfig? = null) {
        if (appConfig == null || !appConfig.isSamePullingFrequency(apiPullingFrequency)) {
            // Example: first call with no config and no stored value gives 600. A config reporting
            // 300 then gives 300, and a later null config keeps 300.
            apiPullingFrequency = appConfig?.apiPullingFrequency ?: (apiPullingFrequency
                ?: DEFAULT_CONFIG_PULLING_FREQUENCY)
            pullingManager.start(
                key = KEY_CHECK_FOR_UPDATE_PULLING,
                config = PullingConfig.create(
                    pullingInterval = apiPullingFrequency!!
                )
            ) {
                // Each tick reruns checkForUpdate, which publishes Loading again before the
                // request.
                checkForUpdate()
            }
        }
    }

    private fun notifyAppConfigStateChanged(appConfigState: AppConfigState) {
        appConfigObservable.onNext(appConfigState)
    }

}
