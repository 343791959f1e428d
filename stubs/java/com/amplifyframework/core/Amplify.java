// Stand-in for Amplify's Amplify facade (Amplify Android, not served): holds the Auth category, which the
// sign-in stand-in plugin (AWSCognitoAuthPlugin) serves.
package com.amplifyframework.core;

import android.content.Context;

import com.amplifyframework.AmplifyException;
import com.amplifyframework.auth.AuthCategory;
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;

public final class Amplify {

    public static final AuthCategory Auth = new AuthCategory();

    private Amplify() {
    }

    public static void addPlugin(AWSCognitoAuthPlugin plugin) throws AmplifyException {
        Auth.setPlugin(plugin);
    }

    public static void configure(AmplifyConfiguration configuration, Context context) throws AmplifyException {
        AWSCognitoAuthPlugin plugin = Auth.getPlugin();
        if (plugin == null) {
            throw new AmplifyException("No auth plugin was added.", null, "Call Amplify.addPlugin before configure.");
        }
        plugin.configure(configuration.forPlugin("auth", plugin.getPluginKey()), context);
    }
}
