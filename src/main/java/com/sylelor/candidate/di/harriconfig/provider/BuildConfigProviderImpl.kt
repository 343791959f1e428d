/*
 * Lets the developer pick the app's environment (flavor) at runtime and derives build facts from
 * that choice and the generated BuildConfig. The chosen flavor is kept in private
 * SharedPreferences as a Gson-serialised CacheRecord that never expires. Each read of flavor
 * parses that record again, so the derived properties see a new value on their next read.
 * flavorMap reads a static BuildConfig map field through reflection.
 */
package com.sylelor.candidate.di.harriconfig.provider

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sylelor.candidate.BuildConfig
import com.sylelor.candidate.di.cache.CacheRecord
import com.sylelor.candidate.di.cache.CacheResponse
import com.sylelor.candidate.di.harriconfig.FlavorConfig
import java.lang.reflect.Type
import java.util.Locale
import javax.inject.Inject

@Suppress("PropertyName")
private const val FLAVOR_KEY = "FLAVOR_KEY"
const val SHARED_PREFERENCES_NAME = "Env switcher"

class BuildConfigProviderImpl @Inject constructor(
    private val context: Context
) : BuildConfigProvider {

    companion object {
        // Flavor and build type names
        const val DEVEL = "devel"
        const val BETA = "beta"
        const val STAGING = "staging"
        const val PROD = "prod"
        const val RELEASE = "release"
        const val DEBUG = "debug"
    }

    private var preferences: SharedPreferences = createSharedPreferences()
    private val gson = Gson()
    /**
     * TypeToken keeps the generic CacheRecord<String> type, which Gson needs to read and write the
     * record despite type erasure.
     */
    private val flavorType = object : TypeToken<CacheRecord<String>>() {}.type

    override var flavor: String
        set(selectedFlavor) = setToCacheFlavor(selectedFlavor)
        get() = getCachedFlavor().data ?: PROD

    override fun allFlavors(): List<String> = BuildConfig.SET_OF_FLAVORS

    override val buildVariant: String
        get() = BuildConfig.BUILD_TYPE

    override val flavorMap: Map<String, String>
        get() = if (isReleaseBuild) buildConfigurationFor(RELEASE) else buildConfigurationFor(flavor)

    override val flavorConfig: FlavorConfig
        get() = when (flavor) {
            STAGING -> FlavorConfig.STAGING
            BETA -> FlavorConfig.BETA
            DEVEL -> FlavorConfig.DEVEL
            else -> FlavorConfig.PROD
        }

    override val isReleaseBuild: Boolean
        get() = buildVariant == RELEASE && flavor == PROD

    override fun shouldEnableCrashlytics() = buildVariant != DEBUG || flavor != PROD


    private fun buildConfigurationFor(flavorName: String) =
        lazy {
            // For example, flavor "beta" reads the field BETA_MAP.
            getFieldFromBuildConfig(BuildConfig::class.java, "${flavorName.uppercase(Locale.ENGLISH)}_MAP")
        }.value

    private fun getFieldFromBuildConfig(clazz: Class<*>, fieldName: String): Map<String, String> {
        // Reads a static field, hence the null receiver. getField throws NoSuchFieldException when
        // no such public field exists.
        return clazz.getField(fieldName).get(null) as MutableMap<String, String>
    }

    // ------- Shared preferences helpers -------
    private fun createSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences(sharedPreferencesName(), Context.MODE_PRIVATE)
    }

    private fun sharedPreferencesName(): String = SHARED_PREFERENCES_NAME

    private fun getCachedFlavor(): CacheResponse<String?> = readRecord(FLAVOR_KEY, flavorType)

    private fun setToCacheFlavor(flavor: String) = saveRecord(FLAVOR_KEY, flavor, flavorType)

    private fun <T> readRecord(key: String, type: Type): CacheResponse<T?> {
        val json = preferences.getString(key, null)
        if (json.isNullOrEmpty()) return CacheResponse.empty()

        // Malformed JSON becomes null here and is reported as expired instead of throwing.
        val record = runCatching {
            gson.fromJson<CacheRecord<T>>(json, type)
        }.getOrNull()

        return if (record != null && !record.isExpired) {
            return CacheResponse.success(record.value)
        } else {
            CacheResponse.expired()
        }
    }

    private fun <T> saveRecord(key: String, data: T, type: Type) {
        preferences.edit().run {
            // -1 marks a record that never expires
            putString(key, gson.toJson(CacheRecord(data, -1L), type))
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            apply()
        }
    }
}
