/*
 * Implements Dagger's MembersInjector for HecsFragmentDialog. injectMembers takes a
 * CoreApisExecutor from the held provider and assigns it to the dialog's package-visible field.
 * create builds the injector from a provider, and the static injectMCoreApisExecutor sets the
 * field on its own.
 */
package com.sylelor.candidate.jobs;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HecsFragmentDialog_MembersInjector implements MembersInjector<HecsFragmentDialog> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public HecsFragmentDialog_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<HecsFragmentDialog> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new HecsFragmentDialog_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(HecsFragmentDialog instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(HecsFragmentDialog instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
