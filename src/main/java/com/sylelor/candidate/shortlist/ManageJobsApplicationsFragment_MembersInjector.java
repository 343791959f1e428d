/*
 * Writes the two @Inject fields of ManageJobsApplicationsFragment from providers, the API executor
 * first and the passed-jobs manager second. The fragment uses these fields when it loads
 * applications and clears passed jobs.
 */
package com.sylelor.candidate.shortlist;

import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageJobsApplicationsFragment_MembersInjector implements MembersInjector<ManageJobsApplicationsFragment> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<PassedJobsManager> mPassedJobsManagerProvider;

  public ManageJobsApplicationsFragment_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<PassedJobsManager> mPassedJobsManagerProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mPassedJobsManagerProvider = mPassedJobsManagerProvider;
  }

  public static MembersInjector<ManageJobsApplicationsFragment> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<PassedJobsManager> mPassedJobsManagerProvider) {
    return new ManageJobsApplicationsFragment_MembersInjector(mCoreApisExecutorProvider, mPassedJobsManagerProvider);
  }

  @Override
  public void injectMembers(ManageJobsApplicationsFragment instance) {
    // The fragment's loadJobsApplications and setJobsApplicationsResult dereference these fields,
    // so both must be set before those methods run; each provider is asked anew on every
    // injectMembers call.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMPassedJobsManager(instance, mPassedJobsManagerProvider.get());
  }

  /**
   * Assigns the field directly, which requires it to stay non-private and in this package.
   */
  public static void injectMCoreApisExecutor(ManageJobsApplicationsFragment instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  /**
   * Uses the same direct assignment for the manager whose removePassedJob the fragment calls for
   * each loaded application.
   */
  public static void injectMPassedJobsManager(ManageJobsApplicationsFragment instance,
      PassedJobsManager mPassedJobsManager) {
    instance.mPassedJobsManager = mPassedJobsManager;
  }
}
