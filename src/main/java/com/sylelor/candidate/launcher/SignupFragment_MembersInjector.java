/*
 * Dagger members injector for SignupFragment that gets one UserInformationManager from its
 * provider and assigns it to the fragment's package-visible field. injectMembers must run before
 * the fragment's onCreateView, which subscribes to that manager.
 */
package com.sylelor.candidate.launcher;

import com.sylelor.candidate.di.user.UserInformationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupFragment_MembersInjector implements MembersInjector<SignupFragment> {
  private final Provider<UserInformationManager> mUserInformationManagerProvider;

  public SignupFragment_MembersInjector(
      Provider<UserInformationManager> mUserInformationManagerProvider) {
    this.mUserInformationManagerProvider = mUserInformationManagerProvider;
  }

  public static MembersInjector<SignupFragment> create(
      Provider<UserInformationManager> mUserInformationManagerProvider) {
    return new SignupFragment_MembersInjector(mUserInformationManagerProvider);
  }

  @Override
  public void injectMembers(SignupFragment instance) {
    // get() is called once per injected fragment; whether instances are shared depends on the
    // provider's binding.
    injectMUserInformationManager(instance, mUserInformationManagerProvider.get());
  }

  public static void injectMUserInformationManager(SignupFragment instance,
      UserInformationManager mUserInformationManager) {
    instance.mUserInformationManager = mUserInformationManager;
  }
}
