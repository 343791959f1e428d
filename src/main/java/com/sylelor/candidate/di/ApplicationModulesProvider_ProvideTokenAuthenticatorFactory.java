/*
 * Gives Dagger a TokenAuthenticator by calling the module's no-argument provideTokenAuthenticator
 * method. The factory holds only the module and needs no other providers.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.net.authenticators.TokenAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideTokenAuthenticatorFactory implements Factory<TokenAuthenticator> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideTokenAuthenticatorFactory(
      ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public TokenAuthenticator get() {
    // get() goes through the static helper, so both entry points share one null check.
    return provideTokenAuthenticator(module);
  }

  public static ApplicationModulesProvider_ProvideTokenAuthenticatorFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideTokenAuthenticatorFactory(module);
  }

  public static TokenAuthenticator provideTokenAuthenticator(ApplicationModulesProvider instance) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTokenAuthenticator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
