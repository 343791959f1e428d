/*
 * Declares a stream of app config states, with calls to start loading and to force a refresh.
 */
package com.sylelor.candidate.di.appconfig

import com.sylelor.candidate.models.AppConfigState

import io.reactivex.Observable

interface AppConfigManager {

    val appConfigObservable: Observable<AppConfigState>

    fun init()

    fun forceRefresh()
}
