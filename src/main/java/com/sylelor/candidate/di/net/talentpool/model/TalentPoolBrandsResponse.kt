/*
 * Gson payload that holds the brand list from the listing call.
 */
package com.sylelor.candidate.di.net.talentpool.model

import com.google.gson.annotations.SerializedName

data class TalentPoolBrandsResponse(
    @SerializedName("brands")
    val brands: List<TalentPoolBrand>
)
