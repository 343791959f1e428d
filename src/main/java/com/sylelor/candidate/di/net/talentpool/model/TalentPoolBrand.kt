/*
 * Gson model of one talent pool brand. The external name and logo link may be absent, while the
 * two flags report opt-out and employee status.
 */
package com.sylelor.candidate.di.net.talentpool.model

import com.google.gson.annotations.SerializedName

data class TalentPoolBrand(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("external_name")
    val externalName: String?,
    @SerializedName("logo_href")
    val logoHref: String?,
    @SerializedName("is_opted_out")
    val isOptOut: Boolean,
    @SerializedName("user_has_employee_status_tag")
    val isUserEmployeeInBrand: Boolean,
)
