/*
 * Callback-based contract for fetching the app configuration from the version service, delivered
 * as an AppConfig or an ApiError.
 */
package com.sylelor.candidate.di.net.version;

import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.AppConfig;

public interface VersionApisExecutor {
    void checkForUpdate(ApiCallback<AppConfig, ApiError> apiCallback);
}
