/*
 * Builds AppConfigManager values for Dagger from two inputs held from creation: the module and a
 * Provider of AppConfigManagerImpl. Each get pulls one implementation from that provider and
 * passes it to the module, which returns it as the interface.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.appconfig.AppConfigManager;
import com.sylelor.candidate.di.appconfig.AppConfigManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModulesProvider_ProvideAppConfigManagerFactory implements Factory<AppConfigManager> {
  private final ApplicationModulesProvider module;

  /**
   * Queried once per get call; whether it yields a shared or a new AppConfigManagerImpl depends on
   * the Provider passed to create.
   */
  private final Provider<AppConfigManagerImpl> appConfigManagerProvider;

  public ApplicationModulesProvider_ProvideAppConfigManagerFactory(ApplicationModulesProvider module,
      Provider<AppConfigManagerImpl> appConfigManagerProvider) {
    this.module = module;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public AppConfigManager get() {
    return provideAppConfigManager(module, appConfigManagerProvider.get());
  }

  public static ApplicationModulesProvider_ProvideAppConfigManagerFactory create(
      ApplicationModulesProvider module,
      Provider<AppConfigManagerImpl> appConfigManagerProvider) {
    return new ApplicationModulesProvider_ProvideAppConfigManagerFactory(module, appConfigManagerProvider);
  }

  /**
   * Takes an implementation already resolved, so the binding can run without a Provider; a null
   * result is rejected by checkNotNull.
   */
  public static AppConfigManager provideAppConfigManager(ApplicationModulesProvider instance,
      AppConfigManagerImpl appConfigManagerImpl) {
    return Preconditions.checkNotNull(instance.provideAppConfigManager(appConfigManagerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
