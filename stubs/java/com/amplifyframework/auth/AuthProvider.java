// Stand-in for Amplify's AuthProvider (Amplify Android, not served): names the identity provider of a social sign-in.
package com.amplifyframework.auth;

public final class AuthProvider {

    private final String providerKey;

    private AuthProvider(String providerKey) {
        this.providerKey = providerKey;
    }

    public static AuthProvider google() {
        return new AuthProvider("Google");
    }

    public static AuthProvider facebook() {
        return new AuthProvider("Facebook");
    }

    public static AuthProvider custom(String providerKey) {
        return new AuthProvider(providerKey);
    }

    public String getProviderKey() {
        return providerKey;
    }
}
