// Stand-in for Amplify's AuthSession (Amplify Android, not served): whether a user is signed in.
package com.amplifyframework.auth;

public class AuthSession {

    private final boolean signedIn;

    public AuthSession(boolean signedIn) {
        this.signedIn = signedIn;
    }

    public boolean isSignedIn() {
        return signedIn;
    }
}
