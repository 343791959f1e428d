/*
 * Turns a failure raised during Amplify sign-in into an AmplifyException the caller can act on, or
 * null when nothing matches. Credential errors are checked first. Next it looks for an
 * AmazonServiceException on the throwable or its direct cause, and maps the text after the first
 * colon of its error message onto an AmplifyValidationType by exact constant name. An existing
 * AmplifyException is passed through only when no service exception is present.
 */
package com.sylelor.candidate.di.auth.amplify.exception;

import com.amazonaws.AmazonServiceException;
import com.amplifyframework.AmplifyException;
import com.amplifyframework.auth.cognito.exceptions.service.UserNotFoundException;
import com.amplifyframework.auth.exceptions.NotAuthorizedException;
import com.google.common.base.Optional;
import com.google.common.collect.Iterables;

import java.util.Arrays;

import javax.annotation.Nullable;

public final class AmplifyAuthExceptionHandler {

    /**
     * The throwable must be non-null, since getCause is called on it; only the throwable and its
     * immediate cause are inspected, not deeper causes.
     */
    public static AmplifyException create(Throwable throwable) {
        if (throwable instanceof NotAuthorizedException || throwable.getCause() instanceof NotAuthorizedException || throwable instanceof UserNotFoundException) {
            return new AmplifyValidationException(AmplifyValidationException.AmplifyValidationType.INVALID_CREDENTIALS);
        }
        final AmazonServiceException awsException;
        if (throwable instanceof AmazonServiceException) {
            awsException = (AmazonServiceException) throwable;
        } else if (throwable.getCause() instanceof AmazonServiceException) {
            awsException = (AmazonServiceException) throwable.getCause();
        } else {
            awsException = null;
        }
        // When a service exception is found but its message yields no known type, null is returned
        // even if the throwable is itself an AmplifyException, because that case sits in an
        // else-if branch.
        if (awsException != null) {
            final String validationType = getValidationExceptionType(awsException.getErrorMessage());
            if (validationType == null) {
                return null;
            }
            final Optional<AmplifyValidationException.AmplifyValidationType> validationTypeOptional = getAuthTypeForValidation(validationType);
            if (validationTypeOptional.isPresent()) {
                return new AmplifyValidationException(validationTypeOptional.get());
            }
        } else if (throwable instanceof AmplifyException) {
            return (AmplifyException) throwable;
        }
        return null;
    }

    @Nullable
    private static String getValidationExceptionType(String errorMessage) {
        // Example: "Error:USER_NOT_MAPPED." splits into ["Error", "USER_NOT_MAPPED."] and returns
        // "USER_NOT_MAPPED"; whitespace is not trimmed, and text after a second colon is dropped.
        final String[] split = errorMessage.split(":");
        if (split.length > 1) {
            return split[1].replace(".", "");
        }
        return null;
    }

    /**
     * Returns Optional.absent when no constant's name equals validationName exactly, which
     * includes a null validationName.
     */
    public static Optional<AmplifyValidationException.AmplifyValidationType> getAuthTypeForValidation(String validationName) {
        return Iterables.tryFind(Arrays.asList(AmplifyValidationException.AmplifyValidationType.values()),
                input -> (input != null) && input.name().equals(validationName));
    }
}
