/*
 * Models loading AppConfig as success with the config, an error with an optional ApiError, or
 * loading.
 */
package com.sylelor.candidate.models

import com.sylelor.candidate.di.net.model.errors.ApiError

sealed interface AppConfigState {
    data class Success(val appConfig: AppConfig) : AppConfigState
    data class Error(val error: ApiError?) : AppConfigState
    data object Loading : AppConfigState
}
