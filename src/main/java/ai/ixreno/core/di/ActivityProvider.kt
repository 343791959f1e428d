/*
 * Tracks the current IxrenoActivity by registering application lifecycle callbacks when
 * constructed, ignoring every other activity type. The reference is set when such an activity is
 * created and cleared when one is destroyed, so it is null while none exists.
 */
package ai.ixreno.core.di

import ai.ixreno.IxrenoActivity
import android.app.Activity
import android.app.Application
import android.os.Bundle
import timber.log.Timber

class ActivityProvider(application: Application) {

    /**
     * Holds only the most recently created IxrenoActivity; a later creation overwrites the earlier
     * one.
     */
    var activeActivity: Activity? = null

    init {
        Timber.d("Activity Provider created")
        application.registerActivityLifecycleCallbacks(
            (object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    if (activity is IxrenoActivity) {
                        Timber.d("Activity Created")
                        activeActivity = activity
                    }
                }

                // Intermediate lifecycle events leave the tracked activity unchanged.
                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityResumed(activity: Activity) {
                }

                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityStopped(activity: Activity) {
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                    if (activity is IxrenoActivity) {
                        Timber.d("Activity Destroyed")
                        // Resets to null whenever any IxrenoActivity is destroyed.
                        activeActivity = null
                    }
                }

            })
        )
    }

}
