/*
 * Dagger factory for SylelorConfigSwitcherViewModel. It keeps a Provider of BuildConfigProvider,
 * asks that provider for a value on each get(), and passes the value to the view model constructor
 * through newInstance.
 */
package com.sylelor.candidate.config;

import com.sylelor.candidate.di.harriconfig.provider.BuildConfigProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SylelorConfigSwitcherViewModel_Factory implements Factory<SylelorConfigSwitcherViewModel> {
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public SylelorConfigSwitcherViewModel_Factory(Provider<BuildConfigProvider> buildConfigProvider) {
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public SylelorConfigSwitcherViewModel get() {
    return newInstance(buildConfigProvider.get());
  }

  public static SylelorConfigSwitcherViewModel_Factory create(
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new SylelorConfigSwitcherViewModel_Factory(buildConfigProvider);
  }

  /**
   * Static so that code which already holds a resolved BuildConfigProvider can build the view
   * model without a Provider.
   */
  public static SylelorConfigSwitcherViewModel newInstance(BuildConfigProvider buildConfigProvider) {
    return new SylelorConfigSwitcherViewModel(buildConfigProvider);
  }
}
