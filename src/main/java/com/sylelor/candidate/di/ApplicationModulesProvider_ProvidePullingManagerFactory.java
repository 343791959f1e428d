/*
 * Binds the PullingManager interface by taking a PullingManagerImpl from an injected Provider and
 * handing it to ApplicationModulesProvider.providePullingManager, which returns the interface
 * type. This factory stores that Provider next to the module, and the constructor and create both
 * require the two together.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.net.pulling.PullingManager;
import com.sylelor.candidate.di.net.pulling.PullingManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModulesProvider_ProvidePullingManagerFactory implements Factory<PullingManager> {
  private final ApplicationModulesProvider module;

  private final Provider<PullingManagerImpl> pullingManagerProvider;

  public ApplicationModulesProvider_ProvidePullingManagerFactory(
      ApplicationModulesProvider module, Provider<PullingManagerImpl> pullingManagerProvider) {
    this.module = module;
    this.pullingManagerProvider = pullingManagerProvider;
  }

  @Override
  public PullingManager get() {
    // The provider is queried first on every call, and its result goes straight to the module;
    // whether this yields a new or a shared PullingManagerImpl is up to the provider.
    return providePullingManager(module, pullingManagerProvider.get());
  }

  public static ApplicationModulesProvider_ProvidePullingManagerFactory create(
      ApplicationModulesProvider module, Provider<PullingManagerImpl> pullingManagerProvider) {
    return new ApplicationModulesProvider_ProvidePullingManagerFactory(module, pullingManagerProvider);
  }

  public static PullingManager providePullingManager(ApplicationModulesProvider instance,
      PullingManagerImpl pullingManager) {
    // Throws a NullPointerException if the module returns null for the given implementation.
    return Preconditions.checkNotNull(instance.providePullingManager(pullingManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
