/*
 * Carries one nullable error message that Moshi reads from and writes to JSON.
 */
package ai.ixreno.core

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class IxrenoErrorData(
    public val error: String?,
)
