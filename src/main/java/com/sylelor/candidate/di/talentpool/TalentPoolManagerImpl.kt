/*
 * Implements TalentPoolManager by passing each call and its arguments straight to
 * TalentPoolApisExecutor and returning its Single unchanged, so threading and error handling come
 * from the executor or the subscriber.
 */
package com.sylelor.candidate.di.talentpool

import com.sylelor.candidate.di.net.model.errors.ApiError
import com.sylelor.candidate.di.net.talentpool.TalentPoolApisExecutor
import com.sylelor.candidate.di.net.talentpool.model.TalentPoolBrand
import com.sylelor.candidate.models.Response
import io.reactivex.Single
import javax.inject.Inject

class TalentPoolManagerImpl @Inject constructor(private val talentPoolApisExecutor: TalentPoolApisExecutor) :
    TalentPoolManager {
    override fun getTalentPoolBrands(): Single<Response<List<TalentPoolBrand>, ApiError>> {
        return talentPoolApisExecutor.getTalentPoolBrands()
    }

    /**
     * brandId and id are forwarded in the same order they arrive, so the caller must pass them in
     * the executor's order.
     */
    override fun optOutFromBrand(brandId: Long, id: Long): Single<Response<String, ApiError>> {
        return talentPoolApisExecutor.optOutFromBrand(brandId, id)
    }

    override fun optInFromBrand(brandId: Long, id: Long): Single<Response<String, ApiError>> {
        return talentPoolApisExecutor.optInFromBrand(brandId, id)
    }
}
