// Stand-in for Amplify's AuthSignUpResult (Amplify Android, not served): the account the sign-up made.
package com.amplifyframework.auth.result;

public final class AuthSignUpResult {

    private final String userId;

    public AuthSignUpResult(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
