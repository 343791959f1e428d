/*
 * Exposes the injected BuildConfigProvider's values through static accessors; every getter reads
 * the provider anew, except the key map, which is captured once.
 */
package com.sylelor.candidate.di.harriconfig

object SylelorBuildConfig {

    /**
     * Read when the object is first touched, so SylelorConfigDependencyProvider.init must have run
     * by then.
     */
    private val buildConfigMap = SylelorConfigDependencyProvider.getInstance().buildConfigProvider.flavorMap

    val flavorConfig: FlavorConfig
        @JvmName("getFlavorConfig") get() = SylelorConfigDependencyProvider.getInstance().buildConfigProvider.flavorConfig

    val flavors: List<String>
        get() = SylelorConfigDependencyProvider.getInstance().buildConfigProvider.allFlavors()

    val isCrashlyticsEnabled: Boolean
        @JvmName("isCrashlyticsEnabled") get() = SylelorConfigDependencyProvider.getInstance().buildConfigProvider.shouldEnableCrashlytics()

    val isReleaseBuild: Boolean
        @JvmName("isReleaseBuild") get() = SylelorConfigDependencyProvider.getInstance().buildConfigProvider.isReleaseBuild

    /**
     * Throws NoSuchElementException for a missing key.
     */
    fun getValue(key: String): String {
        return buildConfigMap.getValue(key)
    }
}
