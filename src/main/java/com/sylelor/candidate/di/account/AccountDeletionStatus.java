/*
 * Whether account deletion needs a password, needs none, or is refused.
 */
package com.sylelor.candidate.di.account;

public enum AccountDeletionStatus {
    PasswordRequired, NoPasswordRequired, CannotDelete
}
