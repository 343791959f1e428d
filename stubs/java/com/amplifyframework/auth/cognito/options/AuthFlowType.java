// Stand-in for Amplify Cognito's AuthFlowType (Amplify Android, not served): the sign-in flow asked for.
package com.amplifyframework.auth.cognito.options;

public enum AuthFlowType {
    CUSTOM_AUTH_WITH_SRP
}
