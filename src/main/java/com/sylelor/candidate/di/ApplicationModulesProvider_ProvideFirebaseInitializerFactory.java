/*
 * Supplies a FirebaseInitializer by calling ApplicationModulesProvider.provideFirebaseInitializer
 * each time get() runs. The constructor and create are interchangeable, and only the module
 * reference is stored, so whether the same initializer is reused is decided by the module, not
 * here.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.firebase.FirebaseInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideFirebaseInitializerFactory implements Factory<FirebaseInitializer> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideFirebaseInitializerFactory(ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public FirebaseInitializer get() {
    return provideFirebaseInitializer(module);
  }

  public static ApplicationModulesProvider_ProvideFirebaseInitializerFactory create(ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideFirebaseInitializerFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException with a fixed message.
   */
  public static FirebaseInitializer provideFirebaseInitializer(ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideFirebaseInitializer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
