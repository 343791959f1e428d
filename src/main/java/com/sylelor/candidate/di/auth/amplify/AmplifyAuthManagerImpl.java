/*
 * Wraps Amplify's Cognito auth callbacks in RxJava Singles and adds app metadata to sign-up and
 * sign-in requests. Every sign-in and sign-up path runs logout first and starts the new session
 * only after it emits. Social sign-ins then refresh the tokens cached by the injected
 * TokenProvider. The constructor registers the Cognito plugin and configures Amplify, so it must
 * finish before any other call. An AWSMobileClient user-state listener forwards invalid-token
 * sign-outs to the registered OnUserStateChanged callbacks.
 */
package com.sylelor.candidate.di.auth.amplify;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.amazonaws.internal.keyvaluestore.AWSKeyValueStore;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.UserState;
import com.amplifyframework.AmplifyException;
import com.amplifyframework.auth.AuthProvider;
import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.AuthUserAttribute;
import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions;
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignUpOptions;
import com.amplifyframework.auth.cognito.options.AuthFlowType;
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult;
import com.amplifyframework.auth.result.AuthSignInResult;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.AmplifyConfiguration;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.auth.amplify.exception.AmplifyAuthExceptionHandler;
import com.sylelor.candidate.di.auth.amplify.result.CustomAuthSignInResult;
import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

public class AmplifyAuthManagerImpl implements AmplifyAuthManager {

    /**
     * These pairs go out as validation data on sign-up and as metadata on sign-in, so both
     * requests carry the same identifiers.
     */
    private static final String SYSTEM_NAME_KEY = "systemName";
    private static final String APP_NAME_KEY = "appName";
    private static final String SYSTEM_NAME_VALUE = "ANDROID";
    private static final String APP_NAME_VALUE = "JS";
    /**
     * Sign-up always sends this entry; sign-in sends it only when the token is non-empty.
     */
    private static final String GOOGLE_RECAPTCHA_KEY = "google_recaptcha";
    private static final String COGNITO_IDENTITY_PROVIDER_CACHE = "CognitoIdentityProviderCache";

    private static final String LINKED_IN_AUTH_PROVIDER = "Linkedin";

    private final Context mContext;

    /**
     * Set by ApplicationDependencyInjector in the constructor. isUserLoggedIn and the social
     * sign-ins use it.
     */
    @Inject
    TokenProvider mTokenProvider;

    /**
     * Because this is a HashSet, registering the same listener twice keeps one entry, and
     * notification order is unspecified.
     */
    private final Set<OnUserStateChanged> onUserStateChangedListeners = new HashSet<>();

    public AmplifyAuthManagerImpl(Context context) {
        this.mContext = context;
        // Injection runs first, so mTokenProvider is set before any other method can use it.
        ApplicationDependencyInjector.inject(context, this);
        try {
            // The plugin is added before configure so the flavor-specific configuration resource
            // applies to it.
            Amplify.addPlugin(new AWSCognitoAuthPlugin());
            Amplify.configure(AmplifyConfiguration.fromConfigFile(mContext,
                    SylelorBuildConfig.INSTANCE.getFlavorConfig().getAmplifyConfigurationResId()),
                    mContext);
            AWSMobileClient.getInstance().addUserStateListener(userStateDetails -> {
                // Only the invalid-user-pool-token sign-out is forwarded; every other state change
                // is ignored.
                if (userStateDetails.getUserState() == UserState.SIGNED_OUT_USER_POOLS_TOKENS_INVALID) {
                    notifyUserStateChangedListeners();
                }
            });
        } catch (AmplifyException error) {
            error.printStackTrace();
        }
    }

    /**
     * Signs out, then runs the SRP custom-auth sign-in and wraps the result. logout() is invoked
     * here, so its cache clearing happens when signIn is called, not when the Single is
     * subscribed.
     */
    @Override
    public Single<CustomAuthSignInResult> signIn(String email, String password, String recaptchaToken) {
        return logout()
                .flatMap(aVoid -> amplifySignIn(email, password, recaptchaToken)
                        .map(CustomAuthSignInResult::create));
    }

