/*
 * Creates MaintenanceHelper objects from four providers: Context, CacheRehydration,
 * AuthorizationHandler and ServerTimeManager. The factory keeps only the providers. get resolves
 * all four when it is called and passes them to the MaintenanceHelper constructor in that fixed
 * order. create builds a factory from the same providers, and newInstance skips providers for
 * callers that already hold resolved objects.
 */
package com.sylelor.candidate.di.appconfig.maintenance;

import android.content.Context;

import com.sylelor.candidate.di.appconfig.cache.CacheRehydration;
import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.servertime.ServerTimeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenanceHelper_Factory implements Factory<MaintenanceHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<CacheRehydration> cacheRehydrationProvider;

  private final Provider<AuthorizationHandler> authorizationHandlerProvider;

  private final Provider<ServerTimeManager> serverTimeManagerProvider;

  /**
   * Arguments are stored as given without null checks, so a null provider shows up only when get
   * calls it.
   */
  public MaintenanceHelper_Factory(
      Provider<Context> contextProvider,
      Provider<CacheRehydration> cacheRehydrationProvider,
      Provider<AuthorizationHandler> authorizationHandlerProvider,
      Provider<ServerTimeManager> serverTimeManagerProvider) {
    this.contextProvider = contextProvider;
    this.cacheRehydrationProvider = cacheRehydrationProvider;
    this.authorizationHandlerProvider = authorizationHandlerProvider;
    this.serverTimeManagerProvider = serverTimeManagerProvider;
  }

  @Override
  public MaintenanceHelper get() {
    // Each call makes a new MaintenanceHelper and calls get once on each provider, so every
    // instance costs four provider lookups.
    return new MaintenanceHelper(
        contextProvider.get(),
        cacheRehydrationProvider.get(),
        authorizationHandlerProvider.get(),
        serverTimeManagerProvider.get());
  }

  public static MaintenanceHelper_Factory create(
      Provider<Context> contextProvider,
      Provider<CacheRehydration> cacheRehydrationProvider,
      Provider<AuthorizationHandler> authorizationHandlerProvider,
      Provider<ServerTimeManager> serverTimeManagerProvider) {
    return new MaintenanceHelper_Factory(
        contextProvider,
        cacheRehydrationProvider,
        authorizationHandlerProvider,
        serverTimeManagerProvider);
  }

  public static MaintenanceHelper newInstance(
      Context context,
      CacheRehydration cacheRehydration,
      AuthorizationHandler authorizationHandler,
      ServerTimeManager serverTimeManager) {
    return new MaintenanceHelper(
        context, cacheRehydration, authorizationHandler, serverTimeManager);
  }
}
