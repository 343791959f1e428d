/*
 * Package-private Retrofit declaration of a single GET on api/v1/mobile_versions that returns an
 * AppConfig inside a StandardApiResponse.
 */
package com.sylelor.candidate.di.net.version;

import com.sylelor.candidate.di.net.model.StandardApiResponse;
import com.sylelor.candidate.models.AppConfig;

import retrofit2.Call;
import retrofit2.http.GET;

interface VersionApis {
    @GET("api/v1/mobile_versions")
    Call<StandardApiResponse<AppConfig>> checkForUpdate();
}
