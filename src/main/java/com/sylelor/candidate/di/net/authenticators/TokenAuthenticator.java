/*
 * OkHttp authenticator that retries a challenged request with a bearer token, refreshing it when
 * needed, and logs the user out when retries run out or no token can be obtained. authenticate
 * counts how many prior responses the chain has; past one retry it schedules logout and returns
 * null, which tells OkHttp to stop. Otherwise it compares the token the failed request carried
 * with the provider's current one and refreshes only when a retry or an empty token coincides with
 * both tokens matching. Logout always runs on the main executor, and the method is synchronized so
 * concurrent challenges are handled one at a time.
 */
package com.sylelor.candidate.di.net.authenticators;

import android.content.Context;
import android.text.TextUtils;

import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.auth.amplify.TokenProvider;
import com.sylelor.candidate.utils.AppExecutors;

import javax.inject.Inject;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {

    //region Vars

    @Inject
    TokenProvider mTokenProvider;

    @Inject
    AuthorizationHandler mAuthorizationHandler;

    private static final String AUTHORIZATION = "Authorization";
    private static final String BEARER = "Bearer";

    //endregion

    public TokenAuthenticator(Context context) {
        ApplicationDependencyInjector.inject(context, this);
    }

    @Override
    public synchronized Request authenticate(Route route, Response response) {

        int retryCount = getResponseRetryCount(response);

        // A response with two prior responses gives a count of 2, so the third challenge on one
        // call ends the session.
        if (retryCount > 1) {
            AppExecutors.mainExecutor().execute(() -> mAuthorizationHandler.logOut(true, false));
            return null;
        }

        return createSignedRequest(response);
    }

    private Request createSignedRequest(Response response) {

        Request request = null;

        try {

            String currentToken = mTokenProvider.getAccessToken();
            String requestToken = getRequestToken(response.request());

            int sessionRetryCount = getResponseRetryCount(response);

            // Check we have a token and this is not a retry with non matching token.
            if ((sessionRetryCount > 0 || TextUtils.isEmpty(currentToken)) && hasSameToken(currentToken, requestToken)) {
                try {
                    // blockingGet holds the OkHttp thread until the refresh finishes, which is why
                    // calls are serialized.
                    currentToken = mTokenProvider.refreshToken().blockingGet();
                } catch (Exception e) {
                    // Keep the current token.
                }
            }

            // A missing token ends in the logout below.
            if (currentToken == null) {
                throw new IllegalStateException("Token is null");
            }

            request = signRequestWithToken(response, currentToken);

        } catch (Exception e) {
            // Any failure, including the null token above, schedules logout and leaves request
            // null so OkHttp gives up.
            AppExecutors.mainExecutor().execute(() -> mAuthorizationHandler.logOut(false, true));
        }

        return request;
    }

    private Request signRequestWithToken(Response response, String accessToken) {
        return response.request()
                .newBuilder()
                .header(AUTHORIZATION, BEARER + " " + accessToken)
                .build();
    }

    /**
     * Follows the priorResponse chain; a first challenge has no prior response and counts 0.
     */
    private int getResponseRetryCount(Response response) {

        int retryCount = 0;
        Response priorResponse = response.priorResponse();

        while (priorResponse != null) {
            retryCount++;
            priorResponse = priorResponse.priorResponse();
        }

        return retryCount;
    }

    private boolean hasSameToken(String currentToken, String retryToken) {

        // Both empty counts as a match, so a request sent without a token can still trigger a
        // refresh.
        if (TextUtils.isEmpty(currentToken) && TextUtils.isEmpty(retryToken)) {
            return true;
        }

        if (!TextUtils.isEmpty(currentToken) && !TextUtils.isEmpty(retryToken)) {
            return retryToken.equals(currentToken);
        }

        // Exactly one side empty is treated as a mismatch.
        return false;
    }

    private String getRequestToken(Request request) {

        String authorizationHeader = request.header(AUTHORIZATION);

        if (TextUtils.isEmpty(authorizationHeader)) {
            return null;
        }

        // For "Bearer abc" the start index is 0 + 6 + 1 = 7, giving "abc".
        int startIndex = authorizationHeader.indexOf(BEARER) + BEARER.length() + 1;
        return authorizationHeader.substring(startIndex);
    }
}
