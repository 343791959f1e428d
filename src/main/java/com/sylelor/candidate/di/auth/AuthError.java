/*
 * Wraps a sign-in failure from either Amplify or the API in one exception and picks the text to
 * show for it. Both factories first try to reduce the failure to an AmplifyValidationType through
 * AmplifyAuthExceptionHandler. getLocalizedMessage prefers that type's message, then a
 * method-specific invalid-code message, then the API's own text, then a generic string.
 */
package com.sylelor.candidate.di.auth;

import android.content.Context;
import android.text.TextUtils;

import com.amplifyframework.AmplifyException;
import com.google.common.base.Optional;
import com.sylelor.candidate.R;
import com.sylelor.candidate.di.auth.amplify.exception.AmplifyAuthExceptionHandler;
import com.sylelor.candidate.di.auth.amplify.exception.AmplifyValidationException;
import com.sylelor.candidate.di.auth.amplify.exception.AmplifyValidationException.AmplifyValidationType;
import com.sylelor.candidate.di.auth.amplify.exception.InvalidConfirmationCodeException;
import com.sylelor.candidate.di.net.model.errors.ApiError;

import javax.annotation.Nullable;

/**
 * A sign-in, sign-up or session error, from Amplify or from the API, with the message to show.
 */
public final class AuthError extends Exception {

    @Nullable
    private final AmplifyException mAmplifyException;
    @Nullable
    private final ApiError mApiError;
    @Nullable
    private final AmplifyValidationType mValidationType;

    private AuthError(@Nullable AmplifyException amplifyException, @Nullable ApiError apiError,
                      @Nullable AmplifyValidationType validationType) {
        // The message comes from the Amplify exception, else from the API error, else is null;
        // only the Amplify exception becomes the cause.
        super(amplifyException != null ? amplifyException.getMessage() : apiError != null ? apiError.getMessage() : null,
                amplifyException);
        mAmplifyException = amplifyException;
        mApiError = apiError;
        mValidationType = validationType;
    }

    public static AuthError create(AmplifyException exception) {
        final AmplifyException handled = AmplifyAuthExceptionHandler.create(exception);
        // A null from the handler means it has no replacement, so the original exception is kept.
        final AmplifyException amplifyException = handled != null ? handled : exception;
        return new AuthError(amplifyException, null, amplifyException instanceof AmplifyValidationException
                ? ((AmplifyValidationException) amplifyException).getType() : null);
    }

    public static AuthError create(@Nullable ApiError apiError) {
        // A null error or a null code skips the lookup and leaves the validation type null.
        final Optional<AmplifyValidationType> validationType = apiError == null || apiError.getCode() == null
                ? Optional.absent() : AmplifyAuthExceptionHandler.getAuthTypeForValidation(apiError.getCode());
        return new AuthError(null, apiError, validationType.orNull());
    }

    @Nullable
    public AmplifyException getAmplifyException() {
        return mAmplifyException;
    }

    public boolean isUserNotMapped() {
        return mValidationType == AmplifyValidationType.USER_NOT_MAPPED;
    }

    public String getLocalizedMessage(Context context) {
        if (mValidationType != null) {
            // The validation type wins even when an API message is present: an ApiError whose code
            // maps to a type shows that type's string, not its own text.
            return context.getString(mValidationType.getMessageRes());
        }
        if (mAmplifyException instanceof InvalidConfirmationCodeException) {
            return context.getString(((InvalidConfirmationCodeException) mAmplifyException)
                    .getMfaMethodType().getInvalidVerificationCodeErrorMessage());
        }
        // An empty API message falls through to the generic string.
        if (mApiError != null && !TextUtils.isEmpty(mApiError.getMessage())) {
            return mApiError.getMessage();
        }
        return context.getString(R.string.some_thing_went_wrong);
    }
}
