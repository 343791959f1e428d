/*
 * Declares the app's authentication operations. Each returns an RxJava Single that emits once or
 * fails, and subscribeToUserState registers callbacks for when tokens become invalid.
 */
package com.sylelor.candidate.di.auth.amplify;

import androidx.fragment.app.FragmentActivity;

import com.sylelor.candidate.di.auth.amplify.result.CustomAuthSignInResult;

import io.reactivex.Single;

public interface AmplifyAuthManager {
    Single<Object> logout();

    Single<Object> signUp(String email, String password, String phoneNumber, String recaptchaToken);

    Single<CustomAuthSignInResult> signIn(String username, String password, String recaptchaToken);

    Single<Object> changePassword(String oldPassword, String newPassword);

    Single<Boolean> isUserLoggedIn();

    Single<Object> signInWithGoogle(FragmentActivity fragmentActivity);

    Single<Object> signInWithFacebook(FragmentActivity fragmentActivity);

    Single<Object> signInWithLinkedIn(FragmentActivity fragmentActivity);

    void subscribeToUserState(OnUserStateChanged onUserStateChanged);

    /**
     * Continues a sign-in that stopped at a challenge, passing the user's answer as text.
     */
    Single<CustomAuthSignInResult> confirmSignIn(String text);
}
