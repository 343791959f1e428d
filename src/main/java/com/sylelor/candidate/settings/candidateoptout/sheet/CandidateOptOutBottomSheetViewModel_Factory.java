/*
 * Supplies CandidateOptOutBottomSheetViewModel objects through Dagger's Factory contract. Each
 * get() call pulls a TalentPoolManager and an ApplicationPreferences from the stored providers and
 * passes them to the constructor, so every call returns a new view model.
 */
package com.sylelor.candidate.settings.candidateoptout.sheet;

import com.sylelor.candidate.di.preferences.ApplicationPreferences;
import com.sylelor.candidate.di.talentpool.TalentPoolManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CandidateOptOutBottomSheetViewModel_Factory implements Factory<CandidateOptOutBottomSheetViewModel> {
  /**
   * Queried once per get() call; the manager it yields becomes the view model's first constructor
   * argument.
   */
  private final Provider<TalentPoolManager> talentPoolManagerProvider;

  private final Provider<ApplicationPreferences> applicationPreferencesProvider;

  public CandidateOptOutBottomSheetViewModel_Factory(
      Provider<TalentPoolManager> talentPoolManagerProvider,
      Provider<ApplicationPreferences> applicationPreferencesProvider) {
    this.talentPoolManagerProvider = talentPoolManagerProvider;
    this.applicationPreferencesProvider = applicationPreferencesProvider;
  }

  @Override
  public CandidateOptOutBottomSheetViewModel get() {
    // Nothing is cached here, so two get() calls build two separate view models, each with
    // whatever the providers return at that moment.
    return newInstance(talentPoolManagerProvider.get(), applicationPreferencesProvider.get());
  }

  public static CandidateOptOutBottomSheetViewModel_Factory create(
      Provider<TalentPoolManager> talentPoolManagerProvider,
      Provider<ApplicationPreferences> applicationPreferencesProvider) {
    return new CandidateOptOutBottomSheetViewModel_Factory(talentPoolManagerProvider, applicationPreferencesProvider);
  }

  /**
   * Lets code that already holds both dependencies build the view model directly, without going
   * through providers.
   */
  public static CandidateOptOutBottomSheetViewModel newInstance(TalentPoolManager talentPoolManager,
      ApplicationPreferences applicationPreferences) {
    return new CandidateOptOutBottomSheetViewModel(talentPoolManager, applicationPreferences);
  }
}
