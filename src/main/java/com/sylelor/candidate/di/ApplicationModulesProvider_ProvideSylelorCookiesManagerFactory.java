/*
 * Supplies a SylelorCookiesManager by forwarding get() to the static provide method, which asks
 * ApplicationModulesProvider for the manager. Only the module is stored, set once through the
 * constructor or through create, which just calls the constructor.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.net.cookies.SylelorCookiesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideSylelorCookiesManagerFactory implements Factory<SylelorCookiesManager> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideSylelorCookiesManagerFactory(ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public SylelorCookiesManager get() {
    return provideSylelorCookiesManager(module);
  }

  public static ApplicationModulesProvider_ProvideSylelorCookiesManagerFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideSylelorCookiesManagerFactory(module);
  }

  /**
   * Any null result from the module becomes a NullPointerException instead of being returned.
   */
  public static SylelorCookiesManager provideSylelorCookiesManager(ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideSylelorCookiesManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
