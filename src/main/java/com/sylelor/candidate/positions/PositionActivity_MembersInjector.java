/*
 * Fills PositionActivity's mCoreApisExecutor for Dagger. injectMembers takes an executor from the
 * provider on every call, and the static injectMCoreApisExecutor assigns it directly, so the field
 * must stay non-private and in this package.
 */
package com.sylelor.candidate.positions;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PositionActivity_MembersInjector implements MembersInjector<PositionActivity> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public PositionActivity_MembersInjector(Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<PositionActivity> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new PositionActivity_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(PositionActivity instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(PositionActivity instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
