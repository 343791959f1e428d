/*
 * Dagger members injector for TokenAuthenticator, holding one provider for the token provider and
 * one for the authorization handler. injectMembers asks each for a value with get() and assigns
 * the token provider first, then the handler, writing straight into the authenticator's
 * package-visible fields. The static setters let callers inject either field on its own from an
 * instance they already hold.
 */
package com.sylelor.candidate.di.net.authenticators;

import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.auth.amplify.TokenProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokenAuthenticator_MembersInjector implements MembersInjector<TokenAuthenticator> {
  private final Provider<TokenProvider> mTokenProvider;

  private final Provider<AuthorizationHandler> mAuthorizationHandlerProvider;

  public TokenAuthenticator_MembersInjector(
      Provider<TokenProvider> mTokenProvider,
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider) {
    this.mTokenProvider = mTokenProvider;
    this.mAuthorizationHandlerProvider = mAuthorizationHandlerProvider;
  }

  public static MembersInjector<TokenAuthenticator> create(
      Provider<TokenProvider> mTokenProvider,
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider) {
    return new TokenAuthenticator_MembersInjector(mTokenProvider, mAuthorizationHandlerProvider);
  }

  @Override
  public void injectMembers(TokenAuthenticator instance) {
    // Both fields are set here before the authenticator can refresh tokens or log out, since it
    // reads both.
    injectMTokenProvider(instance, mTokenProvider.get());
    injectMAuthorizationHandler(instance, mAuthorizationHandlerProvider.get());
  }

  public static void injectMTokenProvider(TokenAuthenticator instance,
      TokenProvider mTokenProvider) {
    instance.mTokenProvider = mTokenProvider;
  }

  public static void injectMAuthorizationHandler(TokenAuthenticator instance,
      AuthorizationHandler mAuthorizationHandler) {
    instance.mAuthorizationHandler = mAuthorizationHandler;
  }
}
