/*
 * Fills three dependency fields of an ApplicationQuestionFragment using Dagger providers. The
 * providers are stored at construction. Each injectMembers call asks every provider for a value
 * and passes it to a static setter that assigns the fragment's field directly, so those fields
 * cannot be private.
 */
package com.sylelor.candidate.jobs.apply;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.media.MediaApisExecutor;
import com.sylelor.candidate.di.photos.PhotosManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationQuestionFragment_MembersInjector implements MembersInjector<ApplicationQuestionFragment> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<MediaApisExecutor> mMediaApisExecutorProvider;

  private final Provider<PhotosManager> mPhotosManagerProvider;

  public ApplicationQuestionFragment_MembersInjector(Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MediaApisExecutor> mMediaApisExecutorProvider,
      Provider<PhotosManager> mPhotosManagerProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mMediaApisExecutorProvider = mMediaApisExecutorProvider;
    this.mPhotosManagerProvider = mPhotosManagerProvider;
  }

  /**
   * Static factory that only wraps the constructor and returns the injector through its
   * MembersInjector interface.
   */
  public static MembersInjector<ApplicationQuestionFragment> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MediaApisExecutor> mMediaApisExecutorProvider,
      Provider<PhotosManager> mPhotosManagerProvider) {
    return new ApplicationQuestionFragment_MembersInjector(mCoreApisExecutorProvider, mMediaApisExecutorProvider, mPhotosManagerProvider);
  }

  @Override
  public void injectMembers(ApplicationQuestionFragment instance) {
    // Fields are filled in the order core, media, photos; if a provider's get throws, the fields
    // after it stay unassigned.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMMediaApisExecutor(instance, mMediaApisExecutorProvider.get());
    injectMPhotosManager(instance, mPhotosManagerProvider.get());
  }

  /**
   * These static setters let a caller set one field with a ready instance, without going through a
   * provider.
   */
  public static void injectMCoreApisExecutor(ApplicationQuestionFragment instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMMediaApisExecutor(ApplicationQuestionFragment instance,
      MediaApisExecutor mMediaApisExecutor) {
    instance.mMediaApisExecutor = mMediaApisExecutor;
  }

  public static void injectMPhotosManager(ApplicationQuestionFragment instance,
      PhotosManager mPhotosManager) {
    instance.mPhotosManager = mPhotosManager;
  }
}
