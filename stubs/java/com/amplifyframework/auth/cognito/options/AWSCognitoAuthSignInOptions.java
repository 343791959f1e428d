// Stand-in for Amplify Cognito's AWSCognitoAuthSignInOptions (Amplify Android, not served): metadata sent with a sign-in.
package com.amplifyframework.auth.cognito.options;

import java.util.Collections;
import java.util.Map;

public final class AWSCognitoAuthSignInOptions {

    private final Map<String, String> metadata;
    private final AuthFlowType authFlowType;

    private AWSCognitoAuthSignInOptions(Map<String, String> metadata, AuthFlowType authFlowType) {
        this.metadata = metadata;
        this.authFlowType = authFlowType;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public AuthFlowType getAuthFlowType() {
        return authFlowType;
    }

    /**
     * Amplify offers this builder through a static AWSCognitoAuthSignInOptions.builder(); this
     * stub has none, so callers construct it directly.
     */
    public static final class CognitoBuilder {
        private Map<String, String> metadata = Collections.emptyMap();
        private AuthFlowType authFlowType;

        public CognitoBuilder metadata(Map<String, String> metadata) {
            this.metadata = metadata;
            return this;
        }

        public CognitoBuilder authFlowType(AuthFlowType authFlowType) {
            this.authFlowType = authFlowType;
            return this;
        }

        public AWSCognitoAuthSignInOptions build() {
            return new AWSCognitoAuthSignInOptions(metadata, authFlowType);
        }
    }
}
