/*
 * Sets the reference edit dialog's mCoreApisExecutor field from a Provider. The constructor and
 * create only hold the provider. Each injectMembers call asks the provider for an executor and
 * passes it to injectMCoreApisExecutor. That method assigns the field directly, so the field must
 * stay visible to this package.
 */
package com.sylelor.candidate.profile.reference;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferenceEditFragmentDialog_MembersInjector implements MembersInjector<ReferenceEditFragmentDialog> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public ReferenceEditFragmentDialog_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<ReferenceEditFragmentDialog> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new ReferenceEditFragmentDialog_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(ReferenceEditFragmentDialog instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(ReferenceEditFragmentDialog instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
