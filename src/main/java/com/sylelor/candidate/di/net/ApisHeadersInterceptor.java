/*
 * Adds app version, OS, user agent and bearer token headers to each outgoing request. An expired
 * token is first refreshed synchronously through the token provider. If that refresh fails, the
 * request goes out without Authorization and the client's authenticator handles the response.
 * Dependencies are injected in the constructor.
 */
package com.sylelor.candidate.di.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.analytics.AnalyticsTracker;
import com.sylelor.candidate.di.auth.amplify.TokenProvider;
import com.sylelor.candidate.utils.UserAgentUtil;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApisHeadersInterceptor implements Interceptor {

    private static final String APP_VERSION = "App-Version";
    private static final String APP_VERSION_VALUE = "JS 4.0.9";

    /**
     * Computed once, at class initialization, from the device's Android release string.
     */
    private static final String OS_VALUE = "Android "+ Build.VERSION.RELEASE;
    private static final String OS = "os";
    private static final String USER_AGENT = "User-Agent";

    private static final String BEARER = "Bearer";
    private static final String AUTHORIZATION = "Authorization";

    @Inject
    TokenProvider mTokenProvider;

    @Inject
    AnalyticsTracker mAnalyticsTracker;

    Context mContext;

    ApisHeadersInterceptor(Context context) {
        ApplicationDependencyInjector.inject(context, this);
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // addHeader appends, so a header already on the request is kept alongside these values.
        Request.Builder requestBuilder = request
                .newBuilder()
                .addHeader(APP_VERSION, APP_VERSION_VALUE)
                .addHeader(OS, OS_VALUE)
                .addHeader(USER_AGENT, UserAgentUtil.getSylelorUserAgent());

        String accessToken = mTokenProvider.getAccessToken();
        if (mTokenProvider.isAccessTokenExpired()) {
            accessToken = null;
            try {
                // blockingGet holds the OkHttp thread until the refresh completes or fails.
                accessToken = mTokenProvider.refreshToken().blockingGet();
            } catch (Exception ignored) {
                // No need to handle it here, which will be handled by authenticator instead
            }
        }

        if (!TextUtils.isEmpty(accessToken)) {
            // For an access token abc the header value becomes "Bearer abc".
            requestBuilder.addHeader(AUTHORIZATION, String.format("%s %s", BEARER, mTokenProvider.getAccessToken()));
        }

        request = requestBuilder.build();

        return chain.proceed(request);
    }
}
