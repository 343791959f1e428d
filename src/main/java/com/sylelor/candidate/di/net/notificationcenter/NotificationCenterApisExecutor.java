/*
 * Callback-based contract for adding or removing this device at the notification service, with the
 * callback receiving a Void result or an ApiError.
 */
package com.sylelor.candidate.di.net.notificationcenter;

import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.model.errors.ApiError;

public interface NotificationCenterApisExecutor {
    void registerDevice(String udid, String notificationToken, ApiCallback<Void, ApiError> apiCallback);
    void removeDevice(String notificationToken, ApiCallback<Void, ApiError> apiCallback);
}
