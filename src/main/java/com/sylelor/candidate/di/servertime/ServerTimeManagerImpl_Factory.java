/*
 * Builds ServerTimeManagerImpl objects, each around a ServerTimeInterceptor taken from the held
 * provider.
 */
package com.sylelor.candidate.di.servertime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerTimeManagerImpl_Factory implements Factory<ServerTimeManagerImpl> {
  private final Provider<ServerTimeInterceptor> serverTimeInterceptorProvider;

  public ServerTimeManagerImpl_Factory(Provider<ServerTimeInterceptor> serverTimeInterceptorProvider) {
    this.serverTimeInterceptorProvider = serverTimeInterceptorProvider;
  }

  @Override
  public ServerTimeManagerImpl get() {
    // The interceptor is requested from the provider on each get() call rather than when the
    // factory is created; newInstance lets a caller that already holds an interceptor skip the
    // provider.
    return newInstance(serverTimeInterceptorProvider.get());
  }

  public static ServerTimeManagerImpl_Factory create(
      Provider<ServerTimeInterceptor> serverTimeInterceptorProvider) {
    return new ServerTimeManagerImpl_Factory(serverTimeInterceptorProvider);
  }

  public static ServerTimeManagerImpl newInstance(ServerTimeInterceptor serverTimeInterceptor) {
    return new ServerTimeManagerImpl(serverTimeInterceptor);
  }
}
