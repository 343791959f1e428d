/*
 * Fills AccountManagerImpl's three injected fields from Dagger providers: the core API executor,
 * the secondary authentication executor and the authorization handler. injectMembers takes one
 * value from each provider and assigns it directly to the package-visible field. The static
 * setters set any single field without the providers.
 */
package com.sylelor.candidate.di.account;

import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.userauth.SecondaryAuthenticationApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountManagerImpl_MembersInjector implements MembersInjector<AccountManagerImpl> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<SecondaryAuthenticationApisExecutor> mSecondaryAuthenticationApisExecutorProvider;

  private final Provider<AuthorizationHandler> mAuthorizationHandlerProvider;

  public AccountManagerImpl_MembersInjector(Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<SecondaryAuthenticationApisExecutor> mSecondaryAuthenticationApisExecutorProvider,
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mSecondaryAuthenticationApisExecutorProvider = mSecondaryAuthenticationApisExecutorProvider;
    this.mAuthorizationHandlerProvider = mAuthorizationHandlerProvider;
  }

  /**
   * Returns the interface type, so callers see only injectMembers.
   */
  public static MembersInjector<AccountManagerImpl> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<SecondaryAuthenticationApisExecutor> mSecondaryAuthenticationApisExecutorProvider,
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider) {
    return new AccountManagerImpl_MembersInjector(mCoreApisExecutorProvider, mSecondaryAuthenticationApisExecutorProvider, mAuthorizationHandlerProvider);
  }

  /**
   * Providers are read on each injection, in field order, and nothing is cached here, so scoping
   * is up to each provider.
   */
  @Override
  public void injectMembers(AccountManagerImpl instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMSecondaryAuthenticationApisExecutor(instance, mSecondaryAuthenticationApisExecutorProvider.get());
    injectMAuthorizationHandler(instance, mAuthorizationHandlerProvider.get());
  }

  /**
   * Writes the field directly with no null check. The two setters below follow the same pattern.
   */
  public static void injectMCoreApisExecutor(AccountManagerImpl instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMSecondaryAuthenticationApisExecutor(AccountManagerImpl instance,
      SecondaryAuthenticationApisExecutor mSecondaryAuthenticationApisExecutor) {
    instance.mSecondaryAuthenticationApisExecutor = mSecondaryAuthenticationApisExecutor;
  }

  public static void injectMAuthorizationHandler(AccountManagerImpl instance,
      AuthorizationHandler mAuthorizationHandler) {
    instance.mAuthorizationHandler = mAuthorizationHandler;
  }
}
