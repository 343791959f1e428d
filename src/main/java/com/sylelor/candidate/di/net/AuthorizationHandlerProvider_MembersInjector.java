/*
 * Dagger members injector for AuthorizationHandlerProvider, keeping one provider and copying its
 * value into the instance's package-visible handler field. injectMembers calls get() on each use,
 * so every injected instance may receive a different handler object or a shared one, depending on
 * how the provider is bound.
 */
package com.sylelor.candidate.di.net;

import com.sylelor.candidate.di.auth.AuthorizationHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthorizationHandlerProvider_MembersInjector implements MembersInjector<AuthorizationHandlerProvider> {
  private final Provider<AuthorizationHandler> mAuthorizationHandlerProvider;

  public AuthorizationHandlerProvider_MembersInjector(
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider) {
    this.mAuthorizationHandlerProvider = mAuthorizationHandlerProvider;
  }

  public static MembersInjector<AuthorizationHandlerProvider> create(
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider) {
    return new AuthorizationHandlerProvider_MembersInjector(mAuthorizationHandlerProvider);
  }

  @Override
  public void injectMembers(AuthorizationHandlerProvider instance) {
    // Delegates to the static setter so code that already holds a handler can inject it without a
    // provider.
    injectMAuthorizationHandler(instance, mAuthorizationHandlerProvider.get());
  }

  public static void injectMAuthorizationHandler(AuthorizationHandlerProvider instance,
      AuthorizationHandler mAuthorizationHandler) {
    instance.mAuthorizationHandler = mAuthorizationHandler;
  }
}
