// Stand-in for Amplify's NotAuthorizedException (Amplify Android, not served): wrong password or revoked tokens.
package com.amplifyframework.auth.exceptions;

import com.amplifyframework.auth.AuthException;

public class NotAuthorizedException extends AuthException {

    private static final long serialVersionUID = 1L;

    public NotAuthorizedException(String message, Throwable cause) {
        super(message, "Check the user name and password, or sign in again.", cause);
    }
}
