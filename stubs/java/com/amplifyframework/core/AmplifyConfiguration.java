// Stand-in for Amplify's AmplifyConfiguration (Amplify Android, not served): the parsed
// res/raw/<flavor>_amplify_configuration.json, which gives each plugin its settings (the sign-in address).
package com.amplifyframework.core;

import android.content.Context;

import com.amplifyframework.AmplifyException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class AmplifyConfiguration {

    private final JsonObject json;

    private AmplifyConfiguration(JsonObject json) {
        this.json = json;
    }

    public static AmplifyConfiguration fromConfigFile(Context context, int configFileResourceId) throws AmplifyException {
        try (InputStream in = context.getResources().openRawResource(configFileResourceId)) {
            return new AmplifyConfiguration(
                    JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (Exception e) {
            throw new AmplifyException("Could not read the Amplify configuration file.", e,
                    "Check that res/raw holds the configuration as a JSON object.");
        }
    }

    /** The settings of one plugin of a category ("auth" / "awsCognitoAuthPlugin"), or null. */
    JsonObject forPlugin(String category, String pluginKey) {
        JsonObject categoryJson = json.getAsJsonObject(category);
        JsonObject plugins = categoryJson != null ? categoryJson.getAsJsonObject("plugins") : null;
        return plugins != null ? plugins.getAsJsonObject(pluginKey) : null;
    }
}
