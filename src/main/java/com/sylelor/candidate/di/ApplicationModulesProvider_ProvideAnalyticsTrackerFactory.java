/*
 * Turns the module's provideAnalyticsTracker method into a Factory for AnalyticsTracker bound to
 * one module instance.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideAnalyticsTrackerFactory(
      ApplicationModulesProvider module) {
    this.module = module;
  }

  /**
   * Delegates to the static helper, so the instance path and the static path run the same null
   * check.
   */
  @Override
  public AnalyticsTracker get() {
    return provideAnalyticsTracker(module);
  }

  public static ApplicationModulesProvider_ProvideAnalyticsTrackerFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideAnalyticsTrackerFactory(module);
  }

  /**
   * Throws a NullPointerException carrying the fixed message if provideAnalyticsTracker ever
   * returns null.
   */
  public static AnalyticsTracker provideAnalyticsTracker(ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideAnalyticsTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
