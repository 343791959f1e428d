/*
 * Mutable sign-in outcome built up by chained setters, combining the completion flag, any pending
 * MFA challenge and the signed-in user.
 */
package com.sylelor.candidate.di.auth.result;

import com.sylelor.candidate.di.auth.amplify.result.AuthSignInChallenge;
import com.sylelor.candidate.models.User;

import javax.annotation.Nullable;

public final class SylelorAuthSignInResult {

    /**
     * Defaults to false, and challenge and user default to null, until the setters run.
     */
    private boolean isSignInComplete;
    @Nullable
    private AuthSignInChallenge challenge;
    @Nullable
    private User user;

    public boolean isSignInComplete() {
        return isSignInComplete;
    }

    @Nullable
    public AuthSignInChallenge getChallenge() {
        return challenge;
    }

    @Nullable
    public User getUser() {
        return user;
    }

    /**
     * Each setter returns this so calls can be chained on one instance; no copy is made.
     */
    public SylelorAuthSignInResult setSignInComplete(boolean signInComplete) {
        isSignInComplete = signInComplete;
        return this;
    }

    public SylelorAuthSignInResult setChallenge(@Nullable AuthSignInChallenge challenge) {
        this.challenge = challenge;
        return this;
    }

    public SylelorAuthSignInResult setUser(@Nullable User user) {
        this.user = user;
        return this;
    }
}
