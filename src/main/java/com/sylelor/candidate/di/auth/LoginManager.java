package com.sylelor.candidate.di.auth;

import com.sylelor.candidate.di.auth.amplify.result.MFAMethodType;
import com.sylelor.candidate.di.auth.result.SylelorAuthSignInResult;

import io.reactivex.Single;

/**
 * Signs a user in with user name and password, then answers the two-step verification challenge.
 * Errors from the sign-in service come as {@link AuthError}.
 */
public interface LoginManager {

    Single<SylelorAuthSignInResult> login(String username, String password, String recaptchaToken);

    Single<SylelorAuthSignInResult> confirmSignIn(String code);

    Single<SylelorAuthSignInResult> resendMFACode();

    Single<SylelorAuthSignInResult> switchSignInMFAMethod(MFAMethodType methodType);
}
