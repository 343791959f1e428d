/*
 * Sends user identity, screen views and exceptions to Segment's Analytics client, adding user and
 * device details to each view event. The client is built only when the
 * ANALYTICS_DEBUG_MODE_ENABLED constant is true and Google Play Services reports SUCCESS.
 * Otherwise mAnalytics stays null and every tracking method returns without sending anything. The
 * preferences field is filled by field injection at the end of the constructor, so it can be used
 * only once construction has finished. trackPageView funnels into trackView under the fixed event
 * name "pv".
 */
package com.sylelor.candidate.di.analytics;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.preferences.ApplicationPreferences;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.utils.SylelorLog;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import javax.inject.Inject;

public class AnalyticsTrackerImpl implements AnalyticsTracker {

    /**
     * Set by ApplicationDependencyInjector.inject at the end of the constructor, not by the
     * constructor's own code; trackView reads it to find the stored user.
     */
    @Inject
    ApplicationPreferences mApplicationPreferences;

    /**
     * Null when the constant is false or Play Services is unavailable; each tracking method checks
     * for null before using it.
     */
    private Analytics mAnalytics;

    private Context mContext;

    public AnalyticsTrackerImpl(Context context) {
        mContext = context;

        if (Constants.ANALYTICS_DEBUG_MODE_ENABLED && isGooglePlayServicesAvailable()) {
            Analytics.Builder builder = new Analytics.Builder(mContext, "YOUR_SEGMENT_WRITE_KEY");
            mAnalytics = builder.build();
        }

        // Injection runs after the client setup, so mApplicationPreferences is still null while
        // the lines above run.
        ApplicationDependencyInjector.inject(context, this);
    }

    public void trackUser(User user) {
        if (!Constants.ANALYTICS_DEBUG_MODE_ENABLED || mAnalytics == null) {
            return;
        }

        // The id goes in twice: once as a trait, and once, converted by String.valueOf, as the
        // user id passed to identify.
        Traits traits = new Traits();
        traits.put("userId", user.getId());
        traits.put("USER_EMAIL", user.getEmailAddress());
        traits.put("name", user.getFirstName() + " " + user.getLastName());
        traits.put("sdk", "" + android.os.Build.VERSION.SDK_INT);
        traits.put("version_code", 92);
        traits.put("version_name", "4.0.9");

        mAnalytics.identify(String.valueOf(user.getId()), traits, null);
    }

    /**
     * Modifies the caller's Properties in place, adding user fields when a stored user exists,
     * then status, time, component and device fields. Any keys already present under these names
     * are overwritten, and properties must be non-null.
     */
    public void trackView(String component, Properties properties) {
        if (!Constants.ANALYTICS_DEBUG_MODE_ENABLED || mAnalytics == null) {
            return;
        }

        // A null stored user gives status logged_out and no user fields.
        User user = mApplicationPreferences.getUserDetails();
        if (user != null) {
            properties.put("userId", user.getId());
            properties.put("USER_EMAIL", user.getEmailAddress());
            properties.put("name", user.getFirstName() + " " + user.getLastName());

            properties.put("status", "logged_in");
        } else {
            properties.put("status", "logged_out");
        }

        // Epoch milliseconds from System.currentTimeMillis, taken at the moment of this call.
        properties.put("event_time", System.currentTimeMillis());
        properties.put("component", component);

        properties.put("sdk", "" + android.os.Build.VERSION.SDK_INT);

        properties.put("udid", "" + Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
        properties.put("device_name", android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
        properties.put("system_version", android.os.Build.VERSION.RELEASE);
        properties.put("version_code", 92);
        properties.put("version_name", "4.0.9");

        // Logs the fully enriched map as JSON before sending, so the log shows the same properties
        // that track receives.
        SylelorLog.d("---------> " + component + " = " + new Gson().toJson(properties));

        mAnalytics.track(component, properties);
    }

    /**
     * Checks only the constant; when the client is null, trackView returns early, so nothing is
     * sent.
     */
    public void trackPageView(String pageName) {
        if (!Constants.ANALYTICS_DEBUG_MODE_ENABLED) {
            return;
        }

        Properties mProperties = new Properties();
        mProperties.put("APP_VIEW", pageName);
        trackView("pv", mProperties);
    }

    @Override
    public void trackException(Throwable throwable) {
        if (!Constants.ANALYTICS_DEBUG_MODE_ENABLED || mAnalytics == null) {
            return;
        }

        Properties mProperties = new Properties();
        // The full stack trace text becomes the only property; unlike trackView, this adds no user
        // or device fields.
        mProperties.put("message", Log.getStackTraceString(throwable));

        mAnalytics.track("EXCEPTION", mProperties);
    }

    private boolean isGooglePlayServicesAvailable() {
        return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS;
    }

    /**
     * Not gated by the constant: it resets whenever a client exists.
     */
    public void reset() {
        if (mAnalytics != null) {
            mAnalytics.reset();
        }
    }
}
