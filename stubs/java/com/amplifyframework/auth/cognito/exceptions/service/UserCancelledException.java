// Stand-in for Amplify Cognito's UserCancelledException (Amplify Android, not served): the user left the web sign-in.
package com.amplifyframework.auth.cognito.exceptions.service;

import com.amplifyframework.auth.AuthException;

public class UserCancelledException extends AuthException {

    private static final long serialVersionUID = 1L;

    public UserCancelledException(String message) {
        super(message, "Sign in again and finish the web sign-in.", null);
    }
}
