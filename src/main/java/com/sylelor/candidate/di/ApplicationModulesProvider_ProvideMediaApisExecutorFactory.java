/*
 * Delivers a MediaApisExecutor from ApplicationModulesProvider, with get() forwarding the stored
 * module to the static provide method. The create method exists alongside the public constructor
 * and does the same thing.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.net.media.MediaApisExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideMediaApisExecutorFactory implements Factory<MediaApisExecutor> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideMediaApisExecutorFactory(ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public MediaApisExecutor get() {
    return provideMediaApisExecutor(module);
  }

  public static ApplicationModulesProvider_ProvideMediaApisExecutorFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideMediaApisExecutorFactory(module);
  }

  /**
   * Calls the module afresh on every invocation and turns a null result into a
   * NullPointerException.
   */
  public static MediaApisExecutor provideMediaApisExecutor(ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideMediaApisExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
