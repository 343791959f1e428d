// Stand-in for Amplify's AuthNextSignInStep (Amplify Android, not served): what a sign-in needs next; the custom
// MFA challenge comes as additional info (CHALLENGE_NAME, CODE_DELIVERY_DESTINATION, ...).
package com.amplifyframework.auth.result;

import java.util.Map;

public final class AuthNextSignInStep {

    private final Map<String, String> additionalInfo;

    public AuthNextSignInStep(Map<String, String> additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public Map<String, String> getAdditionalInfo() {
        return additionalInfo;
    }
}
