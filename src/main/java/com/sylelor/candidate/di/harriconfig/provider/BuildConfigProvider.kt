package com.sylelor.candidate.di.harriconfig.provider

import com.sylelor.candidate.di.harriconfig.FlavorConfig

/**
 * Provides and reads the information about the current build configuration
 */
interface BuildConfigProvider {

/**
     * @return names of all flavors available in the build.
     */
    fun allFlavors(): List<String>

    /**
     * @return the current build variant (debug, release)
     */
    val buildVariant: String

    /**
     * Sets/Returns environment selected by the developer
     */
    var flavor: String

    /**
     * Indicates whether current build can be considered as release production
     */
    val isReleaseBuild: Boolean

    /**
     * @return A Map<String, String> containing field key-values for current flavor
     */
    val flavorMap: Map<String, String>

    /**
     * @return A FlavorConfig Enum indicating current flavor
     */
    val flavorConfig: FlavorConfig

    /**
     * @return false only for a debug build with the production flavor
     */
    fun shouldEnableCrashlytics(): Boolean
}
