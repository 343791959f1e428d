// Stand-in for Amplify Cognito's UserMFAPreference (Amplify Android, not served): a user's MFA methods
// (type of a first-commit closure).
package com.amplifyframework.auth.cognito;

import java.util.Set;

public final class UserMFAPreference {

    private final Set<String> enabled;
    private final String preferred;

    public UserMFAPreference(Set<String> enabled, String preferred) {
        this.enabled = enabled;
        this.preferred = preferred;
    }

    public Set<String> getEnabled() {
        return enabled;
    }

    public String getPreferred() {
        return preferred;
    }
}
