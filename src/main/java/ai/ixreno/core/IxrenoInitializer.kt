/*
 * Runs through androidx.startup, which builds the SDK's Koin container from sdkModule and then
 * calls Ixreno.init with the application context.
 */
package ai.ixreno.core

import ai.ixreno.Ixreno
import ai.ixreno.core.di.KoinInstanceHolder
import ai.ixreno.core.di.sdkModule
import android.content.Context
import androidx.startup.Initializer
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication

internal class IxrenoInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Assigned first, so the container is stored in KoinInstanceHolder before Ixreno.init
        // runs.
        KoinInstanceHolder.koinApp =
            koinApplication(
                appDeclaration = {
                    androidContext(context.applicationContext)
                    modules(sdkModule)
                },
            )
        Ixreno.init(context.applicationContext)
    }

    /**
     * An empty list means no other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()
}
