/*
 * Tracks the foreground activity through lifecycle callbacks and shows an update dialog on it when
 * an AppConfig announces a version newer than the installed one. Callers pass each config to
 * handleCheckForUpdateAlert, which decides through shouldShowUpdateAlert and hasDifferentVersions
 * whether to build and show a dialog. The chosen config is kept so that the next resume can repeat
 * the check on the new activity, and pausing dismisses the open dialog. Every outcome is reported
 * as an UpdateDialogStatus through a subject that drops repeated statuses.
 */
package com.sylelor.candidate.di.appconfig.checkforupdate

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.sylelor.candidate.R
import com.sylelor.candidate.di.lifecycle.DefaultActivityLifecycleCallbacks
import com.sylelor.candidate.models.AppConfig
import com.sylelor.candidate.utils.SylelorSnackBar
import com.sylelor.employer.di.appconfig.checkforupdate.UpdateDialogStatus
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This class handles showing check for update dialog and force user to update the app by navigating to play store when update is force one
 */
@Singleton
class CheckForUpdateHelper @Inject constructor(context: Context) : DefaultActivityLifecycleCallbacks {

    /**
     * Set on every resume and cleared only when that same activity is destroyed. Dialogs are built
     * on it and the Play Store intent is started from it.
     */
    private var currentActivity: Activity? = null
    /**
     * Only assigned when a dialog is about to be shown, so a resume re-checks the last config that
     * produced a dialog, not the last one received.
     */
    private var appConfig: AppConfig? = null
    /**
     * Set once the optional dialog has been created and never reset, so within this singleton's
     * lifetime the optional dialog is offered once.
     */
    private var isOptionalUpdateDialogShown = false
    private var updateDialogStatus: UpdateDialogStatus? = null
    private var alertDialog: AlertDialog? = null
    private val installedVersionName: String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * A BehaviorSubject replays the latest status to new subscribers. Statuses reach it only
     * through notifyDialogStatusChanged, which drops repeats.
     */
    val updateStatusObservable: BehaviorSubject<UpdateDialogStatus> = BehaviorSubject.create()

    init {
        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        this.currentActivity = activity

        // Posting defers the check to a later main-thread message, after this callback returns. It
        // re-shows a forced dialog that the pause handler dismissed, because alertDialog is null
        // again by then.
        Handler(Looper.getMainLooper()).post {
            appConfig?.let { handleCheckForUpdateAlert(it) }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        // Setting alertDialog to null here is what lets the forced branch of shouldShowUpdateAlert
        // pass again on the next resume.
        clearDialog()
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        if (currentActivity === activity) currentActivity = null
    }

    fun handleCheckForUpdateAlert(appConfig: AppConfig) {
        if (!shouldShowUpdateAlert(appConfig)) {
            if (alertDialog != null) {
                // A dialog is already displayed, only update the dialog status
                notifyDialogStatusChanged(UpdateDialogStatus.DialogShown(appConfig.isForceUpdate))
            } else if (updateDialogStatus != UpdateDialogStatus.DialogDismissed) {
                // Once the optional update dialog has been dismissed, no further status is emitted
                notifyDialogStatusChanged(UpdateDialogStatus.NoUpdate)
            }
        } else {
            // Replaces any open dialog, for example an optional one superseded by a forced update.
            alertDialog?.dismiss()

            this.appConfig = appConfig
            alertDialog =
                if (appConfig.isForceUpdate) {
                    getCheckForUpdateAlert(true)
                } else {
                    getCheckForUpdateAlert()?.also { isOptionalUpdateDialogShown = true }
                }
            alertDialog?.let {
                it.show()
                notifyDialogStatusChanged(UpdateDialogStatus.DialogShown(appConfig.isForceUpdate))
            }
        }
    }

    private fun shouldShowUpdateAlert(appConfig: AppConfig): Boolean {
        // Covers an optional config followed by a forced one. The alertDialog == null test of the
        // last branch is skipped here, so the forced dialog can replace an open optional dialog.
        val isPreviousNonForcedUpdateButNowForced = this.appConfig?.isForceUpdate == false && appConfig.isForceUpdate

        if (isPreviousNonForcedUpdateButNowForced) {
            return hasDifferentVersions(appConfig.latestVersion)
        } else if (!appConfig.isForceUpdate) {
            return if (hasDifferentVersions(appConfig.latestVersion) && !isOptionalUpdateDialogShown)
                true
            else
                false
        } else {
            return if (hasDifferentVersions(appConfig.latestVersion) && alertDialog == null)
                true
            else
                false
        }
    }

    /**
     * Returns true only when the server version is newer. Parts are compared numerically from left
     * to right, missing parts count as 0, and anything after a part's leading digits is ignored.
     * Installed 1.2.9 against server 1.10 compares 10 > 2 and gives true; 1.2 against 1.2.0 gives
     * false; 2.3-beta reads as 2.3.
     */
    private fun hasDifferentVersions(serverVersionNumber: String?): Boolean {
        if (serverVersionNumber == null) return false

        val appVersionNumber = installedVersionName.split(".")
        val latestVersionNumber = serverVersionNumber.split(".")

        fun parseVersionPart(string: String?) =
            string?.trim()?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0

        for (i in 0 until maxOf(appVersionNumber.size, latestVersionNumber.size)) {
            val latestPart = parseVersionPart(latestVersionNumber.getOrNull(i))
            val appPart = parseVersionPart(appVersionNumber.getOrNull(i))
            if (latestPart != appPart) return latestPart > appPart
        }
        return false
    }

    private fun navigateToPlayStore() =
        try {
            val appGooglePlayUrl = "$APP_GOOGLE_PLAY_URL${currentActivity?.packageName}"

            currentActivity?.startActivity(Intent(ACTION, Uri.parse(appGooglePlayUrl)))
        } catch (exc: Exception) {
            SylelorSnackBar.showErrorNotification(
                currentActivity,
                currentActivity?.window?.decorView,
                currentActivity?.getString(R.string.something_went_wrong) ?: ""
            )
        }

    private fun getCheckForUpdateAlert(forceUpdate: Boolean = false): AlertDialog? {
        return currentActivity?.run {
            if (!isFinishing) {
                AlertDialog.Builder(this).apply {
                    setTitle(getString(R.string.update_available))
                    setMessage(getString(R.string.update_available_message))
                    // Not cancelable, so back presses and outside taps leave it open. The forced
                    // variant gets no negative button, leaving the update button as its only
                    // action.
                    setCancelable(false)
                    setPositiveButton(getString(R.string.update_now)) { _, _ ->
                        navigateToPlayStore()
                    }

                    if (!forceUpdate) {
                        setNegativeButton(getString(R.string.later)) { _, _ ->
                            clearDialog()
                            // After this status, handleCheckForUpdateAlert no longer emits
                            // NoUpdate, so observers keep seeing the dismissal.
                            notifyDialogStatusChanged(UpdateDialogStatus.DialogDismissed)
                        }
                    }
                }.create()
            } else {
                null
            }
        }
    }

    private fun clearDialog() {
        alertDialog?.dismiss()
        alertDialog = null
    }

    private fun notifyDialogStatusChanged(status: UpdateDialogStatus) {
        // Repeated statuses are dropped by equality, so repeated calls with the same outcome emit
        // only once.
        if (status == updateDialogStatus)
            return

        updateDialogStatus = status
        updateStatusObservable.onNext(status)
    }

    companion object {
        private const val APP_GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id="
        private const val ACTION = "android.intent.action.VIEW"
    }
}
