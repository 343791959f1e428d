/*
 * Creates CacheRehydration objects from a Context provider and an AuthorizationHandler provider,
 * resolving both only when get is called. create wraps the two providers in a new factory.
 * newInstance builds directly from objects the caller already has.
 */
package com.sylelor.candidate.di.appconfig.cache;

import android.content.Context;

import com.sylelor.candidate.di.auth.AuthorizationHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheRehydration_Factory implements Factory<CacheRehydration> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthorizationHandler> authorizationHandlerProvider;

  public CacheRehydration_Factory(
      Provider<Context> contextProvider,
      Provider<AuthorizationHandler> authorizationHandlerProvider) {
    this.contextProvider = contextProvider;
    this.authorizationHandlerProvider = authorizationHandlerProvider;
  }

  @Override
  public CacheRehydration get() {
    // The Context is resolved before the handler, matching the constructor's parameter order; each
    // call returns a new object.
    return new CacheRehydration(contextProvider.get(), authorizationHandlerProvider.get());
  }

  public static CacheRehydration_Factory create(
      Provider<Context> contextProvider,
      Provider<AuthorizationHandler> authorizationHandlerProvider) {
    return new CacheRehydration_Factory(contextProvider, authorizationHandlerProvider);
  }

  public static CacheRehydration newInstance(
      Context context, AuthorizationHandler authorizationHandler) {
    return new CacheRehydration(context, authorizationHandler);
  }
}
