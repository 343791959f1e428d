/*
 * Sets the injected executor field of a PositionsSelectorFragmentDialog. injectMembers takes one
 * instance from the provider on each call and passes it to the static setter, which assigns the
 * field directly, so the dialog's field cannot be private.
 */
package com.sylelor.candidate.positions;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PositionsSelectorFragmentDialog_MembersInjector implements MembersInjector<PositionsSelectorFragmentDialog> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public PositionsSelectorFragmentDialog_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<PositionsSelectorFragmentDialog> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new PositionsSelectorFragmentDialog_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(PositionsSelectorFragmentDialog instance) {
    // Queries the provider on each injection; whether the executor is shared depends on the
    // provider's binding.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(
      PositionsSelectorFragmentDialog instance, CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
