/*
 * Wraps ApplicationModulesProvider so a DomainsManager can be requested through the Factory
 * interface, with get() forwarding the stored module to provideDomainsManager. Nothing is cached,
 * so repeated get() calls repeat the module call.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.domains.DomainsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideDomainsManagerFactory implements Factory<DomainsManager> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideDomainsManagerFactory(ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public DomainsManager get() {
    return provideDomainsManager(module);
  }

  public static ApplicationModulesProvider_ProvideDomainsManagerFactory create(ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideDomainsManagerFactory(module);
  }

  public static DomainsManager provideDomainsManager(ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideDomainsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
