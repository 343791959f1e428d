/*
 * Dagger factory for TalentPoolApisExecutorImpl. get reads the Context provider and builds a new
 * executor, and newInstance takes a Context directly.
 */
package com.sylelor.candidate.di.net.talentpool;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TalentPoolApisExecutorImpl_Factory implements Factory<TalentPoolApisExecutorImpl> {
  private final Provider<Context> contextProvider;

  public TalentPoolApisExecutorImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TalentPoolApisExecutorImpl get() {
    // No instance is kept, so two get calls yield two separate executors.
    return new TalentPoolApisExecutorImpl(contextProvider.get());
  }

  public static TalentPoolApisExecutorImpl_Factory create(Provider<Context> contextProvider) {
    return new TalentPoolApisExecutorImpl_Factory(contextProvider);
  }

  public static TalentPoolApisExecutorImpl newInstance(Context context) {
    return new TalentPoolApisExecutorImpl(context);
  }
}
