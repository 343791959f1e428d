/*
 * Dagger members injector that fills the fragment's package-visible mCoreApisExecutor field, which
 * is why that field cannot be private.
 */
package com.sylelor.candidate.jobs.apply;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationAvailabilitySurveyFragment_MembersInjector implements MembersInjector<ApplicationAvailabilitySurveyFragment> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public ApplicationAvailabilitySurveyFragment_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<ApplicationAvailabilitySurveyFragment> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new ApplicationAvailabilitySurveyFragment_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(ApplicationAvailabilitySurveyFragment instance) {
    // The provider is asked on every injectMembers call, so each injection receives whatever
    // instance the provider returns at that moment.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  /**
   * This static form lets callers assign the field directly without going through a provider.
   */
  public static void injectMCoreApisExecutor(ApplicationAvailabilitySurveyFragment instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
