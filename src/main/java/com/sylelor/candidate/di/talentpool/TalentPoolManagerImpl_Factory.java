/*
 * Produces TalentPoolManagerImpl objects, each built around a TalentPoolApisExecutor obtained from
 * the held provider.
 */
package com.sylelor.candidate.di.talentpool;

import com.sylelor.candidate.di.net.talentpool.TalentPoolApisExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TalentPoolManagerImpl_Factory implements Factory<TalentPoolManagerImpl> {
  private final Provider<TalentPoolApisExecutor> talentPoolApisExecutorProvider;

  public TalentPoolManagerImpl_Factory(Provider<TalentPoolApisExecutor> talentPoolApisExecutorProvider) {
    this.talentPoolApisExecutorProvider = talentPoolApisExecutorProvider;
  }

  @Override
  public TalentPoolManagerImpl get() {
    // The executor is requested on every get(), so whether managers share one depends on that
    // provider's binding; newInstance skips the provider for callers that already hold an
    // executor.
    return newInstance(talentPoolApisExecutorProvider.get());
  }

  public static TalentPoolManagerImpl_Factory create(
      Provider<TalentPoolApisExecutor> talentPoolApisExecutorProvider) {
    return new TalentPoolManagerImpl_Factory(talentPoolApisExecutorProvider);
  }

  public static TalentPoolManagerImpl newInstance(TalentPoolApisExecutor talentPoolApisExecutor) {
    return new TalentPoolManagerImpl(talentPoolApisExecutor);
  }
}
