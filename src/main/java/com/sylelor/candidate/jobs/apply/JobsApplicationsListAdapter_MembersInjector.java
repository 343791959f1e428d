/*
 * Sets the adapter's three injected fields (API executor, message-count manager and photo manager)
 * from Dagger providers. create wraps the providers. injectMembers fetches one value from each
 * provider and assigns it through the static helpers, which write the adapter's package-visible
 * fields directly.
 */
package com.sylelor.candidate.jobs.apply;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobsApplicationsListAdapter_MembersInjector implements MembersInjector<JobsApplicationsListAdapter> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider;

  private final Provider<PhotosManager> mPhotosManagerProvider;

  /**
   * Stores the three providers. No values are fetched until injectMembers runs.
   */
  public JobsApplicationsListAdapter_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<PhotosManager> mPhotosManagerProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mMessagesCountUpdateManagerProvider = mMessagesCountUpdateManagerProvider;
    this.mPhotosManagerProvider = mPhotosManagerProvider;
  }

  public static MembersInjector<JobsApplicationsListAdapter> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<PhotosManager> mPhotosManagerProvider) {
    return new JobsApplicationsListAdapter_MembersInjector(mCoreApisExecutorProvider, mMessagesCountUpdateManagerProvider, mPhotosManagerProvider);
  }

  @Override
  public void injectMembers(JobsApplicationsListAdapter instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMMessagesCountUpdateManager(instance, mMessagesCountUpdateManagerProvider.get());
    injectMPhotosManager(instance, mPhotosManagerProvider.get());
  }

  /**
   * These static helpers write the field directly, which requires the target field to be visible
   * in this package.
   */
  public static void injectMCoreApisExecutor(JobsApplicationsListAdapter instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMMessagesCountUpdateManager(JobsApplicationsListAdapter instance,
      MessagesCountUpdateManager mMessagesCountUpdateManager) {
    instance.mMessagesCountUpdateManager = mMessagesCountUpdateManager;
  }

  public static void injectMPhotosManager(JobsApplicationsListAdapter instance,
      PhotosManager mPhotosManager) {
    instance.mPhotosManager = mPhotosManager;
  }
}
