/*
 * The User-Agent header the app sends with its API calls: app name and version, then the OS and
 * the device, in ASCII only as HTTP headers need.
 */
package com.sylelor.candidate.utils;

import android.os.Build;

public class UserAgentUtil {

    private static final String APP_NAME = "Sylelor";

    public static String getSylelorUserAgent() {
        String userAgent = APP_NAME + "/" + DeviceUtils.getAppVersion()
                + " (Android " + Build.VERSION.RELEASE + "; SDK " + Build.VERSION.SDK_INT + "; "
                + Build.MANUFACTURER + " " + Build.MODEL + ")";
        StringBuilder ascii = new StringBuilder(userAgent.length());
        for (char c : userAgent.toCharArray()) {
            ascii.append(c >= 0x20 && c < 0x7f ? c : '_');
        }
        return ascii.toString();
    }
}
