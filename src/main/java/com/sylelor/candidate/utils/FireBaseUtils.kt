/*
 * Reads a raw resource into a string and parses it with Gson into a FireBaseConfigWrapper,
 * returning null if reading fails.
 */
package com.sylelor.candidate.utils

import android.content.Context
import com.google.gson.Gson
import com.sylelor.candidate.models.FireBaseConfigWrapper

object FireBaseUtils {

    @JvmStatic
    fun readGoogleServicesGson(context: Context, resource: Int): FireBaseConfigWrapper? {
        val json: String
        try {
            val inputStream = context.resources.openRawResource(resource)
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes)
            inputStream.close()
            // Bytes are decoded with the platform default charset.
            json = String(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        // Gson parse errors are not caught here, unlike read errors.
        return Gson().fromJson(
            json,
            FireBaseConfigWrapper::class.java
        )
    }

}
