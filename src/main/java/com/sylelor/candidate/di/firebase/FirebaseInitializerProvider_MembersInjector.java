/*
 * Dagger members injector that fills the firebaseInitializer field of an existing
 * FirebaseInitializerProvider. injectMembers fetches the value from its provider, and the static
 * helper lets the factory set a value it already holds.
 */
package com.sylelor.candidate.di.firebase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FirebaseInitializerProvider_MembersInjector implements MembersInjector<FirebaseInitializerProvider> {
  private final Provider<FirebaseInitializer> firebaseInitializerProvider;

  public FirebaseInitializerProvider_MembersInjector(
      Provider<FirebaseInitializer> firebaseInitializerProvider) {
    this.firebaseInitializerProvider = firebaseInitializerProvider;
  }

  public static MembersInjector<FirebaseInitializerProvider> create(
      Provider<FirebaseInitializer> firebaseInitializerProvider) {
    return new FirebaseInitializerProvider_MembersInjector(firebaseInitializerProvider);
  }

  @Override
  public void injectMembers(FirebaseInitializerProvider instance) {
    injectFirebaseInitializer(instance, firebaseInitializerProvider.get());
  }

  public static void injectFirebaseInitializer(FirebaseInitializerProvider instance,
      FirebaseInitializer firebaseInitializer) {
    // Writes the field directly, so the field must not be private and must be reachable from this
    // package.
    instance.firebaseInitializer = firebaseInitializer;
  }
}
