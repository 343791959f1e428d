// Stand-in for Amplify's AuthException (Amplify Android, not served): an error of the sign-in stand-in.
package com.amplifyframework.auth;

import com.amplifyframework.AmplifyException;

public class AuthException extends AmplifyException {

    private static final long serialVersionUID = 1L;

    public AuthException(String message, String recoverySuggestion, Throwable cause) {
        super(message, cause, recoverySuggestion);
    }
}
