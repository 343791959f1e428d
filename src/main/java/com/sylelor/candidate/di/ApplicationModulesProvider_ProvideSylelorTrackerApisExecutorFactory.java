/*
 * Delivers a SylelorTrackerApisExecutor from ApplicationModulesProvider, with get() calling the
 * static provide method on the stored module. The factory keeps nothing between calls, so each
 * request reaches the module again, and the constructor and create produce identical factories.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.net.harritracker.SylelorTrackerApisExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideSylelorTrackerApisExecutorFactory implements Factory<SylelorTrackerApisExecutor> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideSylelorTrackerApisExecutorFactory(ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public SylelorTrackerApisExecutor get() {
    return provideSylelorTrackerApisExecutor(module);
  }

  public static ApplicationModulesProvider_ProvideSylelorTrackerApisExecutorFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideSylelorTrackerApisExecutorFactory(module);
  }

  /**
   * Calls the module directly and throws a NullPointerException on a null result.
   */
  public static SylelorTrackerApisExecutor provideSylelorTrackerApisExecutor(
      ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideSylelorTrackerApisExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
