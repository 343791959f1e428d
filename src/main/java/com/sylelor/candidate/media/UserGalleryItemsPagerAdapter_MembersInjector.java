/*
 * Sets the single @Inject PhotosManager field of a UserGalleryItemsPagerAdapter. create and the
 * constructor keep the provider, and each injectMembers call takes one instance from it and
 * assigns the package-private field through the static setter.
 */
package com.sylelor.candidate.media;

import com.sylelor.candidate.di.photos.PhotosManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserGalleryItemsPagerAdapter_MembersInjector implements MembersInjector<UserGalleryItemsPagerAdapter> {
  private final Provider<PhotosManager> mPhotosManagerProvider;

  public UserGalleryItemsPagerAdapter_MembersInjector(
      Provider<PhotosManager> mPhotosManagerProvider) {
    this.mPhotosManagerProvider = mPhotosManagerProvider;
  }

  public static MembersInjector<UserGalleryItemsPagerAdapter> create(
      Provider<PhotosManager> mPhotosManagerProvider) {
    return new UserGalleryItemsPagerAdapter_MembersInjector(mPhotosManagerProvider);
  }

  @Override
  public void injectMembers(UserGalleryItemsPagerAdapter instance) {
    // A fresh get on every call, so each adapter gets whatever the provider yields.
    injectMPhotosManager(instance, mPhotosManagerProvider.get());
  }

  public static void injectMPhotosManager(UserGalleryItemsPagerAdapter instance,
      PhotosManager mPhotosManager) {
    instance.mPhotosManager = mPhotosManager;
  }
}
