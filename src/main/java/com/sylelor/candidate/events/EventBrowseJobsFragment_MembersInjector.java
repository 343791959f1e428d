/*
 * Sets the three injectable fields of an EventBrowseJobsFragment from Dagger providers. The
 * constructor, or create, keeps one provider per dependency. injectMembers then asks each provider
 * for an instance and passes it to the matching static inject method, which simply assigns the
 * fragment's field.
 */
package com.sylelor.candidate.events;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventBrowseJobsFragment_MembersInjector implements MembersInjector<EventBrowseJobsFragment> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider;

  private final Provider<PhotosManager> mPhotosManagerProvider;

  /**
   * Providers are kept rather than instances, so each injectMembers call fetches values again
   * through get(). Whether that returns a new object or a shared one depends on each provider's
   * binding.
   */
  public EventBrowseJobsFragment_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<PhotosManager> mPhotosManagerProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mMessagesCountUpdateManagerProvider = mMessagesCountUpdateManagerProvider;
    this.mPhotosManagerProvider = mPhotosManagerProvider;
  }

  public static MembersInjector<EventBrowseJobsFragment> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<PhotosManager> mPhotosManagerProvider) {
    return new EventBrowseJobsFragment_MembersInjector(
        mCoreApisExecutorProvider, mMessagesCountUpdateManagerProvider, mPhotosManagerProvider);
  }

  @Override
  public void injectMembers(EventBrowseJobsFragment instance) {
    // Fields are set in this order, so a provider that throws leaves the later fields unset.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMMessagesCountUpdateManager(instance, mMessagesCountUpdateManagerProvider.get());
    injectMPhotosManager(instance, mPhotosManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field in EventBrowseJobsFragment cannot be private; the same
   * holds for the two methods below.
   */
  public static void injectMCoreApisExecutor(EventBrowseJobsFragment instance, CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMMessagesCountUpdateManager(EventBrowseJobsFragment instance, MessagesCountUpdateManager mMessagesCountUpdateManager) {
    instance.mMessagesCountUpdateManager = mMessagesCountUpdateManager;
  }

  public static void injectMPhotosManager(EventBrowseJobsFragment instance, PhotosManager mPhotosManager) {
    instance.mPhotosManager = mPhotosManager;
  }
}
