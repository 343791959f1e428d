/*
 * Reduces Amplify's AuthSignInResult to a completion flag plus an optional AuthSignInChallenge
 * parsed from the next step's additional info.
 */
package com.sylelor.candidate.di.auth.amplify.result;

import com.amplifyframework.auth.result.AuthSignInResult;

import java.util.Map;

import javax.annotation.Nullable;

public final class CustomAuthSignInResult {

    private final boolean isSignInComplete;
    @Nullable
    private final AuthSignInChallenge verificationChallenge;

    public CustomAuthSignInResult(boolean isSignInComplete, @Nullable AuthSignInChallenge verificationChallenge) {
        this.isSignInComplete = isSignInComplete;
        this.verificationChallenge = verificationChallenge;
    }

    public boolean isSignInComplete() {
        return isSignInComplete;
    }

    @Nullable
    public AuthSignInChallenge getVerificationChallenge() {
        return verificationChallenge;
    }

    /**
     * A null or empty additional-info map yields no challenge; otherwise the challenge is parsed
     * even when isSignedIn is true, because the two values are read from the result independently.
     */
    public static CustomAuthSignInResult create(AuthSignInResult result) {
        final Map<String, String> extraAttributes = result.getNextStep().getAdditionalInfo();
        final AuthSignInChallenge challenge;
        if (extraAttributes == null || extraAttributes.isEmpty()) {
            challenge = null;
        } else {
            challenge = AuthSignInChallenge.createFromMap(extraAttributes);
        }
        return new CustomAuthSignInResult(result.isSignedIn(), challenge);
    }
}
