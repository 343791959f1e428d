/*
 * Sets five fields on an EmployerDetailsFragmentDialog through Dagger's MembersInjector: the core
 * and core-reader API executors, the messages-count manager, the photos manager and the
 * passed-jobs manager. The constructor and create only keep one Provider per field. injectMembers
 * asks each Provider for a value and hands it to the matching static inject method, which assigns
 * it directly. Because assignment is direct, this class must share the dialog's package while
 * those fields are not private.
 */
package com.sylelor.candidate.employer;

import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutor;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmployerDetailsFragmentDialog_MembersInjector
    implements MembersInjector<EmployerDetailsFragmentDialog> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider;

  private final Provider<PhotosManager> mPhotosManagerProvider;

  private final Provider<PassedJobsManager> mPassedJobsManagerProvider;

  private final Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider;

  /**
   * Keeps the Providers without asking any of them for a value, so building the injector creates
   * none of the dependencies.
   */
  public EmployerDetailsFragmentDialog_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<PhotosManager> mPhotosManagerProvider,
      Provider<PassedJobsManager> mPassedJobsManagerProvider,
      Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mMessagesCountUpdateManagerProvider = mMessagesCountUpdateManagerProvider;
    this.mPhotosManagerProvider = mPhotosManagerProvider;
    this.mPassedJobsManagerProvider = mPassedJobsManagerProvider;
    this.mCoreReaderApisExecutorProvider = mCoreReaderApisExecutorProvider;
  }

  /**
   * Static factory; the arguments must come in the same order as the constructor's, because two
   * swapped Providers of different types would not compile but the positions still have to line
   * up.
   */
  public static MembersInjector<EmployerDetailsFragmentDialog> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<PhotosManager> mPhotosManagerProvider,
      Provider<PassedJobsManager> mPassedJobsManagerProvider,
      Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider) {
    return new EmployerDetailsFragmentDialog_MembersInjector(
        mCoreApisExecutorProvider,
        mMessagesCountUpdateManagerProvider,
        mPhotosManagerProvider,
        mPassedJobsManagerProvider,
        mCoreReaderApisExecutorProvider);
  }

  @Override
  public void injectMembers(EmployerDetailsFragmentDialog instance) {
    // Sets fields in a fixed order: core executor, messages-count manager, photos manager,
    // passed-jobs manager, then core-reader executor. Each Provider is asked afresh on every call,
    // so repeated injection may replace earlier instances.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMMessagesCountUpdateManager(instance, mMessagesCountUpdateManagerProvider.get());
    injectMPhotosManager(instance, mPhotosManagerProvider.get());
    injectMPassedJobsManager(instance, mPassedJobsManagerProvider.get());
    injectMCoreReaderApisExecutor(instance, mCoreReaderApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(
      EmployerDetailsFragmentDialog instance, CoreApisExecutor mCoreApisExecutor) {
    // Each static inject method overwrites its field unconditionally and can be called alone to
    // set one dependency without a Provider.
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMMessagesCountUpdateManager(
      EmployerDetailsFragmentDialog instance,
      MessagesCountUpdateManager mMessagesCountUpdateManager) {
    instance.mMessagesCountUpdateManager = mMessagesCountUpdateManager;
  }

  public static void injectMPhotosManager(
      EmployerDetailsFragmentDialog instance, PhotosManager mPhotosManager) {
    instance.mPhotosManager = mPhotosManager;
  }

  public static void injectMPassedJobsManager(
      EmployerDetailsFragmentDialog instance, PassedJobsManager mPassedJobsManager) {
    instance.mPassedJobsManager = mPassedJobsManager;
  }

  public static void injectMCoreReaderApisExecutor(
      EmployerDetailsFragmentDialog instance,
      CoreReaderApisExecutor mCoreReaderApisExecutor) {
    // Last field set; once this returns, all five dependencies are in place on the dialog.
    instance.mCoreReaderApisExecutor = mCoreReaderApisExecutor;
  }
}
