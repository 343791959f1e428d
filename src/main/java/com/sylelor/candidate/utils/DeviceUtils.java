/*
 * Collects identifying device details: the secure Android ID, the model and manufacturer joined by
 * an underscore, the SDK level as text, and a fixed app version string.
 */
package com.sylelor.candidate.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

public class DeviceUtils {

    public final static String DEVICE_OS = "ANDROID";

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        // Model comes first, then manufacturer; the English locale keeps the result independent of
        // the device language.
        return String.format(Locale.ENGLISH, "%s_%s", Build.MODEL, Build.MANUFACTURER);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getAppVersion() {
        return "4.0.9";
    }

    public static String getOsVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
