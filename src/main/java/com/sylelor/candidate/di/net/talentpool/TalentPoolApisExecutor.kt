/*
 * Rx-facing contract for talent pool calls: each method returns a Single of Response holding
 * either the payload or an ApiError, so callers never touch Retrofit Call objects.
 */
package com.sylelor.candidate.di.net.talentpool

import com.sylelor.candidate.di.net.model.errors.ApiError
import com.sylelor.candidate.di.net.talentpool.model.TalentPoolBrand
import com.sylelor.candidate.models.Response

import io.reactivex.Single

interface TalentPoolApisExecutor {
    fun getTalentPoolBrands(): Single<Response<List<TalentPoolBrand>, ApiError>>

    fun optOutFromBrand(brandId: Long, id: Long): Single<Response<String, ApiError>>

    fun optInFromBrand(brandId: Long, id: Long): Single<Response<String, ApiError>>
}
