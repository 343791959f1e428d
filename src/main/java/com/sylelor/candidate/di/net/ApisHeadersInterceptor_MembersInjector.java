/*
 * Dagger members injector that fills the two injectable fields of an ApisHeadersInterceptor from
 * providers it receives at construction. injectMembers asks each provider for a value with get()
 * and assigns the tracker first, then the token provider. The static inject methods set one field
 * each by direct assignment, which needs those fields to be visible within this package.
 */
package com.sylelor.candidate.di.net;

import com.sylelor.candidate.di.analytics.AnalyticsTracker;
import com.sylelor.candidate.di.auth.amplify.TokenProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApisHeadersInterceptor_MembersInjector implements MembersInjector<ApisHeadersInterceptor> {
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<TokenProvider> mTokenProvider;

  public ApisHeadersInterceptor_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TokenProvider> mTokenProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mTokenProvider = mTokenProvider;
  }

  public static MembersInjector<ApisHeadersInterceptor> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TokenProvider> mTokenProvider) {
    return new ApisHeadersInterceptor_MembersInjector(mAnalyticsTrackerProvider, mTokenProvider);
  }

  @Override
  public void injectMembers(ApisHeadersInterceptor instance) {
    // Values are taken from the providers when injection runs, not when the injector is created,
    // so each injected instance gets whatever the providers supply at that moment.
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    injectMTokenProvider(instance, mTokenProvider.get());
  }

  public static void injectMAnalyticsTracker(ApisHeadersInterceptor instance,
      AnalyticsTracker mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }

  public static void injectMTokenProvider(ApisHeadersInterceptor instance,
      TokenProvider mTokenProvider) {
    instance.mTokenProvider = mTokenProvider;
  }
}
