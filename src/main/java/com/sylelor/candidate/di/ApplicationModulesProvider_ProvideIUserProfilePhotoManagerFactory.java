/*
 * Returns a PhotosManager obtained from
 * ApplicationModulesProvider.provideIUserProfilePhotoManager, so the binding is for PhotosManager
 * although the method name differs. get() calls the static provide method with the stored module,
 * and no instance is kept between calls.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.photos.PhotosManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideIUserProfilePhotoManagerFactory implements Factory<PhotosManager> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideIUserProfilePhotoManagerFactory(
      ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public PhotosManager get() {
    return provideIUserProfilePhotoManager(module);
  }

  public static ApplicationModulesProvider_ProvideIUserProfilePhotoManagerFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideIUserProfilePhotoManagerFactory(module);
  }

  /**
   * Fails with a NullPointerException if the module returns null.
   */
  public static PhotosManager provideIUserProfilePhotoManager(ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideIUserProfilePhotoManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
