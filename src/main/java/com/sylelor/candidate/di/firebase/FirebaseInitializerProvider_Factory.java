/*
 * Dagger factory for FirebaseInitializerProvider, which is built in two steps. The constructor
 * takes a Context, and member injection then fills the firebaseInitializer field. get performs
 * both steps in that order and draws each dependency from its provider on every call.
 */
package com.sylelor.candidate.di.firebase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FirebaseInitializerProvider_Factory implements Factory<FirebaseInitializerProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseInitializer> firebaseInitializerProvider;

  public FirebaseInitializerProvider_Factory(Provider<Context> contextProvider,
      Provider<FirebaseInitializer> firebaseInitializerProvider) {
    this.contextProvider = contextProvider;
    this.firebaseInitializerProvider = firebaseInitializerProvider;
  }

  @Override
  public FirebaseInitializerProvider get() {
    FirebaseInitializerProvider instance = newInstance(contextProvider.get());
    // The field is assigned only after the constructor returns, so code inside the constructor
    // sees it unset.
    FirebaseInitializerProvider_MembersInjector.injectFirebaseInitializer(instance, firebaseInitializerProvider.get());
    return instance;
  }

  public static FirebaseInitializerProvider_Factory create(Provider<Context> contextProvider,
      Provider<FirebaseInitializer> firebaseInitializerProvider) {
    return new FirebaseInitializerProvider_Factory(contextProvider, firebaseInitializerProvider);
  }

  // Only constructs the object; a caller using this directly must inject firebaseInitializer
  // separately.
  public static FirebaseInitializerProvider newInstance(Context context) {
    return new FirebaseInitializerProvider(context);
  }
}
