// Stand-in for Amplify's AmplifyException (Amplify Android, not served): base of every error the sign-in stand-in reports.
package com.amplifyframework;

public class AmplifyException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String recoverySuggestion;

    public AmplifyException(String message, Throwable cause, String recoverySuggestion) {
        super(message, cause);
        this.recoverySuggestion = recoverySuggestion;
    }

    public String getRecoverySuggestion() {
        return recoverySuggestion;
    }
}
