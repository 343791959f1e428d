package com.sylelor.candidate.di.account;

import android.content.Context;

import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.auth.AuthStatus;
import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.net.userauth.SecondaryAuthenticationApisExecutor;
import com.sylelor.candidate.models.AccountDeletionValidationResponse;
import com.sylelor.candidate.models.SecondaryAuthenticationRequest;
import com.sylelor.candidate.models.SecondaryAuthenticationResponse;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.utils.SylelorSharedPreferences;

import javax.annotation.Nullable;
import javax.inject.Inject;

/**
 * Manages account creation and deletion over the core and secondary-authentication API executors,
 * and caches whether the current user may delete the account. The constructor injects its
 * dependencies. It then loads the deletion status at once if a user is already logged in, and
 * loads it again whenever authorization reports AUTHORIZED. Both delete paths log the user out
 * locally before passing success to the caller. getDeleteStatus only reads the cached field, so it
 * returns null until a load succeeds and after a load fails.
 */
public class AccountManagerImpl implements AccountManager {

    /**
     * Written only from the API callbacks in loadAccountDeletionStatus. Null means unknown.
     */
    @Nullable
    private AccountDeletionStatus mAccountDeletionStatus;
    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    SecondaryAuthenticationApisExecutor mSecondaryAuthenticationApisExecutor;
    @Inject
    AuthorizationHandler mAuthorizationHandler;

    public AccountManagerImpl(Context context) {
        // Injection must come first, because the lines below dereference mAuthorizationHandler,
        // which is empty until this call fills it.
        ApplicationDependencyInjector.inject(context, this);
        // Reloads the status on every change to AUTHORIZED, which covers logins that happen after
        // construction.
        mAuthorizationHandler.registerForAuthStatus(authStatus -> {
            if (authStatus == AuthStatus.AUTHORIZED)
                loadAccountDeletionStatus();
        });
        // blockingGet waits for the login check, so the constructor blocks the calling thread
        // until that check resolves.
        if (mAuthorizationHandler.isUserLoggedIn().blockingGet())
            loadAccountDeletionStatus();
    }

    @Override
    public void createAccount(User user, ApiCallback<User, ApiError> callback) {
        mCoreApisExecutor.registerNewUser(user, callback);
    }

    @Override
    public void deleteSocialAccount(ApiCallback<Void, ApiError> callback) {
        mCoreApisExecutor.deleteUserSocialAccount(new ApiCallback<Void, ApiError>() {
            @Override
            public void onSuccess(Void data) {
                // Logout runs before the caller's onSuccess, so the caller is notified only after
                // local logout has been started.
                mAuthorizationHandler.logOut(false, false);
                callback.onSuccess(data);
            }

            @Override
            public void onError(ApiError apiError) {
                callback.onError(apiError);
            }
        });
    }

    @Override
    public void deleteAccount(String encryptedPassword, ApiCallback<Void, ApiError> callback) {
        // Same flow as the social deletion, except the given encryptedPassword is sent to the
        // server unchanged. Errors pass through unaltered.
        mCoreApisExecutor.deleteUserAccount(encryptedPassword, new ApiCallback<Void, ApiError>() {
            @Override
            public void onSuccess(Void data) {
                mAuthorizationHandler.logOut(false, false);
                callback.onSuccess(data);
            }

            @Override
            public void onError(ApiError apiError) {
                callback.onError(apiError);
            }
        });
    }

    @Override
    public void authenticateUserBeforeDelete(String password,
                                             ApiCallback<SecondaryAuthenticationResponse, ApiError> callback) {
        // Wraps the password in a SecondaryAuthenticationRequest. The response and any error go
        // straight to the caller's callback.
        mSecondaryAuthenticationApisExecutor.authenticate(new SecondaryAuthenticationRequest(password), callback);
    }

    @Override
    public void loadAccountDeletionStatus() {
        // The stored user is read once, before the request, and captured by the callback, so the
        // social-login check uses the user as it was when loading began.
        User user = SylelorSharedPreferences.getUserData("sylelor-user", null);
        mCoreApisExecutor.loadAccountDeletionStatus(new ApiCallback<AccountDeletionValidationResponse, ApiError>() {
            @Override
            public void onSuccess(AccountDeletionValidationResponse response) {
                // The server's answer takes priority over login type. For example, canDelete false
                // gives CannotDelete even for a social user. Otherwise social logins need no
                // password and all others need one.
                if (!response.canDelete())
                    mAccountDeletionStatus = AccountDeletionStatus.CannotDelete;
                else if (user.isSocialLogin())
                    mAccountDeletionStatus = AccountDeletionStatus.NoPasswordRequired;
                else
                    mAccountDeletionStatus = AccountDeletionStatus.PasswordRequired;
            }

            @Override
            public void onError(ApiError apiError) {
                // A failed load clears any earlier status rather than keeping a stale value.
                mAccountDeletionStatus = null;
            }
        });
    }

    @Nullable
    @Override
    public AccountDeletionStatus getDeleteStatus() {
        return mAccountDeletionStatus;
    }
}
