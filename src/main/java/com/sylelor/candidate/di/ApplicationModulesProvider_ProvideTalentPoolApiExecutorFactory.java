/*
 * Binds TalentPoolApisExecutor to an implementation: get() pulls a TalentPoolApisExecutorImpl from
 * the stored Provider and passes it to ApplicationModulesProvider.provideTalentPoolApiExecutor,
 * which returns the interface type. The method names say Api while the types say Apis, so search
 * for both spellings when tracing this binding.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.net.talentpool.TalentPoolApisExecutor;
import com.sylelor.candidate.di.net.talentpool.TalentPoolApisExecutorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModulesProvider_ProvideTalentPoolApiExecutorFactory implements Factory<TalentPoolApisExecutor> {
  private final ApplicationModulesProvider module;

  /**
   * Queried for an implementation on every get(); any caching or scoping of that implementation
   * belongs to the Provider, not to this factory.
   */
  private final Provider<TalentPoolApisExecutorImpl> talentPoolApisExecutorProvider;

  public ApplicationModulesProvider_ProvideTalentPoolApiExecutorFactory(
      ApplicationModulesProvider module,
      Provider<TalentPoolApisExecutorImpl> talentPoolApisExecutorProvider) {
    this.module = module;
    this.talentPoolApisExecutorProvider = talentPoolApisExecutorProvider;
  }

  @Override
  public TalentPoolApisExecutor get() {
    return provideTalentPoolApiExecutor(module, talentPoolApisExecutorProvider.get());
  }

  public static ApplicationModulesProvider_ProvideTalentPoolApiExecutorFactory create(
      ApplicationModulesProvider module,
      Provider<TalentPoolApisExecutorImpl> talentPoolApisExecutorProvider) {
    return new ApplicationModulesProvider_ProvideTalentPoolApiExecutorFactory(module, talentPoolApisExecutorProvider);
  }

  /**
   * Rejects a null return from the module with a NullPointerException carrying the fixed message.
   */
  public static TalentPoolApisExecutor provideTalentPoolApiExecutor(
      ApplicationModulesProvider instance, TalentPoolApisExecutorImpl talentPoolApisExecutor) {
    return Preconditions.checkNotNull(instance.provideTalentPoolApiExecutor(talentPoolApisExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
