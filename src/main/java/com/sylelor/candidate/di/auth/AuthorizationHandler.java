package com.sylelor.candidate.di.auth;

import io.reactivex.Single;

public interface AuthorizationHandler {

    interface AuthStatusListener {
        void onAuthStatusChanged(AuthStatus authStatus);
    }

    /**
     * Listeners hear of changes only: AUTHORIZED after a sign-in, UNAUTHORIZED after a log out.
     */
    void registerForAuthStatus(AuthStatusListener listener);

    Single<Boolean> isUserLoggedIn();

    boolean userHasValidSession();

    void onAuthorizationSuccessful();

    /**
     * Clears the session at once and signs out of Amplify; the returned Single gives the sign-out result.
     *
     * @param isSessionExpired tells the user that the session has expired
     * @param relaunchApp      sends the user to the landing screen once signed out
     */
    Single<Object> logOut(boolean isSessionExpired, boolean relaunchApp);

    /**
     * Drops the kept session state so that it is read again, and relaunches the app when asked.
     */
    void invalidateCache(boolean relaunchApp);
}
