/*
 * Drives the sign-in steps against AmplifyAuthManager and remembers the latest verification
 * challenge between them. login clears that challenge and starts over. confirmSignIn,
 * switchSignInMFAMethod and resendMFACode answer the pending challenge, and resendMFACode needs a
 * challenge recorded by an earlier step. Each step's result passes through handleSignIn, which
 * records any new challenge, refreshes tokens once sign-in completes and turns Amplify failures
 * into AuthError.
 */
package com.sylelor.candidate.di.auth;

import android.content.Context;

import com.amplifyframework.AmplifyException;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManager;
import com.sylelor.candidate.di.auth.amplify.TokenProvider;
import com.sylelor.candidate.di.auth.amplify.result.AuthSignInChallenge;
import com.sylelor.candidate.di.auth.amplify.result.CustomAuthSignInResult;
import com.sylelor.candidate.di.auth.amplify.result.MFAMethodType;
import com.sylelor.candidate.di.auth.result.SylelorAuthSignInResult;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import io.reactivex.Single;

import javax.annotation.Nullable;
import javax.inject.Inject;

/**
 * The verification challenge is answered through Amplify's confirmSignIn: with the code, or with a
 * method's switch code to have a code sent by that method; the current method's switch code sends
 * a new code.
 */
public class LoginManagerImpl implements LoginManager {

    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    AmplifyAuthManager mAmplifyAuthManager;
    @Inject
    TokenProvider mTokenProvider;

    @Nullable
    private AuthSignInChallenge mChallenge;

    public LoginManagerImpl(Context context) {
        ApplicationDependencyInjector.inject(context, this);
    }

    @Override
    public Single<SylelorAuthSignInResult> login(String username, String password, String recaptchaToken) {
        mChallenge = null;
        return handleSignIn(mAmplifyAuthManager.signIn(username, password, recaptchaToken));
    }

    @Override
    public Single<SylelorAuthSignInResult> confirmSignIn(String code) {
        return handleSignIn(mAmplifyAuthManager.confirmSignIn(code));
    }

    @Override
    public Single<SylelorAuthSignInResult> resendMFACode() {
        if (mChallenge == null) {
            // This error is an IllegalStateException rather than an AuthError, because it does not
            // pass through handleSignIn.
            return Single.error(new IllegalStateException("No verification challenge to resend"));
        }
        return switchSignInMFAMethod(mChallenge.getChallengeName());
    }

    @Override
    public Single<SylelorAuthSignInResult> switchSignInMFAMethod(MFAMethodType methodType) {
        return handleSignIn(mAmplifyAuthManager.confirmSignIn(methodType.getSwitchCode()));
    }

    private Single<SylelorAuthSignInResult> handleSignIn(Single<CustomAuthSignInResult> signIn) {
        // Only AmplifyException is wrapped; any other error, such as a non-Amplify failure from
        // refreshToken, passes through unchanged.
        return signIn
                .flatMap(result -> {
                    if (result.getVerificationChallenge() != null) {
                        mChallenge = result.getVerificationChallenge();
                    }
                    final SylelorAuthSignInResult signInResult = new SylelorAuthSignInResult()
                            .setSignInComplete(result.isSignInComplete())
                            .setChallenge(result.getVerificationChallenge());
                    if (!result.isSignInComplete()) {
                        // An incomplete result is returned at once, with no token refresh.
                        return Single.just(signInResult);
                    }
                    // Cleared before the refresh, so a failed refresh still leaves no challenge to
                    // resend.
                    mChallenge = null;
                    // The new session's tokens sign the calls that follow.
                    return mTokenProvider.refreshToken().map(token -> signInResult);
                })
                .onErrorResumeNext(throwable -> Single.error(throwable instanceof AmplifyException
                        ? AuthError.create((AmplifyException) throwable) : throwable));
    }
}
