/*
 * Turns a ServerTimeManagerImpl into the ServerTimeManager binding: get() obtains the
 * implementation from the stored Provider and passes it to
 * ApplicationModulesProvider.provideServerTimeManager. The module and the Provider are both final
 * fields set once at construction.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.servertime.ServerTimeManager;
import com.sylelor.candidate.di.servertime.ServerTimeManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModulesProvider_ProvideServerTimeManagerFactory implements Factory<ServerTimeManager> {
  private final ApplicationModulesProvider module;

  /**
   * Source of the implementation object, queried once per get() call before the module method
   * runs.
   */
  private final Provider<ServerTimeManagerImpl> serverTimeManagerImplProvider;

  public ApplicationModulesProvider_ProvideServerTimeManagerFactory(
      ApplicationModulesProvider module,
      Provider<ServerTimeManagerImpl> serverTimeManagerImplProvider) {
    this.module = module;
    this.serverTimeManagerImplProvider = serverTimeManagerImplProvider;
  }

  @Override
  public ServerTimeManager get() {
    return provideServerTimeManager(module, serverTimeManagerImplProvider.get());
  }

  public static ApplicationModulesProvider_ProvideServerTimeManagerFactory create(
      ApplicationModulesProvider module,
      Provider<ServerTimeManagerImpl> serverTimeManagerImplProvider) {
    return new ApplicationModulesProvider_ProvideServerTimeManagerFactory(module, serverTimeManagerImplProvider);
  }

  /**
   * Usable without a factory when the caller already holds a ServerTimeManagerImpl; a null return
   * from the module triggers a NullPointerException with the fixed message.
   */
  public static ServerTimeManager provideServerTimeManager(ApplicationModulesProvider instance,
      ServerTimeManagerImpl serverTimeManagerImpl) {
    return Preconditions.checkNotNull(instance.provideServerTimeManager(serverTimeManagerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
