// Stand-in for Amplify's AuthCategory (Amplify Android, not served): the Amplify.Auth calls, handed to the plugin.
package com.amplifyframework.auth;

import android.app.Activity;

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions;
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignUpOptions;
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult;
import com.amplifyframework.auth.result.AuthResetPasswordResult;
import com.amplifyframework.auth.result.AuthSignInResult;
import com.amplifyframework.auth.result.AuthSignUpResult;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;

public final class AuthCategory {

    /**
     * Holds a single plugin, while Amplify's categories keep plugins in a map by key and their
     * getPlugin takes that key.
     */
    private volatile AWSCognitoAuthPlugin plugin;

    /** A plugin added again (a new Application in the same process) replaces the former one. */
    public void setPlugin(AWSCognitoAuthPlugin plugin) {
        this.plugin = plugin;
    }

    public AWSCognitoAuthPlugin getPlugin() {
        return plugin;
    }

    private AWSCognitoAuthPlugin plugin() {
        AWSCognitoAuthPlugin current = plugin;
        if (current == null) {
            throw new IllegalStateException("Amplify Auth has no plugin: call Amplify.addPlugin and Amplify.configure.");
        }
        return current;
    }

    public void signUp(String username, String password, AWSCognitoAuthSignUpOptions options,
                       Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        plugin().signUp(username, password, options, onSuccess, onError);
    }

    public void signIn(String username, String password, AWSCognitoAuthSignInOptions options,
                       Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        plugin().signIn(username, password, options, onSuccess, onError);
    }

    public void confirmSignIn(String challengeResponse, Consumer<AuthSignInResult> onSuccess,
                              Consumer<AuthException> onError) {
        plugin().confirmSignIn(challengeResponse, onSuccess, onError);
    }

    public void signInWithSocialWebUI(AuthProvider provider, Activity callingActivity,
                                      Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        plugin().signInWithSocialWebUI(provider, callingActivity, onSuccess, onError);
    }

    public void fetchAuthSession(Consumer<AuthSession> onSuccess, Consumer<AuthException> onError) {
        plugin().fetchAuthSession(onSuccess, onError);
    }

    public void updatePassword(String oldPassword, String newPassword, Action onSuccess,
                               Consumer<AuthException> onError) {
        plugin().updatePassword(oldPassword, newPassword, onSuccess, onError);
    }

    public void resetPassword(String username, Consumer<AuthResetPasswordResult> onSuccess,
                              Consumer<AuthException> onError) {
        plugin().resetPassword(username, onSuccess, onError);
    }

    public void confirmResetPassword(String username, String newPassword, String confirmationCode,
                                     Action onSuccess, Consumer<AuthException> onError) {
        plugin().confirmResetPassword(username, newPassword, confirmationCode, onSuccess, onError);
    }

    public void signOut(Consumer<AWSCognitoAuthSignOutResult> onComplete) {
        plugin().signOut(onComplete);
    }
}
