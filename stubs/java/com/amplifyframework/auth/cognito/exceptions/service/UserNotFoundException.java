// Stand-in for Amplify Cognito's UserNotFoundException (Amplify Android, not served): no such account.
package com.amplifyframework.auth.cognito.exceptions.service;

import com.amplifyframework.auth.AuthException;

public class UserNotFoundException extends AuthException {

    private static final long serialVersionUID = 1L;

    public UserNotFoundException(String message, Throwable cause) {
        super(message, "Check the user name or sign up first.", cause);
    }
}
