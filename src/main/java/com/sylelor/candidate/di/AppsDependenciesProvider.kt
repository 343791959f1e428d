/*
 * Keeps one process-wide AppsDependenciesProvider whose @Inject fields are handed to
 * ApplicationDependencyInjector during construction, after which Firebase is initialised. init
 * must run before getInstance. Calling init again builds a new provider, so injection and Firebase
 * setup run again.
 */
package com.sylelor.candidate.di

import android.content.Context

import com.sylelor.candidate.di.analytics.AnalyticsTracker
import com.sylelor.candidate.di.fcm.FCMTokenManager
import com.sylelor.candidate.di.firebase.FirebaseInitializerProvider
import com.sylelor.candidate.di.ixreno.IxrenoClient
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener

import javax.inject.Inject

class AppsDependenciesProvider(context: Context) {

    companion object {

        private var instance: AppsDependenciesProvider? = null

        @JvmStatic
        fun init(context: Context) {
            instance = AppsDependenciesProvider(context)
        }

        /**
         * Throws IllegalStateException through check when init has not yet run.
         */
        fun getInstance(): AppsDependenciesProvider {
            check(instance != null) {
                "AppsDependenciesProvider not initialized"
            }
            return instance!!
        }
    }

    @Inject
    lateinit var mAnalyticsTracker: AnalyticsTracker

    @Inject
    lateinit var mApplicationLifeCycleListener: ApplicationLifeCycleListener

    @Inject
    lateinit var mFCMTokenManager: FCMTokenManager

    @Inject
    lateinit var ixrenoClient: IxrenoClient


    /**
     * Injection comes first. A lateinit field read before it is set throws
     * UninitializedPropertyAccessException.
     */
    init {
        ApplicationDependencyInjector.inject(context, this)
        FirebaseInitializerProvider(context).firebaseInitializer.initFirebase()
    }
}
