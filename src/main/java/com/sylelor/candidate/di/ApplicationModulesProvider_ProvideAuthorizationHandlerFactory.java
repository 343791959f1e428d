/*
 * Produces AuthorizationHandler objects for Dagger by forwarding to provideAuthorizationHandler on
 * the module captured at construction.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.auth.AuthorizationHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideAuthorizationHandlerFactory implements Factory<AuthorizationHandler> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideAuthorizationHandlerFactory(
      ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public AuthorizationHandler get() {
    return provideAuthorizationHandler(module);
  }

  /**
   * Equivalent to calling the constructor; the only state the factory keeps is the module
   * reference.
   */
  public static ApplicationModulesProvider_ProvideAuthorizationHandlerFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideAuthorizationHandlerFactory(module);
  }

  /**
   * Invokes the module method and rejects a null result with a NullPointerException, so injection
   * never receives a null handler from this path.
   */
  public static AuthorizationHandler provideAuthorizationHandler(
      ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideAuthorizationHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
