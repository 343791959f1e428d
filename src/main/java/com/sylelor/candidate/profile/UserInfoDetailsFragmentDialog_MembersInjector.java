/*
 * Implements Dagger's MembersInjector for UserInfoDetailsFragmentDialog by holding one Provider of
 * CoreApisExecutor and, on injectMembers, writing a value from it straight into the dialog's
 * package-visible field. The static helpers build the injector or set the field without a
 * Provider.
 */
package com.sylelor.candidate.profile;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoDetailsFragmentDialog_MembersInjector implements MembersInjector<UserInfoDetailsFragmentDialog> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public UserInfoDetailsFragmentDialog_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<UserInfoDetailsFragmentDialog> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new UserInfoDetailsFragmentDialog_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(UserInfoDetailsFragmentDialog instance) {
    // Calls get on the provider on each injection, so each dialog gets whatever instance the
    // provider returns at that time.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(UserInfoDetailsFragmentDialog instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
