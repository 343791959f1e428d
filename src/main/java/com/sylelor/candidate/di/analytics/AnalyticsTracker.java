/*
 * Declares analytics calls: identify a user, record views, page views and exceptions, and reset
 * tracking state.
 */
package com.sylelor.candidate.di.analytics;

import com.sylelor.candidate.models.User;
import com.segment.analytics.Properties;

public interface AnalyticsTracker {
    void trackUser(User user);
    void trackView(String component, Properties properties);
    void trackPageView(String pageName);
    void trackException(Throwable throwable);
    void reset();
}
