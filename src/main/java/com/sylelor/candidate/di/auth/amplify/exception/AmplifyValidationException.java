/*
 * Auth exception carrying one AmplifyValidationType, whose constants map validation failures to
 * user-facing string resources; AmplifyAuthExceptionHandler builds it when a service error message
 * names a constant or the credentials are rejected.
 */
package com.sylelor.candidate.di.auth.amplify.exception;

import com.amplifyframework.auth.AuthException;
import com.sylelor.candidate.R;

public class AmplifyValidationException extends AuthException {

    private final AmplifyValidationType type;

    /**
     * The constant's name fills both string arguments and the message of a plain Exception passed
     * as the cause, so the exception's own text is the raw constant name; callers get the
     * localized text through getType().getMessageRes().
     */
    public AmplifyValidationException(AmplifyValidationType type) {
        super(type.name(), type.name(), new Exception(type.name()));
        this.type = type;
    }

    public AmplifyValidationType getType() {
        return type;
    }

    /**
     * Types of Exceptions that could be thrown by Amplify Identity Provider
     */
    public enum AmplifyValidationType {
        /**
         * Constant names must match the error-message text exactly, because the handler compares
         * against name(); several constants share R.string.some_thing_went_wrong, so the user sees
         * the same message for them.
         */
        INVALID_CREDENTIALS(R.string.invalid_credentials),
        INVALID_USERNAME_OR_PASSWORD(R.string.auth_error_incorrect_username_password),
        USER_NOT_MAPPED(R.string.account_almost_ready),
        GOOGLE_RECAPTCHA_TOKEN_REQUIRED(R.string.some_thing_went_wrong),
        INVALID_PREFERRED_USERNAME(R.string.some_thing_went_wrong),
        INVALID_EMAIL_ADDRESS(R.string.auth_error_invalid_email),
        EMAIL_ADDRESS_REQUIRED(R.string.email_address_required),
        USER_MISSING_REQUIRED_ATTRIBUTES(R.string.missing_required_attributes),
        INVALID_PHONE_NUMBER(R.string.auth_error_invalid_phone_number),
        INVALID_GOOGLE_RECAPTCHA_TOKEN(R.string.some_thing_went_wrong),
        USER_ALREADY_MAPPED(R.string.auth_error_user_already_mapped),
        EXTERNAL_USER(R.string.log_with_your_enterprise_account);

        private final int messageRes;

        AmplifyValidationType(int messageRes) {
            this.messageRes = messageRes;
        }

        public int getMessageRes() {
            return messageRes;
        }
    }
}
