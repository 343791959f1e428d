/*
 * Provides a SlackLogger by calling provideSlackLogger on the stored ApplicationModulesProvider
 * whenever get() runs. The factory holds no instance, so repeated calls repeat the module call.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.slack.SlackLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideSlackLoggerFactory implements Factory<SlackLogger> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideSlackLoggerFactory(ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public SlackLogger get() {
    return provideSlackLogger(module);
  }

  public static ApplicationModulesProvider_ProvideSlackLoggerFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideSlackLoggerFactory(module);
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static SlackLogger provideSlackLogger(ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideSlackLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
