/*
 * Dagger members injector that sets the fragment's package-visible mCoreApisExecutor field from a
 * provider.
 */
package com.sylelor.candidate.jobs.apply;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationContactInformation_MembersInjector implements MembersInjector<ApplicationContactInformation> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public ApplicationContactInformation_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<ApplicationContactInformation> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new ApplicationContactInformation_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(ApplicationContactInformation instance) {
    // Calls the provider on each injection, so the instance received is whatever the provider
    // returns at that time.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  /**
   * Static setter that assigns the field directly, bypassing the provider.
   */
  public static void injectMCoreApisExecutor(ApplicationContactInformation instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
