/*
 * Gives Dagger a Factory for AmplifyAuthManager that forwards each request to the stored module's
 * provideAmplifyAuthManager.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideAmplifyAuthManagerFactory implements Factory<AmplifyAuthManager> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideAmplifyAuthManagerFactory(
      ApplicationModulesProvider module) {
    this.module = module;
  }

  /**
   * Each call builds a fresh AmplifyAuthManagerImpl through the module, since nothing is cached in
   * this class.
   */
  @Override
  public AmplifyAuthManager get() {
    return provideAmplifyAuthManager(module);
  }

  public static ApplicationModulesProvider_ProvideAmplifyAuthManagerFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideAmplifyAuthManagerFactory(module);
  }

  /**
   * Usable without a factory instance; it invokes the module method and, via checkNotNull, refuses
   * a null return with a NullPointerException.
   */
  public static AmplifyAuthManager provideAmplifyAuthManager(ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideAmplifyAuthManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
