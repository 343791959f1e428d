/*
 * Supplies an InitialsManager by calling provideInitialsManagerModule on the stored
 * ApplicationModulesProvider; despite the trailing Module in the name, that method returns the
 * manager itself. Each get() repeats the call, and the static variant lets a caller pass any
 * module instance directly.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.photos.InitialsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideInitialsManagerModuleFactory implements Factory<InitialsManager> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideInitialsManagerModuleFactory(
      ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public InitialsManager get() {
    return provideInitialsManagerModule(module);
  }

  public static ApplicationModulesProvider_ProvideInitialsManagerModuleFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideInitialsManagerModuleFactory(module);
  }

  /**
   * Null results are rejected here with a NullPointerException.
   */
  public static InitialsManager provideInitialsManagerModule(ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideInitialsManagerModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
