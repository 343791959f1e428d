/*
 * A Dagger members injector that fills the two @Inject fields of PassedJobsFragment from their
 * providers. The fields are package-private, which lets this class in the same package assign them
 * directly.
 */
package com.sylelor.candidate.shortlist;

import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassedJobsFragment_MembersInjector implements MembersInjector<PassedJobsFragment> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<PassedJobsManager> mPassedJobsManagerProvider;

  public PassedJobsFragment_MembersInjector(Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<PassedJobsManager> mPassedJobsManagerProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mPassedJobsManagerProvider = mPassedJobsManagerProvider;
  }

  public static MembersInjector<PassedJobsFragment> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<PassedJobsManager> mPassedJobsManagerProvider) {
    return new PassedJobsFragment_MembersInjector(mCoreApisExecutorProvider, mPassedJobsManagerProvider);
  }

  /**
   * Calls get() on each provider once per injection. Whether that returns a shared or a new
   * instance depends on the binding's scope.
   */
  @Override
  public void injectMembers(PassedJobsFragment instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMPassedJobsManager(instance, mPassedJobsManagerProvider.get());
  }

  /**
   * These static setters let other code inject one field on its own, without building a full
   * injector.
   */
  public static void injectMCoreApisExecutor(PassedJobsFragment instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMPassedJobsManager(PassedJobsFragment instance,
      PassedJobsManager mPassedJobsManager) {
    instance.mPassedJobsManager = mPassedJobsManager;
  }
}
