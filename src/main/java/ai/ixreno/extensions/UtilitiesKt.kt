/*
 * Unit conversions using the system display density, Bundle flattening and a connectivity toast.
 */
@file:JvmName("UtilitiesKt")

package ai.ixreno.extensions

import ai.ixreno.solve.R
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.widget.Toast

/**
 * Truncates toward zero; with density 2.0, 5 becomes 2.
 */
fun Int.getDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()
fun Int.getPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Bundle.toMap(): Map<String, String?> {
    val map: MutableMap<String, String?> = HashMap()
    for (key in keySet()) {
        // Non-string values map to null, not to their text.
        map[key] = getString(key)
    }
    return map
}

fun Context.toastConnectionProblem() {
    Toast.makeText(this, getString(R.string.no_internet_connection_toast), Toast.LENGTH_SHORT).show()
}
