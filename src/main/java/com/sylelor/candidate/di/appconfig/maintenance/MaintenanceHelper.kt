/*
 * Reacts to each app config by driving the app into, or back out of, maintenance, and keeps the
 * last seen mode, the last handled action date and a cache-invalidated flag in CacheRehydration so
 * decisions hold across restarts. handleMaintenanceMode is the entry point: it opens
 * MaintenanceActivity when maintenance is on, then either invalidates the cache once on leaving
 * maintenance, or, for a revoke-session action, relaunches the app or logs the user out. Activity
 * lifecycle callbacks keep currentActivity pointing at the foreground activity used for navigation
 * and snackbars. Many checks compare the stored mode with the new one, so the stored mode must be
 * updated only after those checks have run.
 */
package com.sylelor.candidate.di.appconfig.maintenance

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sylelor.candidate.R
import com.sylelor.candidate.di.appconfig.cache.CacheRehydration
import com.sylelor.candidate.di.auth.AuthStatus
import com.sylelor.candidate.di.auth.AuthorizationHandler
import com.sylelor.candidate.di.lifecycle.DefaultActivityLifecycleCallbacks
import com.sylelor.candidate.di.servertime.ServerTimeManager
import com.sylelor.candidate.launcher.LandingPageActivity
import com.sylelor.candidate.maintenance.MaintenanceActivity
import com.sylelor.candidate.models.AppConfig
import com.sylelor.candidate.models.MaintenanceConfig
import com.sylelor.candidate.models.MaintenanceMode
import com.sylelor.candidate.utils.DatesUtil
import com.sylelor.candidate.utils.SylelorSharedPreferences
import com.sylelor.candidate.utils.SylelorSnackBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Must be a single instance, because it registers itself once for lifecycle callbacks and holds
 * state shared between config updates.
 */
