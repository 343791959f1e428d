/*
 * Sets DefaultExceptionHandler's two package-visible fields from providers, the logger first and
 * then the tracker. Each injectMembers call asks each provider for a fresh value, so whether the
 * instance is shared depends on that provider's scope. The static inject methods set one field
 * directly from a given value.
 */
package com.sylelor.candidate.context;

import com.sylelor.candidate.di.analytics.AnalyticsTracker;
import com.sylelor.candidate.di.slack.SlackLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultExceptionHandler_MembersInjector
    implements MembersInjector<DefaultExceptionHandler> {
  private final Provider<SlackLogger> mSlackLoggerProvider;

  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  public DefaultExceptionHandler_MembersInjector(Provider<SlackLogger> mSlackLoggerProvider,
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    this.mSlackLoggerProvider = mSlackLoggerProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
  }

  public static MembersInjector<DefaultExceptionHandler> create(
      Provider<SlackLogger> mSlackLoggerProvider,
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    return new DefaultExceptionHandler_MembersInjector(mSlackLoggerProvider, mAnalyticsTrackerProvider);
  }

  @Override
  public void injectMembers(DefaultExceptionHandler instance) {
    injectMSlackLogger(instance, mSlackLoggerProvider.get());
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
  }

  public static void injectMSlackLogger(DefaultExceptionHandler instance, SlackLogger mSlackLogger) {
    // This direct field write only compiles because the target field is not private.
    instance.mSlackLogger = mSlackLogger;
  }

  public static void injectMAnalyticsTracker(DefaultExceptionHandler instance,
      AnalyticsTracker mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }
}
