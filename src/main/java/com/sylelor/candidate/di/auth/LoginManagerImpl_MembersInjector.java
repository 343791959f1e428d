/*
 * Sets the three @Inject fields of a LoginManagerImpl from javax.inject providers: core API
 * executor, Amplify manager and token provider. injectMembers fetches one value from each provider
 * per call, in that order, and writes it through the static per-field methods, which can also be
 * used on their own.
 */
package com.sylelor.candidate.di.auth;

import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManager;
import com.sylelor.candidate.di.auth.amplify.TokenProvider;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginManagerImpl_MembersInjector implements MembersInjector<LoginManagerImpl> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<AmplifyAuthManager> mAmplifyAuthManagerProvider;

  private final Provider<TokenProvider> mTokenProvider;

  public LoginManagerImpl_MembersInjector(Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<AmplifyAuthManager> mAmplifyAuthManagerProvider,
      Provider<TokenProvider> mTokenProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mAmplifyAuthManagerProvider = mAmplifyAuthManagerProvider;
    this.mTokenProvider = mTokenProvider;
  }

  public static MembersInjector<LoginManagerImpl> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<AmplifyAuthManager> mAmplifyAuthManagerProvider,
      Provider<TokenProvider> mTokenProvider) {
    // A new injector per call, holding the providers and not their values.
    return new LoginManagerImpl_MembersInjector(mCoreApisExecutorProvider, mAmplifyAuthManagerProvider, mTokenProvider);
  }

  @Override
  public void injectMembers(LoginManagerImpl instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMAmplifyAuthManager(instance, mAmplifyAuthManagerProvider.get());
    // The field mTokenProvider here is the provider; its get() yields the TokenProvider stored on
    // the instance.
    injectMTokenProvider(instance, mTokenProvider.get());
  }

  public static void injectMCoreApisExecutor(LoginManagerImpl instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMAmplifyAuthManager(LoginManagerImpl instance,
      AmplifyAuthManager mAmplifyAuthManager) {
    instance.mAmplifyAuthManager = mAmplifyAuthManager;
  }

  public static void injectMTokenProvider(LoginManagerImpl instance,
      TokenProvider mTokenProvider) {
    // A direct field write, so whatever the provider returned, null included, is stored.
    instance.mTokenProvider = mTokenProvider;
  }
}
