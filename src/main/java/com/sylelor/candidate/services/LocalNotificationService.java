/*
 * Receiver of the reminder alarms that CoreActivity and SettingsFragment schedule 7, 14, 21 and 28
 * days ahead. When one goes off while the app is not in the foreground it shows the general
 * reminder notification (channel NC-JS-005); tapping it opens the app at its launcher screen.
 */
package com.sylelor.candidate.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.sylelor.candidate.R;
import com.sylelor.candidate.data.PushNotificationCodes;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;
import com.sylelor.candidate.launcher.LandingPageActivity;
import com.sylelor.candidate.utils.AnalyticsTracker;

import javax.inject.Inject;

/**
 * The receiver takes no dependencies through a constructor, so onReceive injects
 * mApplicationLifeCycleListener itself before first using it.
 */
public class LocalNotificationService extends BroadcastReceiver {

    /**
     * Serves as both the notification id and the PendingIntent request code. A new reminder
     * therefore replaces one still showing instead of stacking, and the existing PendingIntent is
     * updated in place.
     */
    static final int REMINDER_NOTIFICATION_ID = 192837;

    @Inject
    ApplicationLifeCycleListener mApplicationLifeCycleListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run before the foreground check, which reads the injected listener. Injection uses
        // the application context.
        ApplicationDependencyInjector.inject(context.getApplicationContext(), this);
        // A reminder that fires while the app is in the foreground is dropped. Nothing here
        // schedules it again.
        if (mApplicationLifeCycleListener.isAppInForeground()) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, and the reminder is then skipped without a trace.
        if (notificationManager == null) {
            return;
        }
        final String channelId = PushNotificationCodes.NC_JS_005.getCodeName();
        // Channels exist only from Android O. Creating a channel with an id that already exists
        // updates its name and adds no second channel, so repeating this on every alarm adds
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent openApp = new Intent(context, LandingPageActivity.class);
        // NEW_TASK is needed to start an activity from a receiver's context. SINGLE_TOP reuses
        // LandingPageActivity if it is already on top.
        openApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A PendingIntent must state its mutability on Android 12 and later targets.
        // FLAG_UPDATE_CURRENT keeps one PendingIntent for this request code.
        PendingIntent contentIntent = PendingIntent.getActivity(context, REMINDER_NOTIFICATION_ID, openApp,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String message = context.getString(R.string.reminder_message);
        // setContentText gives the one-line collapsed form, and BigTextStyle shows the whole
        // message when expanded. Auto-cancel removes the notification on tap, and public
        // visibility shows its content on the lock screen. NotificationCompat ignores the channel
        // id below O.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_h)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setColor(context.getResources().getColor(R.color.primary))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notificationManager.notify(REMINDER_NOTIFICATION_ID, builder.build());
        // Tracked only after notify, so reminders skipped for the foreground or for a missing
        // manager are not counted.
        AnalyticsTracker.trackView(context, PushNotificationCodes.NC_JS_005.getEventName());
    }
}
