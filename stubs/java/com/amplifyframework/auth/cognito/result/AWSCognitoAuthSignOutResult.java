// Stand-in for Amplify Cognito's AWSCognitoAuthSignOutResult (Amplify Android, not served): a sign-out that
// completed, completed only on this device (the server could not revoke the tokens), or failed.
package com.amplifyframework.auth.cognito.result;

import com.amplifyframework.auth.AuthException;

public abstract class AWSCognitoAuthSignOutResult {

    private AWSCognitoAuthSignOutResult() {
    }

    /** The step of a partial sign-out that failed. */
    public static final class StepError {
        private final AuthException exception;

        public StepError(AuthException exception) {
            this.exception = exception;
        }

        public AuthException getException() {
            return exception;
        }
    }

    public static final class CompleteSignOut extends AWSCognitoAuthSignOutResult {
    }

    public static final class PartialSignOut extends AWSCognitoAuthSignOutResult {
        /**
         * One StepError class serves all three steps here, where Amplify has a separate error type
         * for the hosted UI, global sign-out and token revocation.
         */
        private final StepError hostedUIError;
        private final StepError globalSignOutError;
        private final StepError revokeTokenError;

        public PartialSignOut(StepError hostedUIError, StepError globalSignOutError, StepError revokeTokenError) {
            this.hostedUIError = hostedUIError;
            this.globalSignOutError = globalSignOutError;
            this.revokeTokenError = revokeTokenError;
        }

        public StepError getHostedUIError() {
            return hostedUIError;
        }

        public StepError getGlobalSignOutError() {
            return globalSignOutError;
        }

        public StepError getRevokeTokenError() {
            return revokeTokenError;
        }
    }

    public static final class FailedSignOut extends AWSCognitoAuthSignOutResult {
        private final AuthException exception;

        public FailedSignOut(AuthException exception) {
            this.exception = exception;
        }

        public AuthException getException() {
            return exception;
        }
    }
}
