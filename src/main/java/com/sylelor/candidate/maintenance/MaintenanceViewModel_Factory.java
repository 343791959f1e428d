/*
 * Builds MaintenanceViewModel instances for Dagger's Factory contract by taking one
 * AppConfigManager and one ApplicationLifeCycleListener from the two stored providers on each
 * get() call and passing them to the view model's constructor. create wraps the providers in a new
 * factory, and newInstance builds a view model from dependencies the caller has already resolved.
 */
package com.sylelor.candidate.maintenance;

import com.sylelor.candidate.di.appconfig.AppConfigManager;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MaintenanceViewModel_Factory implements Factory<MaintenanceViewModel> {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<ApplicationLifeCycleListener> applicationLifeCycleProvider;

  public MaintenanceViewModel_Factory(Provider<AppConfigManager> appConfigManagerProvider,
      Provider<ApplicationLifeCycleListener> applicationLifeCycleProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.applicationLifeCycleProvider = applicationLifeCycleProvider;
  }

  @Override
  public MaintenanceViewModel get() {
    // Both providers are asked again on every call, so whether two view models share a dependency
    // depends on how that provider is scoped.
    return newInstance(appConfigManagerProvider.get(), applicationLifeCycleProvider.get());
  }

  public static MaintenanceViewModel_Factory create(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<ApplicationLifeCycleListener> applicationLifeCycleProvider) {
    return new MaintenanceViewModel_Factory(appConfigManagerProvider, applicationLifeCycleProvider);
  }

  public static MaintenanceViewModel newInstance(AppConfigManager appConfigManager,
      ApplicationLifeCycleListener applicationLifeCycle) {
    return new MaintenanceViewModel(appConfigManager, applicationLifeCycle);
  }
}
