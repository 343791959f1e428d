/*
 * Loads the talent pool brands for the opt-in/out screen through TalentPoolManager and keeps them
 * in talentPoolBrands, the one list that every update maps over and republishes. init starts the
 * first fetch as soon as the view model is created. refresh repeats the fetch, raising the
 * refreshing flag instead of the loading flag. Opt-in requests send the user id from
 * ApplicationPreferences, and each reply sets the stored item's status and emits a one-shot
 * success or error Event. Separate Boolean LiveData drive the loading, refreshing, empty and error
 * states.
 */
package com.sylelor.candidate.settings.candidateoptout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sylelor.candidate.di.net.model.errors.ApiError
import com.sylelor.candidate.di.preferences.ApplicationPreferences
import com.sylelor.candidate.di.talentpool.TalentPoolManager
import com.sylelor.candidate.utils.DisposableViewModel
import com.sylelor.candidate.utils.Event
import javax.inject.Inject

class CandidateOptInOutViewModel @Inject constructor(
    private val talentPoolManager: TalentPoolManager,
    private val applicationPreferences: ApplicationPreferences
) : DisposableViewModel() {


    private val _isRefreshingLiveData = MutableLiveData<Boolean>()
    val isRefreshingLiveData: LiveData<Boolean> = _isRefreshingLiveData

    private val _isLoadingLiveData = MutableLiveData<Boolean>()
    val isLoadingLiveData: LiveData<Boolean> = _isLoadingLiveData

    private val _isEmptyLiveData = MutableLiveData<Boolean>()
    val isEmptyLiveData: LiveData<Boolean> = _isEmptyLiveData

    private val _errorLiveData = MutableLiveData<Event<ApiError>>()
    val errorLiveData: LiveData<Event<ApiError>> = _errorLiveData

    private val _isErrorLiveData = MutableLiveData<Boolean>()
    val isErrorLiveData: LiveData<Boolean> = _isErrorLiveData

    private val _isOptedInSuccessLiveData = MutableLiveData<Event<Boolean>>()
    val isOptedInSuccessLiveData: LiveData<Event<Boolean>> = _isOptedInSuccessLiveData


    /**
     * This is the source of truth for the list; updates replace it with a mapped copy instead of
     * changing it in place, so each published value is a new list object.
     */
    private var talentPoolBrands: List<CandidateOptInOutItem> = emptyList()
    private val _talentPoolBrandsLiveData = MutableLiveData<List<CandidateOptInOutItem>>()
    val talentPoolBrandsLiveData: LiveData<List<CandidateOptInOutItem>> = _talentPoolBrandsLiveData

    init {
        getTalentPoolBrands(isRefresh = false)
    }

    fun refresh() = getTalentPoolBrands(isRefresh = true)

    fun optInFromBrand(candidateOptInOutItem: CandidateOptInOutItem) {
        // Without stored user details there is no candidate id, so the request is skipped and no
        // event fires.
        val candidateId = applicationPreferences.getUserDetails()?.id ?: return
        subscribeResponse(
            talentPoolManager.optInFromBrand(
                candidateOptInOutItem.id,
                candidateId
            )
        ) { response ->
            if (response.isSuccessful) {
                updateOptStatue(candidateOptInOutItem, false)
                _isOptedInSuccessLiveData.value = Event(true)
            } else {
                // On failure the item is set to opted out, so the published list keeps it opted
                // out, and the ApiError goes out as an error event.
                updateOptStatue(candidateOptInOutItem, true)
                _errorLiveData.value = Event(response.error)
            }


        }
    }

    /**
     * Only rows whose id matches get the new isOptedOut; if no row matches, the list is
     * republished unchanged. postValue allows calls from any thread, but rapid calls may merge
     * into the last value.
     */
    fun updateOptStatue(candidateOptInOutItem: CandidateOptInOutItem, optOut: Boolean) {
        talentPoolBrands = talentPoolBrands.map {
            if (it.id == candidateOptInOutItem.id) {
                it.copy(
                    isOptedOut = optOut
                )
            } else {
                it
            }
        }
        _talentPoolBrandsLiveData.postValue(talentPoolBrands)
    }

    private fun getTalentPoolBrands(isRefresh: Boolean) {
        showLoading(isRefresh)
        // Empty data and null data are handled differently: an empty list shows the empty state,
        // while null data counts as an error even on a successful response.
        subscribeResponse(talentPoolManager.getTalentPoolBrands()) { response ->
            val data = response.data
            if (response.isSuccessful && data != null) {
                if (data.isEmpty()) {
                    talentPoolBrands = emptyList()
                    _talentPoolBrandsLiveData.value = talentPoolBrands
                    hideErrorState()
                    showEmptyState()
                } else {
                    talentPoolBrands = data.map { CandidateOptInOutItem.fromTalentPoolBrand(it) }
                    _talentPoolBrandsLiveData.value = talentPoolBrands
                    hideErrorState()
                    hideEmptyState()
                }
            } else {
                // talentPoolBrands keeps its old contents here, so a failed refresh leaves the
                // previously published list in place.
                _errorLiveData.value = Event(response.error)
                showErrorState()
            }
            // This runs on both branches and clears whichever of the loading or refreshing flags
            // showLoading set.
            hideLoading()
        }

    }

    private fun showEmptyState() {
        _isEmptyLiveData.value = true
    }

    private fun hideEmptyState() {
        _isEmptyLiveData.value = false
    }

    /**
     * Exactly one flag is raised: with isRefresh=true, loading is false and refreshing is true,
     * and the first load gives the opposite.
     */
    private fun showLoading(isRefresh: Boolean) {
        _isLoadingLiveData.value = !isRefresh
        _isRefreshingLiveData.value = isRefresh
    }

    private fun hideLoading() {
        _isLoadingLiveData.value = false
        _isRefreshingLiveData.value = false
    }

    private fun showErrorState() {
        _isErrorLiveData.value = true
    }

    private fun hideErrorState() {
        _isErrorLiveData.value = false
    }
}
