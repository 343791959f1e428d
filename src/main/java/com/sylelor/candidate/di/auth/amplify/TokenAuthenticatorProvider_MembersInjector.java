/*
 * Fills TokenAuthenticatorProvider's TokenAuthenticator field from a Provider, following the same
 * pattern as the AmplifyAuthManagerImpl injector.
 */
package com.sylelor.candidate.di.auth.amplify;

import com.sylelor.candidate.di.net.authenticators.TokenAuthenticator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokenAuthenticatorProvider_MembersInjector implements MembersInjector<TokenAuthenticatorProvider> {
  private final Provider<TokenAuthenticator> mTokenAuthenticatorProvider;

  public TokenAuthenticatorProvider_MembersInjector(
      Provider<TokenAuthenticator> mTokenAuthenticatorProvider) {
    this.mTokenAuthenticatorProvider = mTokenAuthenticatorProvider;
  }

  public static MembersInjector<TokenAuthenticatorProvider> create(
      Provider<TokenAuthenticator> mTokenAuthenticatorProvider) {
    return new TokenAuthenticatorProvider_MembersInjector(mTokenAuthenticatorProvider);
  }

  @Override
  public void injectMembers(TokenAuthenticatorProvider instance) {
    // Each call takes a fresh get() from the provider, so whether instances are shared depends on
    // how that provider is bound.
    injectMTokenAuthenticator(instance, mTokenAuthenticatorProvider.get());
  }

  /**
   * Assigns the field directly, so mTokenAuthenticator must stay non-private and in this package.
   */
  public static void injectMTokenAuthenticator(TokenAuthenticatorProvider instance,
      TokenAuthenticator mTokenAuthenticator) {
    instance.mTokenAuthenticator = mTokenAuthenticator;
  }
}
