/*
 * Declares the Retrofit endpoints for the talent pool: one GET lists brands, and two POSTs opt a
 * candidate out of or into a brand. Each response comes inside a StandardApiResponse envelope.
 */
package com.sylelor.candidate.di.net.talentpool

import com.sylelor.candidate.di.net.model.StandardApiResponse
import com.sylelor.candidate.di.net.talentpool.model.TalentPoolBrandsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TalentPoolApis {
    @GET("api/v1/candidate/talent_pool/brands")
    fun getTalentPoolBrands(): Call<StandardApiResponse<TalentPoolBrandsResponse>>

    /**
     * Both path segments are filled from the arguments, and the reply carries only a String
     * payload.
     */
    @POST("api/v1/brands/{brand_id}/candidates/{id}/opt-out")
    fun optOutFromBrand(
        @Path("brand_id") brandId: Long,
        @Path("id") id: Long
    ): Call<StandardApiResponse<String>>

    @POST("api/v1/brands/{brand_id}/candidates/{id}/opt-in")
    fun optInFromBrand(
        @Path("brand_id") brandId: Long,
        @Path("id") id: Long
    ): Call<StandardApiResponse<String>>
}
