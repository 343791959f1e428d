package com.sylelor.candidate.di.servertime

import android.content.Context
import com.sylelor.candidate.di.ApplicationDependencyInjector
import javax.inject.Inject

/**
 * Used when there is no access to dependency injection, and we need to get instances from dagger through a helper class, ideally a singleton
 */
class ServerTimeInterceptorProvider @Inject constructor(context: Context) {
    @Inject
    lateinit var serverTimeInterceptor: ServerTimeInterceptor

    init {
        ApplicationDependencyInjector.inject(context, this)
    }
}
