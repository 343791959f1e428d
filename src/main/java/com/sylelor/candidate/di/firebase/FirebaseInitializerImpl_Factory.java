/*
 * Dagger factory that builds a FirebaseInitializerImpl from a Context, calling the Context
 * provider on every get.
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
public final class FirebaseInitializerImpl_Factory implements Factory<FirebaseInitializerImpl> {
  private final Provider<Context> contextProvider;

  public FirebaseInitializerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseInitializerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static FirebaseInitializerImpl_Factory create(Provider<Context> contextProvider) {
    return new FirebaseInitializerImpl_Factory(contextProvider);
  }

  // Builds the instance for callers that already hold a Context, without going through a provider;
  // get delegates here so both paths construct it the same way.
  public static FirebaseInitializerImpl newInstance(Context context) {
    return new FirebaseInitializerImpl(context);
  }
}
