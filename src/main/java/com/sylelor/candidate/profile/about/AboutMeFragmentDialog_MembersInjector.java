/*
 * Gives AboutMeFragmentDialog its CoreApisExecutor through Dagger's MembersInjector interface. On
 * each call, injectMembers takes one instance from the stored Provider and assigns it straight to
 * the dialog's field.
 */
package com.sylelor.candidate.profile.about;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AboutMeFragmentDialog_MembersInjector implements MembersInjector<AboutMeFragmentDialog> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public AboutMeFragmentDialog_MembersInjector(Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<AboutMeFragmentDialog> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new AboutMeFragmentDialog_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(AboutMeFragmentDialog instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  // Writes the field directly, which works because mCoreApisExecutor is package-visible and this
  // class is in the same package.
  public static void injectMCoreApisExecutor(AboutMeFragmentDialog instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
