/*
 * Fills the bottom sheet's injected AccountManager field from a Provider, calling get() once on
 * every injectMembers call. The static injectMAccountManager writes the package-private field
 * directly, which works only because it sits in the same package as the fragment.
 */
package com.sylelor.candidate.profile;

import com.sylelor.candidate.di.account.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountBottomSheet_MembersInjector implements MembersInjector<DeleteAccountBottomSheet> {
  private final Provider<AccountManager> mAccountManagerProvider;

  public DeleteAccountBottomSheet_MembersInjector(Provider<AccountManager> mAccountManagerProvider) {
    this.mAccountManagerProvider = mAccountManagerProvider;
  }

  public static MembersInjector<DeleteAccountBottomSheet> create(
      Provider<AccountManager> mAccountManagerProvider) {
    return new DeleteAccountBottomSheet_MembersInjector(mAccountManagerProvider);
  }

  @Override
  public void injectMembers(DeleteAccountBottomSheet instance) {
    // Whether each call yields a new or shared AccountManager depends on the Provider's binding.
    injectMAccountManager(instance, mAccountManagerProvider.get());
  }

  public static void injectMAccountManager(DeleteAccountBottomSheet instance,
      AccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }
}
