/*
 * Builds a crash report of flavor name, app version, device name, OS version, the stored user's id
 * and email if there is one, and the stack trace, and logs it at error level only when the flavor
 * enables Slack.
 */
package com.sylelor.candidate.di.slack;

import android.content.Context;
import android.util.Log;

import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;
import com.sylelor.candidate.di.preferences.ApplicationPreferences;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.utils.DeviceUtils;

import javax.inject.Inject;

/**
 * No Slack webhook is configured for this build, so the report that would be posted is written to
 * the device log under the Slack tag.
 */
public class SlackLoggerImpl implements SlackLogger {

    private static final String TAG = "Slack";

    @Inject
    ApplicationPreferences mApplicationPreferences;

    public SlackLoggerImpl(Context context) {
        // Fields are injected in the constructor, so mApplicationPreferences is set before
        // logException can read it.
        ApplicationDependencyInjector.inject(context, this);
    }

    @Override
    public void logException(Throwable throwable) {
        if (!SylelorBuildConfig.INSTANCE.getFlavorConfig().getSlackEnabled()) {
            return;
        }
        // With no stored user, the user part is left out and the first line of the report ends at
        // the closing parenthesis after the SDK number.
        final User user = mApplicationPreferences.getUserDetails();
        final String message = "Crash in " + SylelorBuildConfig.INSTANCE.getFlavorConfig().name()
                + " " + DeviceUtils.getAppVersion()
                + " on " + DeviceUtils.getDeviceName() + " (SDK " + DeviceUtils.getOsVersion() + ")"
                + (user != null ? ", user " + user.getId() + " " + user.getEmailAddress() : "")
                + "\n" + Log.getStackTraceString(throwable);
        Log.e(TAG, message);
    }
}
