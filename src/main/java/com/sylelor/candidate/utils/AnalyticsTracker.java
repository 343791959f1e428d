/*
 * Static entry point that screens call to track what the user sees and does. Each call is handed on
 * to the application's injected di.analytics.AnalyticsTracker, which AppsDependenciesProvider holds
 * once the application has started.
 */
package com.sylelor.candidate.utils;

import android.content.Context;

import com.segment.analytics.Properties;
import com.sylelor.candidate.di.AppsDependenciesProvider;

public class AnalyticsTracker {

    public static void trackView(String component, Properties properties) {
        AppsDependenciesProvider.Companion.getInstance().getMAnalyticsTracker()
                .trackView(component, properties);
    }

    public static void trackView(Context context, String component) {
        trackView(component, new Properties());
    }
}
