// Stand-in for Amplify's AuthUserAttributeKey (Amplify Android, not served): the name of a user attribute.
package com.amplifyframework.auth;

public final class AuthUserAttributeKey {

    private final String keyString;

    private AuthUserAttributeKey(String keyString) {
        this.keyString = keyString;
    }

    public static AuthUserAttributeKey email() {
        return new AuthUserAttributeKey("email");
    }

    public static AuthUserAttributeKey phoneNumber() {
        return new AuthUserAttributeKey("phone_number");
    }

    public String getKeyString() {
        return keyString;
    }
}
