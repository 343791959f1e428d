/*
 * Builds CandidateOptInOutViewModel instances from a talent pool manager and application
 * preferences. The constructor and create() only store the two providers. Each get() call fetches
 * a fresh value from both providers and passes them to newInstance, so every call returns a new
 * view model. newInstance can be called directly with ready values when no providers are involved.
 */
package com.sylelor.candidate.settings.candidateoptout;

import com.sylelor.candidate.di.preferences.ApplicationPreferences;
import com.sylelor.candidate.di.talentpool.TalentPoolManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CandidateOptInOutViewModel_Factory implements Factory<CandidateOptInOutViewModel> {
  private final Provider<TalentPoolManager> talentPoolManagerProvider;

  private final Provider<ApplicationPreferences> applicationPreferencesProvider;

  public CandidateOptInOutViewModel_Factory(
      Provider<TalentPoolManager> talentPoolManagerProvider,
      Provider<ApplicationPreferences> applicationPreferencesProvider) {
    this.talentPoolManagerProvider = talentPoolManagerProvider;
    this.applicationPreferencesProvider = applicationPreferencesProvider;
  }

  @Override
  public CandidateOptInOutViewModel get() {
    // Both provider get() calls run on every request, in argument order: talent pool manager
    // first, then preferences.
    return newInstance(talentPoolManagerProvider.get(),applicationPreferencesProvider.get());
  }

  public static CandidateOptInOutViewModel_Factory create(
      Provider<TalentPoolManager> talentPoolManagerProvider,
      Provider<ApplicationPreferences> applicationPreferencesProvider) {
    return new CandidateOptInOutViewModel_Factory(talentPoolManagerProvider,applicationPreferencesProvider);
  }

  public static CandidateOptInOutViewModel newInstance(TalentPoolManager talentPoolManager,
                                                       ApplicationPreferences applicationPreferences) {
    return new CandidateOptInOutViewModel(talentPoolManager,applicationPreferences);
  }
}
