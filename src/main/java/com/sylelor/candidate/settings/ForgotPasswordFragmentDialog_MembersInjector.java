/*
 * Sets the CoreApisExecutor field of ForgotPasswordFragmentDialog from a Dagger provider. create
 * or the constructor keeps the provider. injectMembers takes a fresh value from it on every
 * injection and assigns it through injectMCoreApisExecutor. That static method writes the
 * package-visible field directly and can be called alone with an executor in hand.
 */
package com.sylelor.candidate.settings;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ForgotPasswordFragmentDialog_MembersInjector implements MembersInjector<ForgotPasswordFragmentDialog> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public ForgotPasswordFragmentDialog_MembersInjector(Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<ForgotPasswordFragmentDialog> create(Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new ForgotPasswordFragmentDialog_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragmentDialog instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(ForgotPasswordFragmentDialog instance, CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
