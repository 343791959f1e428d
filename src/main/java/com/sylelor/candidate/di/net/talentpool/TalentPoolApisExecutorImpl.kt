/*
 * Runs the talent pool Retrofit calls on top of ApisExecutor, starting from the TALENT_POOL_DOMAIN
 * build value and switching domains when a new talent pool URL arrives. Each call goes through
 * enqueueCallRx to become a Single of Response, and only the brand listing reshapes its payload.
 */
package com.sylelor.candidate.di.net.talentpool

import android.content.Context
import android.text.TextUtils

import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig
import com.sylelor.candidate.di.net.ApisExecutor
import com.sylelor.candidate.di.net.model.errors.ApiError
import com.sylelor.candidate.di.net.talentpool.model.TalentPoolBrand
import com.sylelor.candidate.models.Response
import com.sylelor.candidate.models.Urls

import io.reactivex.Single

import javax.inject.Inject

class TalentPoolApisExecutorImpl @Inject constructor(context: Context) :
    ApisExecutor<TalentPoolApis>(
        context, SylelorBuildConfig.getValue("TALENT_POOL_DOMAIN"), TalentPoolApis::class.java,
        false
    ),
    TalentPoolApisExecutor {
    override fun onDomainsChanged(urls: Urls?) {
        urls?.let {
            // Ignores an empty URL and one equal to the build-time domain, so only a different,
            // non-empty talent pool URL rebuilds the service.
            if (!TextUtils.isEmpty(urls.talentPoolUrl) && urls.talentPoolUrl != SylelorBuildConfig.getValue(
                    "TALENT_POOL_DOMAIN"
                )
            ) {
                invalidateServiceDomain(urls.talentPoolUrl, TalentPoolApis::class.java)
            }
        }
    }

    override fun getTalentPoolBrands(): Single<Response<List<TalentPoolBrand>, ApiError>> {
        // Unwraps the envelope to its brand list. A null payload, or a brands field that Gson left
        // null, both yield an empty list.
        return enqueueCallRx(mApiService.getTalentPoolBrands()).map { response ->
            response.map { brandsResponse ->
                (brandsResponse?.brands ?: emptyList())
            }
        }
    }

    override fun optOutFromBrand(
        brandId: Long,
        id: Long
    ): Single<Response<String, ApiError>> {
        return enqueueCallRx(mApiService.optOutFromBrand(brandId, id))
    }

    override fun optInFromBrand(
        brandId: Long,
        id: Long
    ): Single<Response<String, ApiError>> {
        return enqueueCallRx(mApiService.optInFromBrand(brandId, id))
    }
}
