/*
 * Process-wide holder for a KoinApplication that must be assigned before first read.
 */
package ai.ixreno.core.di

import org.koin.core.KoinApplication

object KoinInstanceHolder {
    lateinit var koinApp: KoinApplication
}
