/*
 * Runs the secondary authentication request through the Retrofit service held by ApisExecutor and
 * hands the Call, with the caller's callback, to enqueueCall. The base URL comes from
 * SECONDARY_AUTHENTICATION_DOMAIN and is replaced when onDomainsChanged receives a different
 * non-empty URL.
 */
package com.sylelor.candidate.di.net.userauth;

import android.content.Context;
import android.text.TextUtils;

import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.ApisExecutor;
import com.sylelor.candidate.di.net.model.LegacyApiResponse;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.SecondaryAuthenticationRequest;
import com.sylelor.candidate.models.SecondaryAuthenticationResponse;
import com.sylelor.candidate.models.Urls;

import retrofit2.Call;

public class SecondaryAuthenticationApisExecutorImpl extends ApisExecutor<SecondaryAuthenticationApis> implements SecondaryAuthenticationApisExecutor {

    public SecondaryAuthenticationApisExecutorImpl(Context context) {
        // Passes true as the last ApisExecutor flag, where the notification and version executors
        // pass false.
        super(context, SylelorBuildConfig.INSTANCE.getValue("SECONDARY_AUTHENTICATION_DOMAIN"), SecondaryAuthenticationApis.class, true);
    }

    @Override
    public void authenticate(SecondaryAuthenticationRequest request, ApiCallback<SecondaryAuthenticationResponse, ApiError> apiCallback) {
        // The request object goes to the service unchanged.
        Call<LegacyApiResponse<SecondaryAuthenticationResponse>> call = mApiService.authenticate(request);
        enqueueCall(call, apiCallback);
    }

    @Override
    protected void onDomainsChanged(Urls urls) {
        // Null Urls or an empty URL are ignored. A URL equal to the build value also leaves the
        // service alone, so the service is rebuilt only for a real change.
        if (urls != null && !TextUtils.isEmpty(urls.getSecondaryAuthenticationUrl())) {
            if (!urls.getSecondaryAuthenticationUrl().equals(SylelorBuildConfig.INSTANCE.getValue("SECONDARY_AUTHENTICATION_DOMAIN"))) {
                invalidateServiceDomain(urls.getSecondaryAuthenticationUrl(), SecondaryAuthenticationApis.class);
            }
        }
    }
}
