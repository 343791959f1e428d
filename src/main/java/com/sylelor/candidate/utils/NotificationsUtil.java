/*
 * Whether the user lets the app post notifications (the system's per-app notification switch).
 */
package com.sylelor.candidate.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationsUtil {

    public static boolean areAppNotificationsSettingsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
