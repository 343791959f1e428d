/*
 * Dagger members injector that assigns mCoreApisExecutor on an already built
 * PassedJobsManagerImpl, taking the executor from its provider on each injectMembers call.
 */
package com.sylelor.candidate.di.jobs;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PassedJobsManagerImpl_MembersInjector implements MembersInjector<PassedJobsManagerImpl> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public PassedJobsManagerImpl_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<PassedJobsManagerImpl> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new PassedJobsManagerImpl_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(PassedJobsManagerImpl instance) {
    // Until this runs the field is null, and getFilteredActiveJobs would fail on it.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(PassedJobsManagerImpl instance,
      CoreApisExecutor mCoreApisExecutor) {
    // Plain field write, so mCoreApisExecutor must stay package-visible and non-final for this to
    // compile.
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
