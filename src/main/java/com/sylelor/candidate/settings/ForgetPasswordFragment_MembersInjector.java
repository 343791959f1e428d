/*
 * Fills a ForgetPasswordFragment's CoreApisExecutor field from a Dagger Provider: injectMembers
 * asks the provider for a value and hands it to the static injectMCoreApisExecutor, which writes
 * the field.
 */
package com.sylelor.candidate.settings;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ForgetPasswordFragment_MembersInjector implements MembersInjector<ForgetPasswordFragment> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public ForgetPasswordFragment_MembersInjector(Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<ForgetPasswordFragment> create(Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new ForgetPasswordFragment_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordFragment instance) {
    // Calls get() on each injection, so whether fragments share one executor depends on the
    // provider's binding.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(ForgetPasswordFragment instance, CoreApisExecutor mCoreApisExecutor) {
    // Direct write, so the field must stay non-private and visible in this package.
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
