/*
 * Sets mLoginManager on a TwoStepVerificationActivity from a Provider. create wraps the provider.
 * injectMembers calls provider.get() on each injection and assigns the result through the static
 * injectMLoginManager, which relies on the field being package-visible.
 */
package com.sylelor.candidate.mfa;

import com.sylelor.candidate.di.auth.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class TwoStepVerificationActivity_MembersInjector implements MembersInjector<TwoStepVerificationActivity> {
  private final Provider<LoginManager> mLoginManagerProvider;

  public TwoStepVerificationActivity_MembersInjector(Provider<LoginManager> mLoginManagerProvider) {
    this.mLoginManagerProvider = mLoginManagerProvider;
  }

  public static MembersInjector<TwoStepVerificationActivity> create(
      Provider<LoginManager> mLoginManagerProvider) {
    return new TwoStepVerificationActivity_MembersInjector(mLoginManagerProvider);
  }

  @Override
  public void injectMembers(TwoStepVerificationActivity instance) {
    injectMLoginManager(instance, mLoginManagerProvider.get());
  }

  public static void injectMLoginManager(TwoStepVerificationActivity instance,
      LoginManager mLoginManager) {
    instance.mLoginManager = mLoginManager;
  }
}
