/*
 * Injects ApplicationEligibilityFragment's CoreApisExecutor under Dagger's MembersInjector
 * contract, keeping a Provider and writing the field directly.
 */
package com.sylelor.candidate.jobs.apply;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationEligibilityFragment_MembersInjector
    implements MembersInjector<ApplicationEligibilityFragment> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public ApplicationEligibilityFragment_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<ApplicationEligibilityFragment> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new ApplicationEligibilityFragment_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(ApplicationEligibilityFragment instance) {
    // The provider is queried on every injection, so whether fragments share one executor depends
    // on the provider's binding.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(ApplicationEligibilityFragment instance,
      CoreApisExecutor mCoreApisExecutor) {
    // The direct write works because the fragment's field is package-private and this class shares
    // its package.
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
