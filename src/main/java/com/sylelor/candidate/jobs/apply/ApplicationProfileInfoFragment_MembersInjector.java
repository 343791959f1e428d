/*
 * Injects ApplicationProfileInfoFragment's CoreApisExecutor under Dagger's MembersInjector
 * contract, keeping a Provider and writing the field directly.
 */
package com.sylelor.candidate.jobs.apply;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationProfileInfoFragment_MembersInjector
    implements MembersInjector<ApplicationProfileInfoFragment> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public ApplicationProfileInfoFragment_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<ApplicationProfileInfoFragment> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new ApplicationProfileInfoFragment_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(ApplicationProfileInfoFragment instance) {
    // The provider is queried on every call, so whether instances share one executor depends on
    // its binding.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(ApplicationProfileInfoFragment instance,
      CoreApisExecutor mCoreApisExecutor) {
    // The direct write needs the fragment's mCoreApisExecutor field to be visible from this
    // package.
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