    /**
     * Failures go through AmplifyAuthExceptionHandler, falling back to the raw error when it
     * returns null. tryOnError drops the error if the subscriber has already disposed.
     */
    @Override
    public Single<CustomAuthSignInResult> confirmSignIn(String userAnswer) {
        return Single.create(emitter -> Amplify.Auth.confirmSignIn(userAnswer,
                result -> emitter.onSuccess(CustomAuthSignInResult.create(result)),
                error -> {
                    AmplifyException exceptionHandled = AmplifyAuthExceptionHandler.create(error);
                    emitter.tryOnError(exceptionHandled != null ? exceptionHandled : error);
                }
        ));
    }

    /**
     * Registers a user under a fresh UUID username, then runs logout, sign-up and signIn in that
     * order. signIn logs out once more and signs that UUID in with a null reCAPTCHA token. The
     * emitted value is the sign-in's CustomAuthSignInResult, not the sign-up result.
     */
    @Override
    public Single<Object> signUp(String email, String password, String phoneNumber, String recaptchaToken) {
        Map<String, String> validationData = new HashMap<>();
        validationData.put(SYSTEM_NAME_KEY, SYSTEM_NAME_VALUE);
        validationData.put(APP_NAME_KEY, APP_NAME_VALUE);
        validationData.put(GOOGLE_RECAPTCHA_KEY, recaptchaToken);
        List<AuthUserAttribute> attributes = new ArrayList<>();
        attributes.add(new AuthUserAttribute(AuthUserAttributeKey.email(), email));
        attributes.add(new AuthUserAttribute(AuthUserAttributeKey.phoneNumber(), phoneNumber));
        AWSCognitoAuthSignUpOptions options = AWSCognitoAuthSignUpOptions.builder()
                .validationData(validationData)
                .userAttributes(attributes)
                .build();
        // The Cognito username is a random UUID; email and phone are sent as attributes
        String username = UUID.randomUUID().toString();
        // Single.create is lazy, so the sign-up request is made only after logout emits.
        Single<Object> signUpSingle = Single.create(emitter -> Amplify.Auth.signUp(username,
                password,
                options,
                emitter::onSuccess,
                error -> {
                    AmplifyException exceptionHandled = AmplifyAuthExceptionHandler.create(error);
                    emitter.tryOnError(exceptionHandled != null ? exceptionHandled : error);
                }
        ));
        // Example: sign-up succeeds for a UUID, then signIn(uuid, password, null) runs.
        // amplifySignIn sees an empty token and sends only systemName and appName.
        return logout()
                .flatMap(aVoid -> signUpSingle.flatMap(aVoid1 -> signIn(username, password, null)));
    }

    /**
     * Clears the identity provider cache immediately, then signs out. A complete sign-out emits
     * true. A partial one emits the first error found, checking hosted UI, then global sign-out,
     * then revoke token, and emits true if none is set. A failed sign-out emits its exception.
     */
    @Override
    public Single<Object> logout() {
        new AWSKeyValueStore(mContext, COGNITO_IDENTITY_PROVIDER_CACHE, true).clear();
        return Single.create(emitter -> Amplify.Auth.signOut(result -> {
            if (result instanceof AWSCognitoAuthSignOutResult.CompleteSignOut) {
                emitter.onSuccess(true);
            } else if (result instanceof AWSCognitoAuthSignOutResult.PartialSignOut) {
                AWSCognitoAuthSignOutResult.PartialSignOut partialSignOutResult =
                        (AWSCognitoAuthSignOutResult.PartialSignOut) result;
                if (partialSignOutResult.getHostedUIError() != null) {
                    emitter.onError(partialSignOutResult.getHostedUIError().getException());
                } else if (partialSignOutResult.getGlobalSignOutError() != null) {
                    emitter.onError(partialSignOutResult.getGlobalSignOutError().getException());
                } else if (partialSignOutResult.getRevokeTokenError() != null) {
                    emitter.onError(partialSignOutResult.getRevokeTokenError().getException());
                } else {
                    emitter.onSuccess(true);
                }
            } else if (result instanceof AWSCognitoAuthSignOutResult.FailedSignOut) {
                AWSCognitoAuthSignOutResult.FailedSignOut error = (AWSCognitoAuthSignOutResult.FailedSignOut) result;
                emitter.onError(error.getException());
            }
        }));
    }

    @Override
    public Single<Object> changePassword(String oldPassword, String newPassword) {
        return Single.create(emitter -> Amplify.Auth.updatePassword(oldPassword, newPassword,
                () -> emitter.onSuccess(new Object()),
                error -> {
                    AmplifyException exceptionHandled = AmplifyAuthExceptionHandler.create(error);
                    emitter.tryOnError(exceptionHandled != null ? exceptionHandled : error);
                }
        ));
    }

