/*
 * Auth exception for a rejected confirmation code that records which MFA method the code belonged
 * to, with a fixed message and recovery suggestion.
 */
package com.sylelor.candidate.di.auth.amplify.exception;

import com.amplifyframework.auth.AuthException;
import com.sylelor.candidate.di.auth.amplify.result.MFAMethodType;

public final class InvalidConfirmationCodeException extends AuthException {

    private static final long serialVersionUID = 1L;

    private static final String MESSAGE = "Invalid confirmation code.";
    private static final String RECOVERY_SUGGESTION = "Retry operation and send another confirmation code.";

    private final MFAMethodType mfaMethodType;

    /**
     * mfaMethodType must be non-null, because its name() becomes the message of the wrapped cause.
     */
    public InvalidConfirmationCodeException(MFAMethodType mfaMethodType) {
        super(MESSAGE, RECOVERY_SUGGESTION, new Exception(mfaMethodType.name()));
        this.mfaMethodType = mfaMethodType;
    }

    public MFAMethodType getMfaMethodType() {
        return mfaMethodType;
    }
}
