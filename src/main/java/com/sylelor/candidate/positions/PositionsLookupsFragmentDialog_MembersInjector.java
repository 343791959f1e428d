/*
 * Sets the injected executor field of a PositionsLookupsFragmentDialog. injectMembers pulls one
 * instance from the provider on each call and passes it to the static setter, which writes the
 * field directly, so that field cannot be private.
 */
package com.sylelor.candidate.positions;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PositionsLookupsFragmentDialog_MembersInjector implements MembersInjector<PositionsLookupsFragmentDialog> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public PositionsLookupsFragmentDialog_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<PositionsLookupsFragmentDialog> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new PositionsLookupsFragmentDialog_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(PositionsLookupsFragmentDialog instance) {
    // Calls the provider again on each injection; whether that returns a new or a shared executor
    // depends on how the provider is bound.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(
      PositionsLookupsFragmentDialog instance, CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