    /**
     * Fetching the session also refreshes TokenProvider's cached tokens. Any fetch error becomes
     * false instead of a failure.
     */
    @Override
    public Single<Boolean> isUserLoggedIn() {
        return mTokenProvider.fetchAuthSession()
                .map(AuthSession::isSignedIn)
                .onErrorReturn(throwable -> false);
    }

    /**
     * Signs out, opens the Google Web UI from the activity, then refreshes tokens. The emitted
     * value is the access token from refreshToken, not the Web UI result.
     */
    @Override
    public Single<Object> signInWithGoogle(FragmentActivity fragmentActivity) {
        // Built lazily, so the browser flow starts only after logout emits.
        Single<Object> signInWithGoogleSingle = Single.create(emitter ->
                Amplify.Auth.signInWithSocialWebUI(
                        AuthProvider.google(),
                        fragmentActivity,
                        emitter::onSuccess,
                        emitter::onError
                ));

        return logout().flatMap(aVoid -> signInWithGoogleSingle
                .flatMap(aVoid1 -> mTokenProvider.refreshToken()));
    }

    /**
     * Follows the same logout, Web UI and token-refresh sequence as signInWithGoogle, with the
     * Facebook provider.
     */
    @Override
    public Single<Object> signInWithFacebook(FragmentActivity fragmentActivity) {
        Single<Object> signInWithFacebookSingle = Single.create(emitter ->
                Amplify.Auth.signInWithSocialWebUI(
                        AuthProvider.facebook(),
                        fragmentActivity,
                        emitter::onSuccess,
                        emitter::onError
                ));
        return logout().flatMap(aVoid -> signInWithFacebookSingle
                .flatMap(aVoid1 -> mTokenProvider.refreshToken()));
    }

    /**
     * Follows the same sequence as the other social sign-ins, using the custom provider name.
     */
    @Override
    public Single<Object> signInWithLinkedIn(FragmentActivity fragmentActivity) {
        Single<Object> signInWithLinkedInSingle = Single.create(emitter ->
                Amplify.Auth.signInWithSocialWebUI(
                        AuthProvider.custom(LINKED_IN_AUTH_PROVIDER),
                        fragmentActivity,
                        emitter::onSuccess,
                        emitter::onError
                ));
        return logout().flatMap(aVoid -> signInWithLinkedInSingle
                .flatMap(aVoid1 -> mTokenProvider.refreshToken()));
    }

    /**
     * A listener is called from the AWSMobileClient user-state callback whenever it reports
     * invalid user pool tokens.
     */
    @Override
    public void subscribeToUserState(OnUserStateChanged onUserStateChanged) {
        onUserStateChangedListeners.add(onUserStateChanged);
    }

    private void notifyUserStateChangedListeners() {
        for (OnUserStateChanged listener : onUserStateChangedListeners) {
            listener.onInvalidTokens();
        }
    }

    /**
     * Builds a fresh metadata map for each subscription and omits the reCAPTCHA key when the token
     * is null or empty. Signs in with CUSTOM_AUTH_WITH_SRP, and confirmSignIn answers any
     * challenge this flow returns.
     */
    private Single<AuthSignInResult> amplifySignIn(String email, String password, String recaptchaToken) {
        return Single.create(emitter -> {
            java.util.Map<String, String> validationData = new HashMap<>();
            validationData.put(SYSTEM_NAME_KEY, SYSTEM_NAME_VALUE);
            validationData.put(APP_NAME_KEY, APP_NAME_VALUE);
            if (!TextUtils.isEmpty(recaptchaToken)) {
                validationData.put(GOOGLE_RECAPTCHA_KEY, recaptchaToken);
            }
            AWSCognitoAuthSignInOptions options = new AWSCognitoAuthSignInOptions.CognitoBuilder()
                    .metadata(validationData)
                    .authFlowType(AuthFlowType.CUSTOM_AUTH_WITH_SRP)
                    .build();
            Amplify.Auth.signIn(email,
                    password,
                    options,
                    emitter::onSuccess,
                    error -> {
                        AmplifyException exceptionHandled = AmplifyAuthExceptionHandler.create(error);
                        emitter.tryOnError(exceptionHandled != null ? exceptionHandled : error);
                    }
            );
        });
    }
}
