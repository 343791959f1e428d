/*
 * Sets the mApplicationPreferences field of an existing SlackLoggerImpl: injectMembers requests
 * preferences from the held provider at each call and passes them to the static setter, which can
 * also be called directly with any instance.
 */
package com.sylelor.candidate.di.slack;

import com.sylelor.candidate.di.preferences.ApplicationPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SlackLoggerImpl_MembersInjector implements MembersInjector<SlackLoggerImpl> {
  private final Provider<ApplicationPreferences> mApplicationPreferencesProvider;

  public SlackLoggerImpl_MembersInjector(
      Provider<ApplicationPreferences> mApplicationPreferencesProvider) {
    this.mApplicationPreferencesProvider = mApplicationPreferencesProvider;
  }

  public static MembersInjector<SlackLoggerImpl> create(
      Provider<ApplicationPreferences> mApplicationPreferencesProvider) {
    return new SlackLoggerImpl_MembersInjector(mApplicationPreferencesProvider);
  }

  @Override
  public void injectMembers(SlackLoggerImpl instance) {
    // Until this runs the field is null, and logException would throw on its getUserDetails call
    // whenever Slack is enabled.
    injectMApplicationPreferences(instance, mApplicationPreferencesProvider.get());
  }

  public static void injectMApplicationPreferences(SlackLoggerImpl instance,
      ApplicationPreferences mApplicationPreferences) {
    instance.mApplicationPreferences = mApplicationPreferences;
  }
}
