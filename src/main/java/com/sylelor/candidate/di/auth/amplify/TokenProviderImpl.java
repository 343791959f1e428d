/*
 * Caches the access token, refresh token and access-token expiry; fetchAuthSession overwrites them
 * on each successful fetch. The getters and isAccessTokenExpired only read this cache and never
 * fetch.
 */
package com.sylelor.candidate.di.auth.amplify;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amplifyframework.auth.AWSCognitoUserPoolTokens;
import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession;
import com.amplifyframework.core.Amplify;

import io.reactivex.Single;

import java.util.Date;

public class TokenProviderImpl implements TokenProvider {

    private String mAccessToken;

    private String mRefreshToken;

    /**
     * Read from AWSMobileClient rather than the Amplify session. It stays null until a fetch reads
     * it, which counts as expired.
     */
    private Date mAccessTokenExpirationDate;

    @Override
    public Single<String> refreshToken() {
        // fetchAuthSession has already stored both tokens, so this map rewrites the same values
        // and emits the access token.
        return fetchAuthSession()
                .map(authSession -> {
                    mAccessToken = getAccessTokenFromAuthSession(authSession);
                    mRefreshToken = getRefreshTokenFromAuthSession(authSession);
                    return mAccessToken;
                });
    }

    @Override
    public Single<AWSCognitoAuthSession> fetchAuthSession() {
        return Single.create(emitter -> Amplify.Auth.fetchAuthSession(authSession1 -> {
            mAccessToken = getAccessTokenFromAuthSession(authSession1);
            mRefreshToken = getRefreshTokenFromAuthSession(authSession1);
            // Any exception here is ignored, and the previous expiry is kept.
            try {
                mAccessTokenExpirationDate = AWSMobileClient.getInstance().getTokens().getAccessToken().getExpiration();
            } catch (Exception ignored) {
                // no Op
            }
            emitter.onSuccess((AWSCognitoAuthSession) authSession1);
        }, emitter::onError));
    }

    @Override
    public String getAccessToken() {
        return mAccessToken;
    }

    @Override
    public String getRefreshToken() {
        return mRefreshToken;
    }

    @Override
    public boolean isAccessTokenExpired() {
        // Example: with an expiry of 10:00 and a current time of 10:01, after() is true, so the
        // token counts as expired.
        return mAccessTokenExpirationDate == null
                || new Date().after(mAccessTokenExpirationDate);
    }

    private String getAccessTokenFromAuthSession(AuthSession authSession) {
        // getValue() is null when the session holds no user pool tokens, so the token returned is
        // null.
        AWSCognitoUserPoolTokens curAuthTokens = ((AWSCognitoAuthSession) authSession)
                .getUserPoolTokensResult().getValue();
        return curAuthTokens != null ? curAuthTokens.getAccessToken() : null;
    }

    private String getRefreshTokenFromAuthSession(AuthSession authSession) {
        AWSCognitoUserPoolTokens curAuthTokens = ((AWSCognitoAuthSession) authSession)
                .getUserPoolTokensResult().getValue();
        return curAuthTokens != null ? curAuthTokens.getRefreshToken() : null;
    }
}
