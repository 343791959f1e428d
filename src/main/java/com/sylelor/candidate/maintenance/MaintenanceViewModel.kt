/*
 * Drives the maintenance screen from the app config stream. Each Success state hides retry, clears
 * loading and publishes the end time text, and each Error state clears loading and shows retry.
 * The subscription starts at construction and is redone or disposed as the application moves
 * between foreground and background. refreshAppConfig sets loading and asks the config manager to
 * reload, and the result arrives through the same stream.
 */
package com.sylelor.candidate.maintenance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sylelor.candidate.di.appconfig.AppConfigManager
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener.LifeCycleStatus
import com.sylelor.candidate.models.AppConfigState
import com.sylelor.candidate.utils.DatesUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MaintenanceViewModel @Inject constructor(
    private val appConfigManager: AppConfigManager,
    private val applicationLifeCycle: ApplicationLifeCycleListener
) : ViewModel() {

    /**
     * Holds the current config subscription, which is disposed in onCleared and when the app goes
     * to the background.
     */
    private var appConfigDisposable: Disposable? = null

    /**
     * Recomputed on every read, so each formatted end time uses the abbreviation current at that
     * moment.
     */
    private val timeZoneAbbreviation: String get() = DatesUtil.getTimeZoneAbbreviation()

    private val _isLoadingLiveData = MutableLiveData<Boolean>()
    val isLoadingLiveData: LiveData<Boolean> = _isLoadingLiveData

    private val _maintenanceTimeUpLiveData = MutableLiveData<String>()
    val maintenanceTimeUpLiveData: LiveData<String> = _maintenanceTimeUpLiveData

    private val _showRefreshAppConfigLiveData = MutableLiveData<Boolean>()
    val showRefreshAppConfigLiveData: LiveData<Boolean> = _showRefreshAppConfigLiveData

    /**
     * The stream is subscribed at once, and later lifecycle changes re-subscribe or dispose it.
     */
    init {
        subscribeAppConfigChanges()
        observeAppConfig()
    }

    override fun onCleared() {
        super.onCleared()
        appConfigDisposable?.dispose()
    }

    fun setMaintenanceTimeUp(maintenanceTimeUp: String) {
        _maintenanceTimeUpLiveData.value = maintenanceTimeUp
    }

    /*
     * Subscribes to app config changes when the app comes to the foreground or is killed,
     * and unsubscribes when it goes to the background.
     * */
    private fun observeAppConfig() {
        applicationLifeCycle.registerForLifeCycleChange { status ->
            when (status) {
                LifeCycleStatus.IN_FOREGROUND, LifeCycleStatus.KILLED -> subscribeAppConfigChanges()
                LifeCycleStatus.IN_BACKGROUND -> unSubscribeAppConfigChanges()
                else -> {}
            }
        }
    }

    private fun subscribeAppConfigChanges() {
        // Work is subscribed on the io scheduler, but results are observed on the main thread
        // because the handlers below write LiveData values directly.
        appConfigDisposable = appConfigManager.appConfigObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when (it) {
                    is AppConfigState.Success -> {
                        setShowRefreshAppConfig(false)
                        hideLoading()
                        val maintenanceConfig = it.appConfig.maintenanceConfig
                        val endTimeIn12Hour = maintenanceConfig?.endTimeIn12Hour ?: ""
                        // For example, an end time of 2:00 PM with abbreviation EST gives "2:00 PM
                        // (EST)", while a missing maintenance config leaves only a space and the
                        // bracketed abbreviation.
                        val maintenanceTimeUp = "$endTimeIn12Hour ($timeZoneAbbreviation)"
                        setMaintenanceTimeUp(maintenanceTimeUp)
                    }
                    is AppConfigState.Error -> {
                        hideLoading()
                        setShowRefreshAppConfig(true)
                    }
                    else -> {}
                }
            }, {})
    }

    private fun unSubscribeAppConfigChanges() {
        appConfigDisposable?.dispose()
    }

    fun refreshAppConfig() {
        showLoading()
        setShowRefreshAppConfig(false)
        // The outcome is not returned here but comes back through the config subscription, which
        // then clears loading and sets retry.
        appConfigManager.forceRefresh()
    }

    private fun showLoading() {
        _isLoadingLiveData.value = true
    }

    private fun hideLoading() {
        // Skips the write only when the value is already false, so a value that was never set
        // still becomes false.
        if (_isLoadingLiveData.value == false) return
        _isLoadingLiveData.value = false
    }

    private fun setShowRefreshAppConfig(showRefreshAppConfig: Boolean) {
        _showRefreshAppConfigLiveData.value = showRefreshAppConfig
    }
}
