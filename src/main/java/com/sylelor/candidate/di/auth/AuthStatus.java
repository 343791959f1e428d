/*
 * The two states that AuthorizationHandler sends to its listeners.
 */
package com.sylelor.candidate.di.auth;

public enum AuthStatus {
    AUTHORIZED,
    UNAUTHORIZED
}
