/*
 * Dagger members injector for LegacyApiErrorInterceptor, holding one provider and assigning its
 * value straight to the interceptor's package-visible handler field. injectMembers fetches a value
 * with get() at each call, and the static setter lets callers inject a handler they already hold,
 * without a provider.
 */
package com.sylelor.candidate.di.net;

import com.sylelor.candidate.di.auth.AuthorizationHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegacyApiErrorInterceptor_MembersInjector implements MembersInjector<LegacyApiErrorInterceptor> {
  private final Provider<AuthorizationHandler> mAuthorizationHandlerProvider;

  public LegacyApiErrorInterceptor_MembersInjector(
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider) {
    this.mAuthorizationHandlerProvider = mAuthorizationHandlerProvider;
  }

  public static MembersInjector<LegacyApiErrorInterceptor> create(
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider) {
    return new LegacyApiErrorInterceptor_MembersInjector(mAuthorizationHandlerProvider);
  }

  @Override
  public void injectMembers(LegacyApiErrorInterceptor instance) {
    injectMAuthorizationHandler(instance, mAuthorizationHandlerProvider.get());
  }

  public static void injectMAuthorizationHandler(LegacyApiErrorInterceptor instance,
      AuthorizationHandler mAuthorizationHandler) {
    instance.mAuthorizationHandler = mAuthorizationHandler;
  }
}
