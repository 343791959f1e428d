/*
 * Wraps provideApplicationPreferences as a Factory of ApplicationPreferences tied to a single
 * module instance.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.preferences.ApplicationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideApplicationPreferencesFactory implements Factory<ApplicationPreferences> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideApplicationPreferencesFactory(
      ApplicationModulesProvider module) {
    this.module = module;
  }

  /**
   * No caching here: each call asks the module again, and the module constructs a new
   * ApplicationPreferencesImpl from its Context.
   */
  @Override
  public ApplicationPreferences get() {
    return provideApplicationPreferences(module);
  }

  public static ApplicationModulesProvider_ProvideApplicationPreferencesFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideApplicationPreferencesFactory(module);
  }

  /**
   * checkNotNull turns a null from the module into a NullPointerException with the given message.
   */
  public static ApplicationPreferences provideApplicationPreferences(
      ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideApplicationPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
