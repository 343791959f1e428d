/*
 * Sets the three injected fields of an EventJobInfoDetailsFragmentDialog: the photo manager, the
 * core executor it applies through and the reader executor it fetches details with. The
 * constructor, or create, keeps one provider per dependency. injectMembers then pulls an instance
 * from each provider with get() and assigns it through the matching static method, in the order
 * photos, core, reader.
 */
package com.sylelor.candidate.events;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutor;
import com.sylelor.candidate.di.photos.PhotosManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventJobInfoDetailsFragmentDialog_MembersInjector implements MembersInjector<EventJobInfoDetailsFragmentDialog> {
  private final Provider<PhotosManager> mPhotosManagerProvider;

  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider;

  /**
   * Providers are stored rather than values, so each injectMembers call asks them again.
   */
  public EventJobInfoDetailsFragmentDialog_MembersInjector(
      Provider<PhotosManager> mPhotosManagerProvider,
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider) {
    this.mPhotosManagerProvider = mPhotosManagerProvider;
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mCoreReaderApisExecutorProvider = mCoreReaderApisExecutorProvider;
  }

  public static MembersInjector<EventJobInfoDetailsFragmentDialog> create(
      Provider<PhotosManager> mPhotosManagerProvider,
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider) {
    return new EventJobInfoDetailsFragmentDialog_MembersInjector(
        mPhotosManagerProvider, mCoreApisExecutorProvider, mCoreReaderApisExecutorProvider);
  }

  @Override
  public void injectMembers(EventJobInfoDetailsFragmentDialog instance) {
    // If a provider throws, the fields after it stay unset, and the dialog's onCreateDialog needs
    // the reader executor.
    injectMPhotosManager(instance, mPhotosManagerProvider.get());
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMCoreReaderApisExecutor(instance, mCoreReaderApisExecutorProvider.get());
  }

  /**
   * Writes the field directly, so none of the three dialog fields can be private.
   */
  public static void injectMPhotosManager(EventJobInfoDetailsFragmentDialog instance, PhotosManager mPhotosManager) {
    instance.mPhotosManager = mPhotosManager;
  }

  public static void injectMCoreApisExecutor(EventJobInfoDetailsFragmentDialog instance, CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMCoreReaderApisExecutor(EventJobInfoDetailsFragmentDialog instance, CoreReaderApisExecutor mCoreReaderApisExecutor) {
    instance.mCoreReaderApisExecutor = mCoreReaderApisExecutor;
  }
}
