// Stand-in for Amplify's AuthDevice (Amplify Android, not served): a remembered device (type of a first-commit closure).
package com.amplifyframework.auth;

public final class AuthDevice {

    private final String id;

    public AuthDevice(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