@Singleton
class MaintenanceHelper @Inject constructor(
    private val context: Context,
    private val cacheRehydration: CacheRehydration,
    private val authorizationHandler: AuthorizationHandler,
    private val serverTimeManager: ServerTimeManager
) : DefaultActivityLifecycleCallbacks {

    /**
     * Set on create and resume, so it holds the most recently shown activity, or null before any
     * activity has been created.
     */
    private var currentActivity: Activity? = null
    /**
     * Replaced on each login check so that only the latest check delivers its callback.
     */
    private var loggedInDisposable: Disposable? = null
    private var logoutDisposable: Disposable? = null
    /**
     * Reset on every handled config and set only when a logout is started for a revoke action;
     * other code reads it.
     */
    var shouldRevokeSession=false
        private set
    /**
     * Cleared by onMaintenanceMessageShown or after the snackbar in showMaintenanceMessage has
     * been shown.
     */
    var shouldShowMaintenanceMessage = false
        private set
    /**
     * Mode from the previously handled config; comparing it with the incoming mode detects the
     * move out of maintenance.
     */
    private var currentMaintenanceMode: MaintenanceMode? = null

    /**
     * Milliseconds are dropped so that equality checks against the truncated stored action date
     * match at second precision.
     */
    private val serverDateTime: Date
        get() = DatesUtil.truncateMilliSeconds(serverTimeManager.getServerTime().toDate())

    init {

        // Restores the mode persisted by setMaintenanceMode, so leaving maintenance is still
        // detected after the process restarts.
        currentMaintenanceMode = cacheRehydration.maintenanceMode

        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(this)

        // A pending logout is cancelled once the user is already unauthorized.
        authorizationHandler.registerForAuthStatus{
            if (it == AuthStatus.UNAUTHORIZED) {
                logoutDisposable?.dispose()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        if (currentActivity === activity) currentActivity = null
    }

    fun handleMaintenanceMode(
        appConfig: AppConfig,
        onInvalidateCacheForMaintenanceAction: () -> Unit
    ) {
        // Clearing the invalidated flag here lets the next exit from maintenance invalidate the
        // cache again.
        if (appConfig.inMaintenanceMode) {
            cacheRehydration.isCacheInvalidatedForMaintenance = false
            shouldShowMaintenanceMessage = false
            openMaintenanceActivity()
        }

        handleMaintenanceAction(appConfig, onInvalidateCacheForMaintenanceAction)
    }

    fun onMaintenanceMessageShown() {
        shouldShowMaintenanceMessage = false
    }

    private fun handleMaintenanceAction(
        appConfig: AppConfig,
        onInvalidateCacheForMaintenanceAction: () -> Unit
    ) {
        // Decides between the revoke-session path and the default path; in both, the stored mode
        // is only replaced at the end.
        val maintenanceConfig = appConfig.maintenanceConfig
        shouldRevokeSession = false
        if (maintenanceConfig?.isRevokeSessionAction == true) {
            handleRevokeActionForMaintenance(maintenanceConfig)
        } else {
            // Runs before setMaintenanceMode because shouldInvalidateCache reads the old mode;
            // swapping the two would hide the transition.
            handleNoActionForMaintenance(appConfig, onInvalidateCacheForMaintenanceAction)
            setMaintenanceMode(appConfig.maintenanceConfig?.mode)
        }
    }

    private fun handleNoActionForMaintenance(
        appConfig: AppConfig,
        onInvalidateCacheForMaintenanceAction: () -> Unit
    ) {
        // Runs the callback at most once per exit from maintenance, guarded by the persisted flag.
        if (!shouldInvalidateCache(appConfig.maintenanceConfig)) return

        shouldShowMaintenanceMessage = true
        onInvalidateCacheForMaintenanceAction.invoke()
        cacheRehydration.isCacheInvalidatedForMaintenance = true
    }

    private fun shouldInvalidateCache(maintenanceConfig: MaintenanceConfig?): Boolean {
        return wasInMaintenanceMode(maintenanceConfig) &&
            !cacheRehydration.isCacheInvalidatedForMaintenance
    }

    /**
     * Example: stored date 08:00:00, config date 10:00:00, server 10:05:00, mode out of
     * maintenance → true; with server 09:59:00 → false.
     */
    private fun shouldRevokeSession(maintenanceConfig: MaintenanceConfig?): Boolean {
        // no maintenance action date, nothing to revoke
        val maintenanceActionDate = maintenanceConfig?.maintenanceActionDate ?: return false

        // action date stored by the last handled maintenance action
        val lastActionDate =
            DatesUtil.truncateMilliSeconds(cacheRehydration.maintenanceActionDate)

        // revoke only once the server time has reached the action date, and only for an
        // action date that has not been handled yet
        if (cacheRehydration.maintenanceActionDate == null) {
            return isOutOfMaintenanceMode(maintenanceConfig.mode) &&
                (serverDateTime == maintenanceActionDate || serverDateTime > maintenanceActionDate)
        }
        return maintenanceActionDate != lastActionDate &&
            isOutOfMaintenanceMode(maintenanceConfig.mode) &&
            (serverDateTime == maintenanceActionDate || serverDateTime > maintenanceActionDate)
    }

    /**
     * Starts a fresh task so the back stack cannot return to app screens, then finishes the
     * activity that launched it.
     */
    private fun openMaintenanceActivity() {
        // Avoids restarting MaintenanceActivity on every config while it is already showing.
        if (currentActivity is MaintenanceActivity) return

        currentActivity?.let {
            val intent = MaintenanceActivity.newIntent(context)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            it.startActivity(intent)
            currentActivity?.finish()
        }
    }

    /**
     * Cases are checked in order, so a relaunch takes priority over revoking the session.
     */
    private fun handleRevokeActionForMaintenance(maintenanceConfig: MaintenanceConfig?) {
        when {
            shouldRelaunchApp(maintenanceConfig) -> {
                val maintenanceActionDate = maintenanceConfig?.maintenanceActionDate
                // relaunchApp is called before setMaintenanceMode because it reads the old mode to
                // decide whether a message is owed.
                relaunchApp(maintenanceConfig)
                setMaintenanceMode(maintenanceConfig?.mode)
                // store the action date once it has been reached
                if (maintenanceActionDate == serverDateTime ||
                    (maintenanceActionDate != null && maintenanceActionDate.before(serverDateTime))
                ) {
                    // A future action date is not stored, so a later config can still revoke the
                    // session once that date is reached.
                    cacheRehydration.maintenanceActionDate = maintenanceActionDate
                }
            }
            shouldRevokeSession(maintenanceConfig) -> {
                // Both outcomes store the action date, so the same date does not trigger a second
                // revoke.
                isLoggedIn({ loggedIn ->
                    if (loggedIn) {
                        shouldRevokeSession =true
                        // Computed before setMaintenanceMode, since afterward the old and new
                        // modes would be equal.
                        shouldShowMaintenanceMessage = wasInMaintenanceMode(maintenanceConfig)
                        logout()
                        setMaintenanceMode(maintenanceConfig?.mode)
                        cacheRehydration.maintenanceActionDate =
                            maintenanceConfig?.maintenanceActionDate
                    } else {
                        relaunchApp(maintenanceConfig)
                        setMaintenanceMode(maintenanceConfig?.mode)
                        cacheRehydration.maintenanceActionDate =
                            maintenanceConfig?.maintenanceActionDate
                    }
                }, {
                    cacheRehydration.maintenanceActionDate =
                        maintenanceConfig?.maintenanceActionDate
                    relaunchApp(maintenanceConfig)
                    setMaintenanceMode(maintenanceConfig?.mode)
                })
            }
            else -> {
                setMaintenanceMode(maintenanceConfig?.mode)
            }
        }
    }
    /**
     * Example: old mode IN_MAINTENANCE, new OUT_OF_MAINTENANCE, action date 10:00:00, server
     * 09:59:00 → true; with server 10:05:00 and a different stored date → false.
     */
    private fun shouldRelaunchApp(maintenanceConfig: MaintenanceConfig?): Boolean {
        val wasInMaintenanceMode = isInMaintenanceMode(currentMaintenanceMode) &&
            isOutOfMaintenanceMode(maintenanceConfig?.mode)

        val lastActionDate =
            DatesUtil.truncateMilliSeconds(cacheRehydration.maintenanceActionDate)

        val maintenanceActionDate = maintenanceConfig?.maintenanceActionDate

        // a new action date that has already been reached is handled by revoking the session
        if (maintenanceActionDate == null ||
            !wasInMaintenanceMode || (lastActionDate != maintenanceActionDate &&
                maintenanceActionDate <= serverDateTime)
        ) {
            return false
        }

        return true
    }

    private fun logout() {
        // The session is cleared locally whether the logout request succeeds or fails.
        logoutDisposable = authorizationHandler.logOut(
            false,
            true
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            SylelorSharedPreferences.clearSession()

        },{
            SylelorSharedPreferences.clearSession()
        })
    }

    /**
     * The "logout" extra and cleared task send the user to the landing screen with no back stack;
     * when already on that screen or with no activity, only the message is shown.
     */
    private fun relaunchApp(maintenanceConfig: MaintenanceConfig?) {
        shouldShowMaintenanceMessage = wasInMaintenanceMode(maintenanceConfig)

        when {
            currentActivity != null && currentActivity !is LandingPageActivity -> {
                val intent = Intent(context, LandingPageActivity::class.java)
                    .putExtra("logout", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }
            else -> showMaintenanceMessage()
        }
    }

    /**
     * True only on the exact step from IN_MAINTENANCE to OUT_OF_MAINTENANCE, not while staying out
     * of maintenance.
     */
    private fun wasInMaintenanceMode(maintenanceConfig: MaintenanceConfig?): Boolean {
        return isInMaintenanceMode(currentMaintenanceMode) &&
            isOutOfMaintenanceMode(maintenanceConfig?.mode)
    }

    private fun setMaintenanceMode(newMaintenanceMode: MaintenanceMode?) {
        // Skips the cache write when the mode has not changed.
        if (currentMaintenanceMode == newMaintenanceMode) return

        currentMaintenanceMode = newMaintenanceMode
        cacheRehydration.maintenanceMode = newMaintenanceMode
    }

    private fun showMaintenanceMessage() {
        // The snackbar is shown only to logged-out users; for a logged-in user the flag stays set
        // for other code to act on.
        if (!shouldShowMaintenanceMessage) return

        isLoggedIn({
            when (it) {
                true -> Unit
                else -> {
                    val activity = currentActivity ?: return@isLoggedIn
                    SylelorSnackBar.showNotification(
                        currentActivity,
                        currentActivity?.window?.decorView?.findViewById(android.R.id.content),
                        activity.getString(R.string.maintenance_mode_success_message),
                        0,
                        "SUCCESS"
                    )
                    shouldShowMaintenanceMessage = false
                }
            }
        })
    }

    private fun isLoggedIn(onSuccess: (Boolean) -> Unit, onError: (() -> Unit)? = null) {
        // Cancels any earlier pending check, so its callbacks never run.
        loggedInDisposable?.dispose()
        loggedInDisposable = authorizationHandler.isUserLoggedIn()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onSuccess.invoke(it!!)
            }, {
                onError?.invoke()
            })
    }

    private fun isInMaintenanceMode(maintenanceMode: MaintenanceMode?) =
        maintenanceMode == MaintenanceMode.IN_MAINTENANCE

    private fun isOutOfMaintenanceMode(maintenanceMode: MaintenanceMode?) =
        maintenanceMode == MaintenanceMode.OUT_OF_MAINTENANCE
}
