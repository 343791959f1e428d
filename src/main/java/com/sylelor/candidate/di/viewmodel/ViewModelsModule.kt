/*
 * Registers the app's ViewModels for injection: each @Binds @IntoMap method adds one entry, keyed
 * by its ViewModelKey class, to the map given to ViewModelFactory, which is itself bound as the
 * ViewModelProvider.Factory.
 */
package com.sylelor.candidate.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sylelor.candidate.config.SylelorConfigSwitcherViewModel
import com.sylelor.candidate.maintenance.MaintenanceViewModel
import com.sylelor.candidate.settings.candidateoptout.CandidateOptInOutViewModel
import com.sylelor.candidate.settings.candidateoptout.sheet.CandidateOptOutBottomSheetViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelsModule {
    /**
     * Injecting ViewModelProvider.Factory anywhere in this graph yields ViewModelFactory.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * A new ViewModel needs one more method like these; Dagger rejects two methods with the same
     * key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CandidateOptInOutViewModel::class)
    abstract fun candidateOptInOutViewModel(candidateOptInOutViewModel: CandidateOptInOutViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CandidateOptOutBottomSheetViewModel::class)
    abstract fun candidateOptOutBottomSheetViewModel(candidateOptOutBottomSheetViewModel: CandidateOptOutBottomSheetViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MaintenanceViewModel::class)
    abstract fun maintenanceViewModel(viewModel: MaintenanceViewModel): ViewModel

    /**
     * The key class and the parameter type must be the same, or the factory would return an object
     * of another class under that key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SylelorConfigSwitcherViewModel::class)
    abstract fun settingsViewModel(moreViewModel: SylelorConfigSwitcherViewModel): ViewModel
}
