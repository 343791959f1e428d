/*
 * Holds one process-wide, injected BuildConfigProvider; init must be called with a Context before
 * getInstance, which otherwise throws IllegalStateException.
 */
package com.sylelor.candidate.di.harriconfig

import android.content.Context
import com.sylelor.candidate.di.ApplicationDependencyInjector
import com.sylelor.candidate.di.harriconfig.provider.BuildConfigProvider
import javax.inject.Inject
import kotlin.jvm.JvmStatic

/**
 * Simply do [SylelorConfigDependencyProvider.init] for the very first time
 * Soon it will be initialized with all the dependencies
 */
class SylelorConfigDependencyProvider(context: Context) {

    @Inject lateinit var buildConfigProvider: BuildConfigProvider

    companion object {
        /**
         * Volatile so that an instance set on one thread is visible to others.
         */
        @Volatile private var instance: SylelorConfigDependencyProvider? = null

        @JvmStatic
        fun init(context: Context) {
            // Each call replaces the instance; injection runs in the constructor, so the provider
            // is set before the instance is published.
            instance = SylelorConfigDependencyProvider(context)
        }

        fun getInstance(): SylelorConfigDependencyProvider {
            return instance ?: throw IllegalStateException("SylelorConfigDependencyProvider not initialized")
        }
    }

    init {
        ApplicationDependencyInjector.inject(context, this)
    }

}
