/*
 * Fills the two @Inject fields of a UserGalleryGridAdapter from providers it holds. create and the
 * constructor only store the providers; injectMembers calls get on each provider once per
 * instance, executor first, then PhotosManager, and hands the results to the static setters. The
 * setters assign the package-private fields directly, which is why this class sits in the
 * adapter's package.
 */
package com.sylelor.candidate.media;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.photos.PhotosManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserGalleryGridAdapter_MembersInjector implements MembersInjector<UserGalleryGridAdapter> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<PhotosManager> mPhotosManagerProvider;

  public UserGalleryGridAdapter_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<PhotosManager> mPhotosManagerProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mPhotosManagerProvider = mPhotosManagerProvider;
  }

  public static MembersInjector<UserGalleryGridAdapter> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<PhotosManager> mPhotosManagerProvider) {
    return new UserGalleryGridAdapter_MembersInjector(mCoreApisExecutorProvider, mPhotosManagerProvider);
  }

  @Override
  public void injectMembers(UserGalleryGridAdapter instance) {
    // A fresh get per instance means any scoping of the objects is up to the providers.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMPhotosManager(instance, mPhotosManagerProvider.get());
  }

  /**
   * Writes the field directly and can also be called on its own to set just this dependency.
   */
  public static void injectMCoreApisExecutor(UserGalleryGridAdapter instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMPhotosManager(UserGalleryGridAdapter instance,
      PhotosManager mPhotosManager) {
    instance.mPhotosManager = mPhotosManager;
  }
}
