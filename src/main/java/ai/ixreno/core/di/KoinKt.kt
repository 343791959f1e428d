/*
 * Koin module of singletons: an ActivityProvider, which needs the registered Android context to be
 * an Application or the cast throws, and a NetworkStateProvider over the system
 * ConnectivityManager.
 */
@file:JvmName("KoinKt")

package ai.ixreno.core.di

import ai.ixreno.core.NetworkStateProvider
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val sdkModule = module {
    single { ActivityProvider(androidContext() as Application) }
    single<NetworkStateProvider> { NetworkStateProvider.NetworkStateProviderImpl(androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager) }
}
