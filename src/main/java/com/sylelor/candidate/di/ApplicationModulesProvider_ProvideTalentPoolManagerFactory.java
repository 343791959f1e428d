/*
 * Supplies a TalentPoolManager to Dagger's object graph. On each get() it takes a
 * TalentPoolManagerImpl from the held provider and passes it to the module's
 * provideTalentPoolManager method, so the module decides what is exposed under the interface type.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.talentpool.TalentPoolManager;
import com.sylelor.candidate.di.talentpool.TalentPoolManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModulesProvider_ProvideTalentPoolManagerFactory implements Factory<TalentPoolManager> {
  private final ApplicationModulesProvider module;

  private final Provider<TalentPoolManagerImpl> talentPoolManagerProvider;

  public ApplicationModulesProvider_ProvideTalentPoolManagerFactory(ApplicationModulesProvider module,
      Provider<TalentPoolManagerImpl> talentPoolManagerProvider) {
    this.module = module;
    this.talentPoolManagerProvider = talentPoolManagerProvider;
  }

  @Override
  public TalentPoolManager get() {
    // The provider is asked for its value only here, on each get(), and never at construction.
    return provideTalentPoolManager(module, talentPoolManagerProvider.get());
  }

  public static ApplicationModulesProvider_ProvideTalentPoolManagerFactory create(
      ApplicationModulesProvider module,
      Provider<TalentPoolManagerImpl> talentPoolManagerProvider) {
    return new ApplicationModulesProvider_ProvideTalentPoolManagerFactory(module, talentPoolManagerProvider);
  }

  public static TalentPoolManager provideTalentPoolManager(ApplicationModulesProvider instance,
      TalentPoolManagerImpl talentPoolManager) {
    // A null from the module method throws NullPointerException with this message, so null never
    // enters the graph.
    return Preconditions.checkNotNull(instance.provideTalentPoolManager(talentPoolManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
