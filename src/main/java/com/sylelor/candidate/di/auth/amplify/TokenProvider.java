/*
 * Exposes cached Cognito access and refresh tokens, an expiry check, and Singles that reload them
 * from the session.
 */
package com.sylelor.candidate.di.auth.amplify;

import com.amplifyframework.auth.cognito.AWSCognitoAuthSession;

import io.reactivex.Single;

public interface TokenProvider {

    boolean isAccessTokenExpired();

    String getAccessToken();

    String getRefreshToken();

    Single<String> refreshToken();

    Single<AWSCognitoAuthSession> fetchAuthSession();
}
