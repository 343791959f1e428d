package ai.ixreno.core.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Resolves from the SDK's own Koin container, which IxrenoInitializer keeps in KoinInstanceHolder, instead of the
 * global one that a host app may own.
 */
interface CustomKoinComponent : KoinComponent {
    override fun getKoin(): Koin = KoinInstanceHolder.koinApp.koin
}
