/*
 * Produces an ExternalIntegrationApisExecutor by delegating to ApplicationModulesProvider, with
 * get() and the static provide method sharing one code path. The module passed to the constructor
 * or to create is held in a final field and used unchanged for every later get().
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.net.external.ExternalIntegrationApisExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideExternalIntegrationApisExecutorFactory implements Factory<ExternalIntegrationApisExecutor> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideExternalIntegrationApisExecutorFactory(ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public ExternalIntegrationApisExecutor get() {
    return provideExternalIntegrationApisExecutor(module);
  }

  public static ApplicationModulesProvider_ProvideExternalIntegrationApisExecutorFactory create(ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideExternalIntegrationApisExecutorFactory(module);
  }

  /**
   * Callable without a factory instance; it invokes the module method each time and throws a
   * NullPointerException if that returns null.
   */
  public static ExternalIntegrationApisExecutor provideExternalIntegrationApisExecutor(
      ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideExternalIntegrationApisExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
