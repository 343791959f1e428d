/*
 * Injects the @Inject field mCoreApisExecutor of a SkillsFragmentDialog with Dagger, asking its
 * Provider for the value on every injectMembers call.
 */
package com.sylelor.candidate.profile.skills;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillsFragmentDialog_MembersInjector implements MembersInjector<SkillsFragmentDialog> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public SkillsFragmentDialog_MembersInjector(Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<SkillsFragmentDialog> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new SkillsFragmentDialog_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(SkillsFragmentDialog instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  /**
   * Writes the package-private field directly, which only works because this class sits in the
   * same package as the dialog.
   */
  public static void injectMCoreApisExecutor(SkillsFragmentDialog instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
