/*
 * Exposes provideAccountManager through Dagger's Factory interface, holding the module instance it
 * was created with.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.account.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideAccountManagerFactory(
      ApplicationModulesProvider module) {
    this.module = module;
  }

  /**
   * Keeps no instance of its own: every call runs the module method again, which constructs a new
   * AccountManagerImpl, so sharing one object depends on whatever wraps this factory.
   */
  @Override
  public AccountManager get() {
    return provideAccountManager(module);
  }

  public static ApplicationModulesProvider_ProvideAccountManagerFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideAccountManagerFactory(module);
  }

  public static AccountManager provideAccountManager(ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideAccountManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
