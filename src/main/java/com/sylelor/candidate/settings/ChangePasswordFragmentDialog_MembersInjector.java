/*
 * Fills the two injected fields of ChangePasswordFragmentDialog, its CoreApisExecutor and its
 * AmplifyAuthManager, from Dagger providers. create or the constructor only keeps the providers.
 * injectMembers asks each provider for a value at the moment a dialog is injected and hands it to
 * the matching static inject method, which can also be called on its own with a ready value.
 */
package com.sylelor.candidate.settings;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ChangePasswordFragmentDialog_MembersInjector implements MembersInjector<ChangePasswordFragmentDialog> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<AmplifyAuthManager> mAmplifyAuthManagerProvider;

  public ChangePasswordFragmentDialog_MembersInjector(Provider<CoreApisExecutor> mCoreApisExecutorProvider, Provider<AmplifyAuthManager> mAmplifyAuthManagerProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mAmplifyAuthManagerProvider = mAmplifyAuthManagerProvider;
  }

  public static MembersInjector<ChangePasswordFragmentDialog> create(Provider<CoreApisExecutor> mCoreApisExecutorProvider, Provider<AmplifyAuthManager> mAmplifyAuthManagerProvider) {
    return new ChangePasswordFragmentDialog_MembersInjector(mCoreApisExecutorProvider, mAmplifyAuthManagerProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragmentDialog instance) {
    // The executor is set before the auth manager. A new get() happens on every injection, so
    // whether two dialogs share an instance depends only on each provider's scope.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMAmplifyAuthManager(instance, mAmplifyAuthManagerProvider.get());
  }

  public static void injectMCoreApisExecutor(ChangePasswordFragmentDialog instance, CoreApisExecutor mCoreApisExecutor) {
    // This assigns the field directly, so the dialog's field must stay visible to this package and
    // can't become private.
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMAmplifyAuthManager(ChangePasswordFragmentDialog instance, AmplifyAuthManager mAmplifyAuthManager) {
    instance.mAmplifyAuthManager = mAmplifyAuthManager;
  }
}
