/*
 * Assigns AmplifyAuthManagerImpl's TokenProvider field from a Provider. injectMembers takes one
 * instance from the provider per call and hands it to the static setter.
 */
package com.sylelor.candidate.di.auth.amplify;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmplifyAuthManagerImpl_MembersInjector implements MembersInjector<AmplifyAuthManagerImpl> {
  private final Provider<TokenProvider> mTokenProvider;

  public AmplifyAuthManagerImpl_MembersInjector(Provider<TokenProvider> mTokenProvider) {
    this.mTokenProvider = mTokenProvider;
  }

  public static MembersInjector<AmplifyAuthManagerImpl> create(
      Provider<TokenProvider> mTokenProvider) {
    return new AmplifyAuthManagerImpl_MembersInjector(mTokenProvider);
  }

  @Override
  public void injectMembers(AmplifyAuthManagerImpl instance) {
    injectMTokenProvider(instance, mTokenProvider.get());
  }

  /**
   * Writes the field directly, which requires mTokenProvider to stay non-private within this
   * package.
   */
  public static void injectMTokenProvider(AmplifyAuthManagerImpl instance,
      TokenProvider mTokenProvider) {
    instance.mTokenProvider = mTokenProvider;
  }
}
