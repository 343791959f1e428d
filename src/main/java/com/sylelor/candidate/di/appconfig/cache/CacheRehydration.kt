/*
 * Stores three maintenance-related values in a private SharedPreferences file. Each value is
 * written as a Gson JSON string and read back through a matching TypeToken type. The properties
 * read and write the preferences directly with no in-memory copy, so every get returns the latest
 * stored value. A listener registered at construction wipes the file when the auth status turns
 * UNAUTHORIZED, then writes back only the maintenance action date.
 */
package com.sylelor.candidate.di.appconfig.cache

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sylelor.candidate.di.auth.AuthStatus
import com.sylelor.candidate.di.auth.AuthorizationHandler
import com.sylelor.candidate.models.MaintenanceMode
import com.sylelor.candidate.utils.DatesUtil
import java.lang.reflect.Type
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Persists whether the cache should be invalidated because of maintenance mode, together with
 * the current maintenance mode and the maintenance action date.
 *
 * The flag defaults to true when nothing has been stored yet.
 *
 * When the user becomes unauthorized, the preferences are cleared, keeping only the
 * maintenance action date.
 */
@Singleton
class CacheRehydration @Inject constructor(context: Context, authorizationHandler: AuthorizationHandler) {

    val gson = Gson()

    /**
     * Subclassing TypeToken captures the generic type at runtime; the Type objects are built once
     * below and reused for every Gson call.
     */
    private class IsCacheInvalidatedType : TypeToken<Boolean>() {}
    private class MaintenanceActionDateType : TypeToken<String>() {}
    private class MaintenanceModeType : TypeToken<MaintenanceMode>() {}

    private val isCacheInvalidatedType = IsCacheInvalidatedType().getType()
    private val maintenanceActionDateType = MaintenanceActionDateType().getType()
    private val maintenanceModeType = MaintenanceModeType().getType()

    private var preferences: SharedPreferences? = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    init {
        authorizationHandler.registerForAuthStatus { authStatus ->
            if (authStatus == AuthStatus.UNAUTHORIZED) {
                clear()
            }
        }
    }

    /**
     * Stored as the JSON text "true" or "false". A missing key or missing preferences yields true,
     * so a fresh install starts with the cache marked invalidated.
     */
    var isCacheInvalidatedForMaintenance: Boolean
        get() = preferences?.getString(KEY_IS_CACHE_INVALIDATED_FOR_MAINTENANCE, null)
                ?.let { gson.fromJson<Boolean>(it, isCacheInvalidatedType) }
                ?: true
        set(isInvalidated) {
            preferences
                    ?.edit()
                    ?.putString(KEY_IS_CACHE_INVALIDATED_FOR_MAINTENANCE, gson.toJson(isInvalidated, isCacheInvalidatedType))
                    ?.apply()
        }

    var maintenanceActionDate: Date?
        get() = preferences?.getString(KEY_MAINTENANCE_ACTION_DATE, null)?.let {
            // The stored value is a JSON-quoted string in ISO_DATE_FORMAT, so Gson unwraps it
            // before DatesUtil parses it.
            val dateString = gson.fromJson<String>(it, maintenanceActionDateType)
            DatesUtil.parseDate(dateString, DatesUtil.ISO_DATE_FORMAT)
        }
        set(maintenanceActionDateTime) {
            // Assigning null writes nothing, so the stored date cannot be removed through this
            // setter; only a non-null date replaces it.
            maintenanceActionDateTime?.let {
                preferences
                        ?.edit()
                        ?.putString(KEY_MAINTENANCE_ACTION_DATE, gson.toJson(DatesUtil.formatDate(it, DatesUtil.ISO_DATE_FORMAT), maintenanceActionDateType))
                        ?.apply()
            }
        }

    var maintenanceMode: MaintenanceMode?
        get() = preferences?.getString(KEY_MAINTENANCE_MODE, null)
                ?.let { gson.fromJson<MaintenanceMode>(it, maintenanceModeType) }
        set(mode) {
            // Gson serializes null as the text "null", which the getter turns back into null, so
            // assigning null stores a value that reads as absent.
            preferences
                    ?.edit()
                    ?.putString(KEY_MAINTENANCE_MODE, gson.toJson(mode, maintenanceModeType))
                    ?.apply()
        }

    private fun clear() {
        // Must be read before the clear below, because apply() updates the in-memory preferences
        // at once and a later read would return null.
        val previousMaintenanceActionDate = maintenanceActionDate // Kept across the clear
        preferences?.edit()?.clear()?.apply()
        // Rewritten with a second edit after the clear. When no date was stored, the setter skips
        // the write and the file stays empty.
        maintenanceActionDate = previousMaintenanceActionDate
    }

    companion object {
        /**
         * Derived from the class's fully qualified name, so the file name changes if the class is
         * moved or renamed.
         */
        private val PREFERENCES_NAME = CacheRehydration::class.java.name + "_PREFERENCES"
        private const val KEY_IS_CACHE_INVALIDATED_FOR_MAINTENANCE = "KEY_IS_CACHE_INVALIDATED_FOR_MAINTENANCE"
        private const val KEY_MAINTENANCE_ACTION_DATE = "KEY_MAINTENANCE_ACTION_DATE"
        private const val KEY_MAINTENANCE_MODE = "KEY_MAINTENANCE_MODE"
    }
}
