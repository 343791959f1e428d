/*
 * Injects ApplicationLocationsFragment's CoreApisExecutor under Dagger's MembersInjector contract,
 * keeping a Provider and writing the field directly.
 */
package com.sylelor.candidate.jobs.apply;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationLocationsFragment_MembersInjector
    implements MembersInjector<ApplicationLocationsFragment> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public ApplicationLocationsFragment_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<ApplicationLocationsFragment> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new ApplicationLocationsFragment_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(ApplicationLocationsFragment instance) {
    // A new provider lookup happens for each injected fragment, so sharing depends on the
    // provider's binding.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(ApplicationLocationsFragment instance,
      CoreApisExecutor mCoreApisExecutor) {
    // The direct assignment relies on the fragment's field being package-private in this same
    // package.
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
