/*
 * Wraps a single nullable event string that Moshi maps to and from JSON.
 */
package ai.ixreno.core

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class IxrenoEventMessageData(
    val event: String?,
)
