// Stand-in for Amplify's AWSCognitoUserPoolTokens (Amplify Android, not served): the tokens of a signed-in user,
// issued by the backend stand-in server.
package com.amplifyframework.auth;

public final class AWSCognitoUserPoolTokens {

    private final String accessToken;
    private final String refreshToken;

    public AWSCognitoUserPoolTokens(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
