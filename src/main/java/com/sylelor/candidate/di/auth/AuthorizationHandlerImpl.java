/*
 * Tracks whether a user is signed in and acts on sign-in and sign-out. mIsUserLoggedIn caches
 * AmplifyAuthManager's answer: onAuthorizationSuccessful sets it, logOut clears it along with the
 * stored user details and session, and invalidateCache forgets it so that the next isUserLoggedIn
 * asks Amplify again. Sign-in and log out are each announced synchronously to the registered
 * listeners, on the calling thread.
 */
package com.sylelor.candidate.di.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sylelor.candidate.R;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManager;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;
import com.sylelor.candidate.di.preferences.ApplicationPreferences;
import com.sylelor.candidate.launcher.LandingPageActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.annotation.Nullable;
import javax.inject.Inject;

public class AuthorizationHandlerImpl implements AuthorizationHandler {

    @Inject
    ApplicationPreferences mApplicationPreferences;
    @Inject
    ApplicationLifeCycleListener mApplicationLifeCycleListener;
    @Inject
    AmplifyAuthManager mAmplifyAuthManager;

    private final Context mContext;
    /**
     * Copy-on-write: duplicate registrations are ignored, and a listener may register while others
     * are being notified.
     */
    private final Set<AuthStatusListener> mAuthStatusListeners = new CopyOnWriteArraySet<>();

    // The kept session state: null until known, then whether a user is signed in.
    @Nullable
    private volatile Boolean mIsUserLoggedIn;

    public AuthorizationHandlerImpl(Context context) {
        mContext = context;
        ApplicationDependencyInjector.inject(context, this);
        // Must come after inject, which sets mAmplifyAuthManager; the callback logs out as an
        // expired session and relaunches the app.
        mAmplifyAuthManager.subscribeToUserState(() -> logOut(true, true));
    }

    @Override
    public void registerForAuthStatus(AuthStatusListener listener) {
        mAuthStatusListeners.add(listener);
    }

    @Override
    public Single<Boolean> isUserLoggedIn() {
        final Boolean isUserLoggedIn = mIsUserLoggedIn;
        if (isUserLoggedIn != null) {
            return Single.just(isUserLoggedIn);
        }
        // Only a successful answer is cached; an error leaves the state unknown, so the next call
        // asks Amplify again.
        return mAmplifyAuthManager.isUserLoggedIn().doOnSuccess(loggedIn -> mIsUserLoggedIn = loggedIn);
    }

    @Override
    public boolean userHasValidSession() {
        // Only a known false fails the first test, so an unknown state with stored user details
        // counts as a valid session.
        return !Boolean.FALSE.equals(mIsUserLoggedIn) && mApplicationPreferences.getUserDetails() != null;
    }

    @Override
    public void onAuthorizationSuccessful() {
        mIsUserLoggedIn = true;
        notifyAuthStatus(AuthStatus.AUTHORIZED);
    }

    @Override
    public Single<Object> logOut(boolean isSessionExpired, boolean relaunchApp) {
        // State, stored details and listeners change before Amplify is asked, so they reflect the
        // log out even if the sign-out fails.
        mIsUserLoggedIn = false;
        mApplicationPreferences.updateUserDetails(null);
        mApplicationPreferences.updateUserSession(null);
        notifyAuthStatus(AuthStatus.UNAUTHORIZED);

        // cache() lets the subscription below and any caller's subscription share one sign-out,
        // one toast and one relaunch.
        final Single<Object> logout = mAmplifyAuthManager.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent((result, error) -> {
                    if (isSessionExpired) {
                        Toast.makeText(mContext, R.string.session_expired_message, Toast.LENGTH_LONG).show();
                    }
                    if (relaunchApp) {
                        relaunchApp();
                    }
                })
                .cache();
        // Callers may drop the result, so the sign out runs now.
        logout.subscribe(result -> {
        }, error -> {
        });
        return logout;
    }

    @Override
    public void invalidateCache(boolean relaunchApp) {
        mIsUserLoggedIn = null;
        if (relaunchApp) {
            relaunchApp();
        }
    }

    private void relaunchApp() {
        final Activity currentActivity = mApplicationLifeCycleListener.getCurrentActivity();
        final Context context = currentActivity != null ? currentActivity : mContext;
        // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK removes the old
        // activities so the landing page begins a fresh task.
        context.startActivity(new Intent(context, LandingPageActivity.class)
                .putExtra("logout", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    private void notifyAuthStatus(AuthStatus authStatus) {
        for (AuthStatusListener listener : mAuthStatusListeners) {
            listener.onAuthStatusChanged(authStatus);
        }
    }
}
