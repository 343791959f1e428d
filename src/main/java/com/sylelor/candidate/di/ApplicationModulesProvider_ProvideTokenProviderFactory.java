/*
 * Gives Dagger a TokenProvider by calling the module's no-argument provideTokenProvider method.
 * Nothing besides the module is held.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.auth.amplify.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideTokenProviderFactory implements Factory<TokenProvider> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideTokenProviderFactory(
      ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public TokenProvider get() {
    // Delegates to the static helper so the null check lives in one place.
    return provideTokenProvider(module);
  }

  public static ApplicationModulesProvider_ProvideTokenProviderFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideTokenProviderFactory(module);
  }

  public static TokenProvider provideTokenProvider(ApplicationModulesProvider instance) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTokenProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
