// Stand-in for Amplify's AuthSignInResult (Amplify Android, not served): signed in, or the challenge to answer next.
package com.amplifyframework.auth.result;

public final class AuthSignInResult {

    private final boolean signedIn;
    private final AuthNextSignInStep nextStep;

    public AuthSignInResult(boolean signedIn, AuthNextSignInStep nextStep) {
        this.signedIn = signedIn;
        this.nextStep = nextStep;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public AuthNextSignInStep getNextStep() {
        return nextStep;
    }
}
