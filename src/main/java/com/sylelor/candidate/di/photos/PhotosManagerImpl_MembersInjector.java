/*
 * Dagger members injector for PhotosManagerImpl. injectMembers takes an InitialsManager from the
 * provider and writes it straight into the instance's field, which is why that field is not
 * private.
 */
package com.sylelor.candidate.di.photos;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotosManagerImpl_MembersInjector implements MembersInjector<PhotosManagerImpl> {
  private final Provider<InitialsManager> mInitialsManagerProvider;

  public PhotosManagerImpl_MembersInjector(Provider<InitialsManager> mInitialsManagerProvider) {
    this.mInitialsManagerProvider = mInitialsManagerProvider;
  }

  public static MembersInjector<PhotosManagerImpl> create(
      Provider<InitialsManager> mInitialsManagerProvider) {
    return new PhotosManagerImpl_MembersInjector(mInitialsManagerProvider);
  }

  @Override
  public void injectMembers(PhotosManagerImpl instance) {
    injectMInitialsManager(instance, mInitialsManagerProvider.get());
  }

  public static void injectMInitialsManager(
      PhotosManagerImpl instance, InitialsManager mInitialsManager) {
    // Plain field assignment, with nothing to check whether a value was already set.
    instance.mInitialsManager = mInitialsManager;
  }
}
