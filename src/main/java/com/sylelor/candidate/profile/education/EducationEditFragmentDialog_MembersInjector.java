/*
 * Sets the education edit dialog's mCoreApisExecutor field from a Provider. The constructor and
 * create only hold the provider. Each injectMembers call asks the provider for an executor and
 * passes it to injectMCoreApisExecutor. That method assigns the field directly, so the field must
 * stay visible to this package.
 */
package com.sylelor.candidate.profile.education;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EducationEditFragmentDialog_MembersInjector implements MembersInjector<EducationEditFragmentDialog> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public EducationEditFragmentDialog_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<EducationEditFragmentDialog> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new EducationEditFragmentDialog_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(EducationEditFragmentDialog instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(EducationEditFragmentDialog instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
