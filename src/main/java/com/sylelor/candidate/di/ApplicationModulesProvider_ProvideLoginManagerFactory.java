/*
 * Provides a LoginManager by forwarding get() to ApplicationModulesProvider.provideLoginManager
 * through a static helper. The module is fixed at construction, and this class adds no caching, so
 * whether one LoginManager is reused depends on the module.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.auth.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideLoginManagerFactory implements Factory<LoginManager> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideLoginManagerFactory(ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public LoginManager get() {
    return provideLoginManager(module);
  }

  public static ApplicationModulesProvider_ProvideLoginManagerFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideLoginManagerFactory(module);
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static LoginManager provideLoginManager(ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideLoginManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
