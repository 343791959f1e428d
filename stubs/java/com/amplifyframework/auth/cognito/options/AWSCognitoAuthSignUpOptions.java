// Stand-in for Amplify Cognito's AWSCognitoAuthSignUpOptions (Amplify Android, not served): attributes and
// validation data sent with a sign-up.
package com.amplifyframework.auth.cognito.options;

import com.amplifyframework.auth.AuthUserAttribute;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AWSCognitoAuthSignUpOptions {

    private final List<AuthUserAttribute> userAttributes;
    private final Map<String, String> validationData;

    private AWSCognitoAuthSignUpOptions(List<AuthUserAttribute> userAttributes, Map<String, String> validationData) {
        this.userAttributes = userAttributes;
        this.validationData = validationData;
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<AuthUserAttribute> getUserAttributes() {
        return userAttributes;
    }

    public Map<String, String> getValidationData() {
        return validationData;
    }

    /**
     * Unlike Amplify's builder, this one has no userAttribute(key, value) for adding a single
     * attribute, so only a whole list can be set.
     */
    public static final class Builder {
        private List<AuthUserAttribute> userAttributes = Collections.emptyList();
        private Map<String, String> validationData = Collections.emptyMap();

        public Builder userAttributes(List<AuthUserAttribute> userAttributes) {
            this.userAttributes = userAttributes;
            return this;
        }

        public Builder validationData(Map<String, String> validationData) {
            this.validationData = validationData;
            return this;
        }

        public AWSCognitoAuthSignUpOptions build() {
            return new AWSCognitoAuthSignUpOptions(userAttributes, validationData);
        }
    }
}
