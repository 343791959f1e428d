/*
 * Fills the four injectable fields of an AppsDependenciesProvider: the FCM token manager, the
 * analytics tracker, the lifecycle listener and the IxrenoClient. It pulls one value from each
 * held Provider and assigns it straight onto the instance. injectMembers runs the four setters in
 * a fixed order. The static inject methods set a single field without needing the providers.
 * Because the assignments are direct, the target fields cannot be private.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.analytics.AnalyticsTracker;
import com.sylelor.candidate.di.fcm.FCMTokenManager;
import com.sylelor.candidate.di.ixreno.IxrenoClient;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppsDependenciesProvider_MembersInjector implements MembersInjector<AppsDependenciesProvider> {
  private final Provider<FCMTokenManager> mFCMTokenManagerProvider;

  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider;

  private final Provider<IxrenoClient> ixrenoClientProvider;

  public AppsDependenciesProvider_MembersInjector(
      Provider<FCMTokenManager> mFCMTokenManagerProvider,
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider,
      Provider<IxrenoClient> ixrenoClientProvider) {
    this.mFCMTokenManagerProvider = mFCMTokenManagerProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mApplicationLifeCycleListenerProvider = mApplicationLifeCycleListenerProvider;
    this.ixrenoClientProvider = ixrenoClientProvider;
  }

  /**
   * Returns the MembersInjector interface, so callers see only injectMembers and not the concrete
   * class.
   */
  public static MembersInjector<AppsDependenciesProvider> create(
      Provider<FCMTokenManager> mFCMTokenManagerProvider,
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider,
      Provider<IxrenoClient> ixrenoClientProvider) {
    return new AppsDependenciesProvider_MembersInjector(mFCMTokenManagerProvider, mAnalyticsTrackerProvider, mApplicationLifeCycleListenerProvider, ixrenoClientProvider);
  }

  /**
   * Each provider is asked once per call, at injection time, and nothing is cached here. Whether
   * two injected instances share an object depends on each provider's scoping.
   */
  @Override
  public void injectMembers(AppsDependenciesProvider instance) {
    // Fields are set in declaration order. A provider that throws leaves the fields after it
    // unset.
    injectMFCMTokenManager(instance, mFCMTokenManagerProvider.get());
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    injectMApplicationLifeCycleListener(instance, mApplicationLifeCycleListenerProvider.get());
    injectIxrenoClient(instance, ixrenoClientProvider.get());
  }

  /**
   * Static setter that writes the given value as is, with no null check. The same pattern holds
   * for the three setters below.
   */
  public static void injectMFCMTokenManager(AppsDependenciesProvider instance,
      FCMTokenManager mFCMTokenManager) {
    instance.mFCMTokenManager = mFCMTokenManager;
  }

  public static void injectMAnalyticsTracker(AppsDependenciesProvider instance,
      AnalyticsTracker mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }

  public static void injectMApplicationLifeCycleListener(AppsDependenciesProvider instance,
      ApplicationLifeCycleListener mApplicationLifeCycleListener) {
    instance.mApplicationLifeCycleListener = mApplicationLifeCycleListener;
  }

  public static void injectIxrenoClient(AppsDependenciesProvider instance,
      IxrenoClient ixrenoClient) {
    instance.ixrenoClient = ixrenoClient;
  }
}
