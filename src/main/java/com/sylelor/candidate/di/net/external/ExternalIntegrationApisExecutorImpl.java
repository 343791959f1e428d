/*
 * Sets up the external integration Retrofit service on the EXTERNAL_TOKEN_GENERATOR build-config
 * domain. It re-points the service when a different server URL arrives, and it exposes no request
 * methods of its own.
 */
package com.sylelor.candidate.di.net.external;

import android.content.Context;
import android.text.TextUtils;

import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;
import com.sylelor.candidate.di.net.ApisExecutor;
import com.sylelor.candidate.models.Urls;

public class ExternalIntegrationApisExecutorImpl extends ApisExecutor<ExternalIntegrationApis> implements ExternalIntegrationApisExecutor {

    private static final String BASE_URL = SylelorBuildConfig.INSTANCE.getValue("EXTERNAL_TOKEN_GENERATOR");

    public ExternalIntegrationApisExecutorImpl(Context context) {
        super(context, BASE_URL, ExternalIntegrationApis.class, false);
    }

    @Override
    protected void onDomainsChanged(Urls urls) {
        // A null, empty or config-equal token generator URL leaves the service on its current
        // domain.
        if (urls != null && !TextUtils.isEmpty(urls.getExternalTokenGeneratorUrl()) && !urls.getExternalTokenGeneratorUrl().equals(SylelorBuildConfig.INSTANCE.getValue("EXTERNAL_TOKEN_GENERATOR"))){
            invalidateServiceDomain(urls.getExternalTokenGeneratorUrl(), ExternalIntegrationApis.class);
        }
    }
}
