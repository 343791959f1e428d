/*
 * Fills five fields of a JobDetailsFragmentDialog from Dagger providers. injectMembers calls get()
 * on each provider in a fixed order and writes each result straight into the dialog's field
 * through a matching static helper. The static helpers can also be called alone to set one field,
 * and they need those fields to be reachable from this package.
 */
package com.sylelor.candidate.jobs.details;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutor;
import com.sylelor.candidate.di.net.harritracker.SylelorTrackerApisExecutor;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobDetailsFragmentDialog_MembersInjector implements MembersInjector<JobDetailsFragmentDialog> {
  /**
   * The providers are held rather than their values, so every injection asks them again; whether
   * that yields a new object depends on how each binding is scoped.
   */
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider;

  private final Provider<PhotosManager> mPhotosManagerProvider;

  private final Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider;

  private final Provider<SylelorTrackerApisExecutor> mSylelorTrackerApisExecutorProvider;

  public JobDetailsFragmentDialog_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<PhotosManager> mPhotosManagerProvider,
      Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider,
      Provider<SylelorTrackerApisExecutor> mSylelorTrackerApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mMessagesCountUpdateManagerProvider = mMessagesCountUpdateManagerProvider;
    this.mPhotosManagerProvider = mPhotosManagerProvider;
    this.mCoreReaderApisExecutorProvider = mCoreReaderApisExecutorProvider;
    this.mSylelorTrackerApisExecutorProvider = mSylelorTrackerApisExecutorProvider;
  }

  /**
   * Static factory that does the same as the constructor, with the providers in the same order.
   */
  public static MembersInjector<JobDetailsFragmentDialog> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<PhotosManager> mPhotosManagerProvider,
      Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider,
      Provider<SylelorTrackerApisExecutor> mSylelorTrackerApisExecutorProvider) {
    return new JobDetailsFragmentDialog_MembersInjector(mCoreApisExecutorProvider, mMessagesCountUpdateManagerProvider, mPhotosManagerProvider, mCoreReaderApisExecutorProvider, mSylelorTrackerApisExecutorProvider);
  }

  @Override
  public void injectMembers(JobDetailsFragmentDialog instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMMessagesCountUpdateManager(instance, mMessagesCountUpdateManagerProvider.get());
    injectMPhotosManager(instance, mPhotosManagerProvider.get());
    injectMCoreReaderApisExecutor(instance, mCoreReaderApisExecutorProvider.get());
    injectMSylelorTrackerApisExecutor(instance, mSylelorTrackerApisExecutorProvider.get());
  }

  /**
   * Writes the field directly with no null check, so whatever the provider returned is stored as
   * it is.
   */
  public static void injectMCoreApisExecutor(JobDetailsFragmentDialog instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMMessagesCountUpdateManager(JobDetailsFragmentDialog instance,
      MessagesCountUpdateManager mMessagesCountUpdateManager) {
    instance.mMessagesCountUpdateManager = mMessagesCountUpdateManager;
  }

  public static void injectMPhotosManager(JobDetailsFragmentDialog instance,
      PhotosManager mPhotosManager) {
    instance.mPhotosManager = mPhotosManager;
  }

  public static void injectMCoreReaderApisExecutor(JobDetailsFragmentDialog instance,
      CoreReaderApisExecutor mCoreReaderApisExecutor) {
    instance.mCoreReaderApisExecutor = mCoreReaderApisExecutor;
  }

  public static void injectMSylelorTrackerApisExecutor(JobDetailsFragmentDialog instance,
      SylelorTrackerApisExecutor mSylelorTrackerApisExecutor) {
    instance.mSylelorTrackerApisExecutor = mSylelorTrackerApisExecutor;
  }
}
