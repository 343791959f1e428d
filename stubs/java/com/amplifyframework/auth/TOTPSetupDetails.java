// Stand-in for Amplify's TOTPSetupDetails (Amplify Android, not served): secret of an authenticator-app set-up
// (type of a first-commit closure).
package com.amplifyframework.auth;

public final class TOTPSetupDetails {

    private final String sharedSecret;

    public TOTPSetupDetails(String sharedSecret) {
        this.sharedSecret = sharedSecret;
    }

    public String getSharedSecret() {
        return sharedSecret;
    }
}
