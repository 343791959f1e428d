/*
 * Runs one opt-out request for the sheet. optOutFromBrand reads the signed-in user's id, marks
 * loading, and subscribes to the talent pool call through the base class's subscribeResponse. The
 * result either sets isOptedOut and the success signal, or posts an error event. Loading is turned
 * off in both cases. The sheet observes the three LiveData and reads isOptedOut when it closes.
 */
package com.sylelor.candidate.settings.candidateoptout.sheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sylelor.candidate.di.net.model.errors.ApiError
import com.sylelor.candidate.di.preferences.ApplicationPreferences
import com.sylelor.candidate.di.talentpool.TalentPoolManager
import com.sylelor.candidate.settings.candidateoptout.CandidateOptInOutItem
import com.sylelor.candidate.utils.DisposableViewModel
import com.sylelor.candidate.utils.Event

import javax.inject.Inject

class CandidateOptOutBottomSheetViewModel @Inject constructor(
    private val talentPoolManager: TalentPoolManager,
    private val applicationPreferences: ApplicationPreferences
) : DisposableViewModel() {

    /**
     * Readable from the sheet's onDismiss, and only this class sets it.
     */
    var isOptedOut: Boolean = false
        private set
    private val _isLoadingLiveData = MutableLiveData<Boolean>()
    val isLoadingLiveData: LiveData<Boolean> = _isLoadingLiveData

    private val _errorLiveData = MutableLiveData<Event<ApiError>>()
    val errorLiveData: LiveData<Event<ApiError>> = _errorLiveData

    private val _isOptedOutSuccessLiveData = MutableLiveData<Unit>()
    val isOptedOutSuccessLiveData: LiveData<Unit> = _isOptedOutSuccessLiveData

    fun optOutFromBrand(candidateOptInOutItem: CandidateOptInOutItem) {
        // With no stored user or id, the method returns before loading is set, so nothing is
        // emitted and the button stays enabled.
        val userId = applicationPreferences.getUserDetails()?.id ?: return
        _isLoadingLiveData.value = true

        subscribeResponse(
            talentPoolManager.optOutFromBrand(
                candidateOptInOutItem.id,
                userId
            )
        ) { result ->
            if (result.isSuccessful) {
                // This is set before the success value is emitted, because the sheet's success
                // observer dismisses it and onDismiss then reads this flag.
                isOptedOut = true
                _isOptedOutSuccessLiveData.value = Unit
            } else {
                // The error is wrapped in Event, one value per failed request.
                _errorLiveData.value = Event(result.error)
            }

            _isLoadingLiveData.value = false
        }
    }

}
