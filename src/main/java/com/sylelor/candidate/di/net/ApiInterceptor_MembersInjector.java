/*
 * Sets ApiInterceptor's analytics tracker field from a Provider. On each call, injectMembers asks
 * the provider for a tracker and passes it to the static injectMAnalyticsTracker, which writes the
 * field directly. create is a factory for the same injector.
 */
package com.sylelor.candidate.di.net;

import com.sylelor.candidate.di.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiInterceptor_MembersInjector implements MembersInjector<ApiInterceptor> {
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  public ApiInterceptor_MembersInjector(Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
  }

  public static MembersInjector<ApiInterceptor> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    return new ApiInterceptor_MembersInjector(mAnalyticsTrackerProvider);
  }

  @Override
  public void injectMembers(ApiInterceptor instance) {
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
  }

  public static void injectMAnalyticsTracker(ApiInterceptor instance,
      AnalyticsTracker mAnalyticsTracker) {
    // Direct assignment works because the field is not private and this class shares its package.
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }
}
