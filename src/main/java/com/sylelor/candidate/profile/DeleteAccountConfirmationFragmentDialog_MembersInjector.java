/*
 * Fills the confirmation dialog's two injected fields, AccountManager and AuthorizationHandler,
 * from their Providers. injectMembers calls get() on each Provider once per call and hands the
 * values to the static setters, which write the package-private fields directly.
 */
package com.sylelor.candidate.profile;

import com.sylelor.candidate.di.account.AccountManager;
import com.sylelor.candidate.di.auth.AuthorizationHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountConfirmationFragmentDialog_MembersInjector implements MembersInjector<DeleteAccountConfirmationFragmentDialog> {
  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<AuthorizationHandler> mAuthorizationHandlerProvider;

  public DeleteAccountConfirmationFragmentDialog_MembersInjector(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider) {
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mAuthorizationHandlerProvider = mAuthorizationHandlerProvider;
  }

  public static MembersInjector<DeleteAccountConfirmationFragmentDialog> create(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider) {
    return new DeleteAccountConfirmationFragmentDialog_MembersInjector(mAccountManagerProvider, mAuthorizationHandlerProvider);
  }

  @Override
  public void injectMembers(DeleteAccountConfirmationFragmentDialog instance) {
    // Fields are set in declaration order; neither setter reads the other field, so the order has
    // no effect on the result.
    injectMAccountManager(instance, mAccountManagerProvider.get());
    injectMAuthorizationHandler(instance, mAuthorizationHandlerProvider.get());
  }

  /**
   * Static so generated component code can set one field without building this injector.
   */
  public static void injectMAccountManager(DeleteAccountConfirmationFragmentDialog instance,
      AccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }

  public static void injectMAuthorizationHandler(DeleteAccountConfirmationFragmentDialog instance,
      AuthorizationHandler mAuthorizationHandler) {
    instance.mAuthorizationHandler = mAuthorizationHandler;
  }
}
