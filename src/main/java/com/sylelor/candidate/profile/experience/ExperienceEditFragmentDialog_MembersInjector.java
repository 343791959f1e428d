/*
 * Sets the experience edit dialog's mCoreApisExecutor field from a Provider. The constructor and
 * create only hold the provider. Each injectMembers call asks the provider for an executor and
 * passes it to injectMCoreApisExecutor. That method assigns the field directly, so the field must
 * stay visible to this package.
 */
package com.sylelor.candidate.profile.experience;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExperienceEditFragmentDialog_MembersInjector implements MembersInjector<ExperienceEditFragmentDialog> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public ExperienceEditFragmentDialog_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<ExperienceEditFragmentDialog> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new ExperienceEditFragmentDialog_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(ExperienceEditFragmentDialog instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(ExperienceEditFragmentDialog instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
