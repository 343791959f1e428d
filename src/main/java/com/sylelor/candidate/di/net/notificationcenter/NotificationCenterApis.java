/*
 * Retrofit declarations for the device registry: a POST that sends a DeviceInfo as the body, and a
 * DELETE whose string fills the {udid} path segment with app_type fixed to CANDIDATE.
 */
package com.sylelor.candidate.di.net.notificationcenter;

import com.sylelor.candidate.di.net.model.StandardApiResponse;
import com.sylelor.candidate.models.DeviceInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NotificationCenterApis {
    @POST("api/v1/users/devices")
    Call<StandardApiResponse<Void>> registerDevice(@Body DeviceInfo info);

    @DELETE("api/v1/users/devices/{udid}?app_type=CANDIDATE")
    Call<StandardApiResponse<Void>> removeDevice(@Path("udid") String udid);
}
