/*
 * Gson body describing this device and app install. The constructor fills the device name, model,
 * OS version and app version from DeviceUtils, and fixes the OS as "ANDROID" and the app type as
 * "CANDIDATE". The push token and device UDID stay null until they are set.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;
import com.sylelor.candidate.utils.DeviceUtils;

public class DeviceInfo {

    @SerializedName("push_token") private String mPushToken;
    @SerializedName("device_name") private String mDeviceName;
    @SerializedName("device_model") private String mDeviceModel;
    @SerializedName("device_os") private String mDeviceOs;
    @SerializedName("os_version") private String mOsVersion;
    @SerializedName("app_version") private String mAppVersion;
    @SerializedName("app_type") private String mAppType;
    @SerializedName("device_udid") private String mDeviceUdid;

    public DeviceInfo() {
        this.mDeviceName = DeviceUtils.getDeviceName();
        this.mDeviceOs = "ANDROID";
        this.mOsVersion = DeviceUtils.getOsVersion();
        this.mAppVersion = DeviceUtils.getAppVersion();
        this.mAppType = "CANDIDATE";
        this.mDeviceModel = DeviceUtils.getDeviceModel();
    }

    /**
     * Builds a complete instance in one expression by chaining the two setters, which each return
     * this.
     */
    public static DeviceInfo create(String pushToken, String deviceUdId) {
        return new DeviceInfo().setPushToken(pushToken).setDeviceUdid(deviceUdId);
    }

    /**
     * Returns this so the calls can be chained, as create does.
     */
    public DeviceInfo setPushToken(String pushToken) {
        this.mPushToken = pushToken;
        return this;
    }

    public DeviceInfo setDeviceUdid(String deviceUdid) {
        this.mDeviceUdid = deviceUdid;
        return this;
    }
}
