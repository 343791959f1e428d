/*
 * Gives Dagger a VersionApisExecutor by calling the module's no-argument
 * provideVersionApisExecutor method. Nothing besides the module is held.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.net.version.VersionApisExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideVersionApisExecutorFactory implements Factory<VersionApisExecutor> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideVersionApisExecutorFactory(
      ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public VersionApisExecutor get() {
    // Delegates to the static helper so the null check lives in one place.
    return provideVersionApisExecutor(module);
  }

  public static ApplicationModulesProvider_ProvideVersionApisExecutorFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideVersionApisExecutorFactory(module);
  }

  public static VersionApisExecutor provideVersionApisExecutor(ApplicationModulesProvider instance) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideVersionApisExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
