/*
 * Sends device registration and removal requests through the Retrofit service held by
 * ApisExecutor. It starts on the NOTIFICATION_CENTER_DOMAIN build value and rebuilds the service
 * when a different URL arrives in onDomainsChanged. Both calls build a Call and pass it, with the
 * caller's callback, to enqueueCall.
 */
package com.sylelor.candidate.di.net.notificationcenter;

import android.content.Context;
import android.text.TextUtils;

import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.ApisExecutor;
import com.sylelor.candidate.di.net.model.StandardApiResponse;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.DeviceInfo;
import com.sylelor.candidate.models.Urls;

import retrofit2.Call;

public class NotificationCenterApisExecutorImpl extends ApisExecutor<NotificationCenterApis> implements NotificationCenterApisExecutor {

    public NotificationCenterApisExecutorImpl(Context context) {
        super(context, SylelorBuildConfig.INSTANCE.getValue("NOTIFICATION_CENTER_DOMAIN"), NotificationCenterApis.class, false);
    }

    @Override
    public void registerDevice(String udid, String notificationToken, ApiCallback<Void, ApiError> apiCallback) {
        // DeviceInfo.create takes the token first and the udid second, the reverse of this
        // method's parameter order.
        Call<StandardApiResponse<Void>> call = mApiService.registerDevice(DeviceInfo.create(notificationToken, udid));
        enqueueCall(call, apiCallback);
    }

    @Override
    public void removeDevice(String notificationToken, ApiCallback<Void, ApiError> apiCallback) {
        // The string given here is what fills the {udid} segment of the DELETE path.
        Call<StandardApiResponse<Void>> call = mApiService.removeDevice(notificationToken);
        enqueueCall(call, apiCallback);
    }

    @Override
    protected void onDomainsChanged(Urls urls) {
        // Null Urls or an empty notification URL leave the service as it is. The service is
        // rebuilt only when the URL differs from the build value; a URL equal to it changes
        // nothing.
        if (urls != null && !TextUtils.isEmpty(urls.getNotificationCenterUrl())) {
            if (!urls.getNotificationCenterUrl().equals(SylelorBuildConfig.INSTANCE.getValue("NOTIFICATION_CENTER_DOMAIN"))) {
                invalidateServiceDomain(urls.getNotificationCenterUrl(), NotificationCenterApis.class);
            }
        }
    }
}
