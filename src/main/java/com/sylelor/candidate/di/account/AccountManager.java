/*
 * Defines account creation and deletion. Every network operation reports through an ApiCallback
 * that carries an ApiError on failure. loadAccountDeletionStatus fills the value that
 * getDeleteStatus later reads, and that value can be null.
 */
package com.sylelor.candidate.di.account;

import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.SecondaryAuthenticationResponse;
import com.sylelor.candidate.models.User;

import javax.annotation.Nullable;

public interface AccountManager {

    void loadAccountDeletionStatus();
    /**
     * Null means the status has not been loaded yet or could not be loaded.
     */
    @Nullable
    AccountDeletionStatus getDeleteStatus();

    void createAccount(User user, ApiCallback<User, ApiError> callback);

    void authenticateUserBeforeDelete(String password, ApiCallback<SecondaryAuthenticationResponse, ApiError> callback);

    void deleteSocialAccount(ApiCallback<Void, ApiError> callback);

    void deleteAccount(String encryptedPassword, ApiCallback<Void, ApiError> callback);
}
