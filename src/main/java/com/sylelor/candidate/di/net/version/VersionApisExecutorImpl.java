/*
 * Fetches the app configuration from the version service through the Retrofit service held by
 * ApisExecutor, passing the Call and callback to enqueueCall. It starts on VERSION_DOMAIN and
 * switches base URL when onDomainsChanged supplies a different non-empty mobile version URL.
 */
package com.sylelor.candidate.di.net.version;

import android.content.Context;
import android.text.TextUtils;

import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.ApisExecutor;
import com.sylelor.candidate.di.net.model.StandardApiResponse;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.AppConfig;
import com.sylelor.candidate.models.Urls;

import retrofit2.Call;

public class VersionApisExecutorImpl extends ApisExecutor<VersionApis> implements VersionApisExecutor {

    /**
     * Read once, when the class loads. onDomainsChanged reads the build value again instead of
     * using this field.
     */
    private static final String BASE_URL = SylelorBuildConfig.INSTANCE.getValue("VERSION_DOMAIN");

    public VersionApisExecutorImpl(Context context) {
        super(context, BASE_URL, VersionApis.class, false);
    }

    @Override
    public void checkForUpdate(ApiCallback<AppConfig, ApiError> apiCallback) {
        Call<StandardApiResponse<AppConfig>> call = mApiService.checkForUpdate();
        enqueueCall(call, apiCallback);
    }

    @Override
    protected void onDomainsChanged(Urls urls) {
        // Skipped for null Urls or an empty URL, and for a URL equal to the build value.
        if (urls != null && !TextUtils.isEmpty(urls.getMobileVersionUrl())) {
            if (!urls.getMobileVersionUrl().equals(SylelorBuildConfig.INSTANCE.getValue("VERSION_DOMAIN"))) {
                invalidateServiceDomain(urls.getMobileVersionUrl(), VersionApis.class);
            }
        }
    }
}
