/*
 * Gives Dagger a SecondaryAuthenticationApisExecutor by calling the module's
 * provideUsersSecondaryAuthenticationLambdaApisExecutor method, which takes no arguments. The
 * factory holds only the module.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.net.userauth.SecondaryAuthenticationApisExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideUsersSecondaryAuthenticationLambdaApisExecutorFactory implements Factory<SecondaryAuthenticationApisExecutor> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideUsersSecondaryAuthenticationLambdaApisExecutorFactory(
      ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public SecondaryAuthenticationApisExecutor get() {
    // Delegates to the static helper so the null check lives in one place.
    return provideUsersSecondaryAuthenticationLambdaApisExecutor(module);
  }

  public static ApplicationModulesProvider_ProvideUsersSecondaryAuthenticationLambdaApisExecutorFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideUsersSecondaryAuthenticationLambdaApisExecutorFactory(module);
  }

  public static SecondaryAuthenticationApisExecutor provideUsersSecondaryAuthenticationLambdaApisExecutor(
      ApplicationModulesProvider instance) {
    // The method name differs from the returned type's name, but the value is bound as
    // SecondaryAuthenticationApisExecutor. A null result throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideUsersSecondaryAuthenticationLambdaApisExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
