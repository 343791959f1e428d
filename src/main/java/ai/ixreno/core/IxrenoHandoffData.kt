/*
 * Holds nullable handoff strings and an optional map of extra parameters, serialized by a
 * Moshi-generated adapter.
 */
package ai.ixreno.core

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class IxrenoHandoffData(
    public val event: String?,
    public val name: String?,
    public val email: String?,
    public val question: String?,
    public val integration: String?,
    public val department: String?,
    public val additionalParameters: Map<String, Any>?,
)
