/*
 * Exposes an FCMTokenManager through the Factory interface by calling the module method
 * provideGCMTokenManager, so the method name and the returned type differ. get() forwards the
 * stored module to the static helper and keeps nothing between calls.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.fcm.FCMTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideGCMTokenManagerFactory implements Factory<FCMTokenManager> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideGCMTokenManagerFactory(ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public FCMTokenManager get() {
    return provideGCMTokenManager(module);
  }

  public static ApplicationModulesProvider_ProvideGCMTokenManagerFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideGCMTokenManagerFactory(module);
  }

  /**
   * Throws a NullPointerException when the module supplies null.
   */
  public static FCMTokenManager provideGCMTokenManager(ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideGCMTokenManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
