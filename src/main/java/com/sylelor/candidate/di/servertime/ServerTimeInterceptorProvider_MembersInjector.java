/*
 * Fills the serverTimeInterceptor field of an already constructed ServerTimeInterceptorProvider:
 * injectMembers asks the held provider for an interceptor at that moment and passes it to the
 * static setter, which callers can also use to set the field directly.
 */
package com.sylelor.candidate.di.servertime;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerTimeInterceptorProvider_MembersInjector implements MembersInjector<ServerTimeInterceptorProvider> {
  private final Provider<ServerTimeInterceptor> serverTimeInterceptorProvider;

  public ServerTimeInterceptorProvider_MembersInjector(
      Provider<ServerTimeInterceptor> serverTimeInterceptorProvider) {
    this.serverTimeInterceptorProvider = serverTimeInterceptorProvider;
  }

  public static MembersInjector<ServerTimeInterceptorProvider> create(
      Provider<ServerTimeInterceptor> serverTimeInterceptorProvider) {
    return new ServerTimeInterceptorProvider_MembersInjector(serverTimeInterceptorProvider);
  }

  @Override
  public void injectMembers(ServerTimeInterceptorProvider instance) {
    // provider.get() runs again on every injection, so whether instances are shared depends on how
    // that binding is scoped.
    injectServerTimeInterceptor(instance, serverTimeInterceptorProvider.get());
  }

  public static void injectServerTimeInterceptor(ServerTimeInterceptorProvider instance,
      ServerTimeInterceptor serverTimeInterceptor) {
    instance.serverTimeInterceptor = serverTimeInterceptor;
  }
}
