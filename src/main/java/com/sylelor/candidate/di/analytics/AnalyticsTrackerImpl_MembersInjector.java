/*
 * Fills the ApplicationPreferences field of an AnalyticsTrackerImpl from a Provider. injectMembers
 * asks the provider for a value on each call and passes it to the static
 * injectMApplicationPreferences. That method writes the field directly, which works because both
 * classes share a package and the field is not private.
 */
package com.sylelor.candidate.di.analytics;

import com.sylelor.candidate.di.preferences.ApplicationPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsTrackerImpl_MembersInjector
    implements MembersInjector<AnalyticsTrackerImpl> {
  private final Provider<ApplicationPreferences> mApplicationPreferencesProvider;

  public AnalyticsTrackerImpl_MembersInjector(
      Provider<ApplicationPreferences> mApplicationPreferencesProvider) {
    this.mApplicationPreferencesProvider = mApplicationPreferencesProvider;
  }

  public static MembersInjector<AnalyticsTrackerImpl> create(
      Provider<ApplicationPreferences> mApplicationPreferencesProvider) {
    return new AnalyticsTrackerImpl_MembersInjector(mApplicationPreferencesProvider);
  }

  @Override
  public void injectMembers(AnalyticsTrackerImpl instance) {
    // Repeated calls overwrite the field with whatever the provider returns at that moment.
    injectMApplicationPreferences(instance, mApplicationPreferencesProvider.get());
  }

  public static void injectMApplicationPreferences(
      AnalyticsTrackerImpl instance, ApplicationPreferences mApplicationPreferences) {
    instance.mApplicationPreferences = mApplicationPreferences;
  }
}
