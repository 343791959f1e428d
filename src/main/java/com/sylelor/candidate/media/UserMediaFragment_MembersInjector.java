/*
 * Sets the fragment's injected CoreApisExecutor: injectMembers asks the provider for a value on
 * each call and writes it straight into the fragment's field.
 */
package com.sylelor.candidate.media;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserMediaFragment_MembersInjector implements MembersInjector<UserMediaFragment> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public UserMediaFragment_MembersInjector(Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<UserMediaFragment> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new UserMediaFragment_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(UserMediaFragment instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  /**
   * The field is assigned directly, so it must stay non-private and in the same package as this
   * class.
   */
  public static void injectMCoreApisExecutor(
      UserMediaFragment instance, CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
