/*
 * Exposes the module's stored Context to Dagger as a Factory, forwarding each request to
 * provideContext on the module held since creation.
 */
package com.sylelor.candidate.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideContextFactory implements Factory<Context> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideContextFactory(ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ApplicationModulesProvider_ProvideContextFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideContextFactory(module);
  }

  /**
   * Returns the exact Context the module was built with; if that Context was null, checkNotNull
   * throws a NullPointerException here.
   */
  public static Context provideContext(ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
