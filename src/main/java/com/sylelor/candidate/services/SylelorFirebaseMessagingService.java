/*
 * Receives Firebase Cloud Messaging traffic: it stores refreshed tokens and turns incoming pushes
 * into system notifications or in-app updates. onMessageReceived first requires a valid session,
 * parses a NotificationPayload, and then either refreshes the unseen-message count when the app is
 * in the foreground or builds a notification when it is not. buildContentPendingIntents maps the
 * payload's code to intent extras for CoreActivity and returns one PendingIntent, or two for
 * NC_JS_002, which generateNotification uses to choose the plain or two-action layout. Every shown
 * notification is then reported to analytics. The injected collaborators must be set in onCreate
 * before any callback runs.
 */
package com.sylelor.candidate.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sylelor.candidate.R;
import com.sylelor.candidate.data.PushNotificationCodes;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.fcm.FCMTokenManager;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.net.notificationcenter.NotificationCenterApisExecutor;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;
import com.sylelor.candidate.models.NotificationPayload;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.BitmapUtils;
import com.sylelor.candidate.utils.DeviceUtils;
import com.segment.analytics.Properties;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class SylelorFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = SylelorFirebaseMessagingService.class.getName() + "_TAG";

    /**
     * Extra keys read by CoreActivity. Each is prefixed with this class name, so they cannot clash
     * with other extras.
     */
    public static final String EXTRA_JOB_ID = SylelorFirebaseMessagingService.class.getName() + "_JOB_ID_EXTRA";
    public static final String EXTRA_POSITION_NAME = SylelorFirebaseMessagingService.class.getName() + "_POSITION_NAME_EXTRA";
    public static final String EXTRA_INVITE_TO_APPLY = SylelorFirebaseMessagingService.class.getName() + "_INVITE_TO_APPLY_EXTRA";
    public static final String EXTRA_JOB_APPLICATION_ID = SylelorFirebaseMessagingService.class.getName() + "_APPLICATION_ID_EXTRA";
    public static final  String EXTRA_MESSAGE_ID = SylelorFirebaseMessagingService.class.getName() + "_MESSAGE_ID_EXTRA";
    public static final String EXTRA_NOTIFICATION_CODE = SylelorFirebaseMessagingService.class.getName() + "_NOTIFICATION_CODE_EXTRA";

    @Inject
    MessagesCountUpdateManager mMessagesCountUpdateManager;
    @Inject
    FCMTokenManager mFcmTokenManager;
    @Inject
    AuthorizationHandler mAuthorizationHandler;
    @Inject
    ApplicationLifeCycleListener mApplicationLifeCycleListener;
    @Inject
    NotificationCenterApisExecutor mNotificationCenterApisExecutor;

    /**
     * Supplies both the notification ids and the PendingIntent request codes, so each push becomes
     * a separate notification whose intents do not replace earlier ones.
     */
    private Random mRandom = new Random();

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills the @Inject fields. It must run before onNewToken or onMessageReceived, since both
        // use them.
        ApplicationDependencyInjector.inject(getApplicationContext(), this);
    }

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        // Hands the new token to FCMTokenManager.
        mFcmTokenManager.setFCMToken(refreshedToken);
        Log.d(TAG, "Refreshed token: " + refreshedToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Without a valid session the message is dropped, and this device is removed on the server
        // instead.
        if (!mAuthorizationHandler.userHasValidSession()) {
            removeDevice();
            return;
        }
        final NotificationPayload notificationPayload = NotificationPayload.createFromRemoteMessage(remoteMessage);
        // An unparseable message is ignored, with no notification and no analytics.
        if (notificationPayload == null) {
            return;
        }
        //do not show notification in case that the app is in Foreground
        if (!mApplicationLifeCycleListener.isAppInForeground()) {
            generateNotification(notificationPayload);
        } else {
            // In the foreground no notification is shown; only an NC_JS_002 push triggers a reload
            // of the unseen-messages count.
            if (PushNotificationCodes.getPushNotificationCodeByName(notificationPayload.getNotificationCode())
                    == PushNotificationCodes.NC_JS_002) {
                mMessagesCountUpdateManager.getUnSeenMessagesCount();
            }
        }
    }

    private void removeDevice() {
        final String deviceId = DeviceUtils.getDeviceId(getApplicationContext());
        // Fire-and-forget: both callbacks ignore the outcome, so a failed removal is neither
        // retried nor logged.
        mNotificationCenterApisExecutor.removeDevice(deviceId, new ApiCallback<Void, ApiError>() {
            @Override
            public void onSuccess(Void result) {
                //no-op
            }

            @Override
            public void onError(ApiError error) {
                //no-op
            }
        });
    }

    private void generateNotification(NotificationPayload notificationPayload) {
        // A null manager or an empty notification code stops here, so nothing is shown and no
        // analytics event is sent.
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }

        String notificationCode = notificationPayload.getNotificationCode();
        if (TextUtils.isEmpty(notificationCode)) {
            return;
        }
        // A null bitmap later falls back to the launcher icon.
        final Bitmap bitmap = BitmapUtils.getBitmapFromUrl(notificationPayload.getProfileImageUrl());
        final List<PendingIntent> pendingIntentList = buildContentPendingIntents(notificationPayload);
        // The list always holds at least one PendingIntent. It holds two only for NC_JS_002, so
        // get(0) is safe on the single-intent path.
        if (pendingIntentList.size() > 1) {
            showNotificationWithActions(notificationManager, notificationPayload, bitmap, notificationCode, pendingIntentList);
        } else {
            showNotification(notificationManager, notificationPayload, bitmap, notificationCode, pendingIntentList.get(0));
        }
    }

    /**
     * Index 0 backs the "apply" action and index 1 the "reply" action. No content intent is set
     * here, so tapping the body itself starts nothing.
     */
    private void showNotificationWithActions(NotificationManager notificationManager, NotificationPayload notificationPayload, Bitmap bitmap, String notificationCode, List<PendingIntent> pendingIntentList) {
        final NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, notificationCode)
                        .setSmallIcon(R.drawable.ic_h)
                        .setContentTitle(notificationPayload.getTitle())
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(notificationPayload.getBody()))
                        .setContentText(notificationPayload.getBody())
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setColor(getResources().getColor(R.color.primary))
                        .setLargeIcon(bitmap == null ? BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher) : BitmapUtils.getRoundedBitmap(bitmap))
                        .addAction(R.drawable.ic_notification_apply, getString(R.string.apply),
                                pendingIntentList.get(0))
                        .setAutoCancel(true)
                        .addAction(R.drawable.ic_notification_replay, getString(R.string.reply),
                                pendingIntentList.get(1))
                        .setAutoCancel(true)
                ;
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the notification code and its name is the payload title, so each
            // code gets its own channel. Channels only exist from Android O onwards.
            NotificationChannel channel = new NotificationChannel(notificationCode, notificationPayload.getTitle(), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // A random id means a new push never replaces an existing notification, unless two random
        // values coincide.
        notificationManager.notify(mRandom.nextInt(), notificationBuilder.build());
        sendPushAnalytics(notificationPayload);
    }

    /**
     * Single-intent layout: tapping the notification body fires contentPendingIntent.
     */
    private void showNotification(NotificationManager notificationManager, NotificationPayload notificationPayload, Bitmap bitmap, String notificationCode, PendingIntent contentPendingIntent) {
        final NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, notificationCode)
                        .setSmallIcon(R.drawable.ic_h)
                        .setContentTitle(notificationPayload.getTitle())
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(notificationPayload.getBody()))
                        .setContentText(notificationPayload.getBody())
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setColor(getResources().getColor(R.color.primary))
                        .setLargeIcon(bitmap == null ? BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher) : BitmapUtils.getRoundedBitmap(bitmap))
                        .setAutoCancel(true)
                        .setContentIntent(contentPendingIntent)
                ;
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationCode, notificationPayload.getTitle(), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(mRandom.nextInt(), notificationBuilder.build());
        sendPushAnalytics(notificationPayload);
    }

    /**
     * Builds the extras for CoreActivity from the payload's code. Unknown codes get only the
     * notification code; known codes add ids as each case requires. The main intent is always
     * appended last.
     */
    private List<PendingIntent> buildContentPendingIntents(NotificationPayload notificationPayload) {
        long jobApplicationId = notificationPayload.getJobApplicationId();
        final long messageId = notificationPayload.getMessageId();
        long jobId = notificationPayload.getJobId();
        final int jobsCount = notificationPayload.getJobsCount();
        final String notificationCode = notificationPayload.getNotificationCode();
        final String positionName = notificationPayload.getPositionName();
        final Intent activityIntent = new Intent(getApplicationContext(), CoreActivity.class);
        Bundle bundle = new Bundle();
        PushNotificationCodes pushNotificationCodeByName = PushNotificationCodes.getPushNotificationCodeByName(notificationCode);
        List<PendingIntent> pendingIntents = new ArrayList<>();
        // A code that does not match any PushNotificationCodes value gets an intent carrying only
        // EXTRA_NOTIFICATION_CODE.
        if (pushNotificationCodeByName == null) {
            prepareNotificationIntentBundle(activityIntent, bundle, notificationCode);
            pendingIntents.add(PendingIntent.getActivity(getApplicationContext(), mRandom.nextInt(), activityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            return pendingIntents;
        }
        // When an NC_JS_003 push covers several jobs, the ids are cleared. For example, jobsCount
        // 3 makes both jobApplicationId and jobId 0, so the extras name no single job, while
        // jobsCount 1 keeps the payload's ids.
        if (PushNotificationCodes.getPushNotificationCodeByName(notificationPayload.getNotificationCode())
                == PushNotificationCodes.NC_JS_003 && jobsCount > 1) {
            jobApplicationId = 0L;
            jobId = 0L;
        }
        switch (pushNotificationCodeByName) {
            case NC_JS_001:
                bundle.putString(EXTRA_NOTIFICATION_CODE, notificationCode);
                bundle.putLong(EXTRA_JOB_APPLICATION_ID, jobApplicationId);
                break;
            case NC_JS_002:
                // NC_JS_002 gets a second intent whose extras add the position name and the
                // invite-to-apply flag. The plain bundle becomes the reply intent appended after
                // the switch.
                final Intent viewApplicationIntent = new Intent(getApplicationContext(), CoreActivity.class);
                final Bundle applyInviteBundle = new Bundle();

                bundle.putString(EXTRA_NOTIFICATION_CODE, notificationCode);
                bundle.putLong(EXTRA_JOB_APPLICATION_ID, jobApplicationId);
                bundle.putDouble(EXTRA_JOB_ID, jobId);
                bundle.putLong(EXTRA_MESSAGE_ID, messageId);

                applyInviteBundle.putString(EXTRA_NOTIFICATION_CODE, notificationCode);
                applyInviteBundle.putLong(EXTRA_JOB_APPLICATION_ID, jobApplicationId);
                applyInviteBundle.putString(EXTRA_POSITION_NAME, positionName);
                applyInviteBundle.putDouble(EXTRA_JOB_ID, jobId);
                applyInviteBundle.putLong(EXTRA_MESSAGE_ID, messageId);
                applyInviteBundle.putBoolean(EXTRA_INVITE_TO_APPLY, true);

                // added first, so it backs the "apply" action
                viewApplicationIntent.putExtras(applyInviteBundle);
                viewApplicationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                pendingIntents.add(PendingIntent.getActivity(getApplicationContext(), mRandom.nextInt(), viewApplicationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                break;
            case NC_JS_003:
                bundle.putString(EXTRA_NOTIFICATION_CODE, notificationCode);
                bundle.putLong(EXTRA_JOB_APPLICATION_ID, jobApplicationId);
                bundle.putDouble(EXTRA_JOB_ID, jobId);
                break;
            case NC_JS_004:
                bundle.putString(EXTRA_NOTIFICATION_CODE, notificationCode);
                break;
            case NC_JS_005:
                // Adds nothing here; prepareNotificationIntentBundle still adds the notification
                // code.
                break;
            case NC_JS_006:
            case NC_JS_007:
                bundle.putString(EXTRA_NOTIFICATION_CODE, notificationCode);
                bundle.putLong(EXTRA_JOB_APPLICATION_ID, jobApplicationId);
                bundle.putDouble(EXTRA_JOB_ID, jobId);
                bundle.putLong(EXTRA_MESSAGE_ID, messageId);
                break;
            // Other known codes put only non-zero ids. For example, jobApplicationId 42 with jobId
            // 0 and messageId 0 yields the code plus EXTRA_JOB_APPLICATION_ID alone.
            default:
                bundle.putString(EXTRA_NOTIFICATION_CODE, notificationCode);
                if (jobApplicationId != 0L) {
                    bundle.putLong(EXTRA_JOB_APPLICATION_ID, jobApplicationId);
                }
                if (jobId != 0L) {
                    bundle.putDouble(EXTRA_JOB_ID, jobId);
                }
                if (messageId != 0L) {
                    bundle.putLong(EXTRA_MESSAGE_ID, messageId);
                }
        }
        prepareNotificationIntentBundle(activityIntent, bundle, notificationCode);
        // FLAG_UPDATE_CURRENT would overwrite the extras of a matching PendingIntent; the random
        // request code keeps each notification's intent distinct. FLAG_IMMUTABLE stops other apps
        // from changing it.
        pendingIntents.add(PendingIntent.getActivity(getApplicationContext(), mRandom.nextInt(), activityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return pendingIntents;
    }

    /**
     * Writes EXTRA_NOTIFICATION_CODE again so that every path carries it, including NC_JS_005 and
     * unknown codes. SINGLE_TOP reuses a CoreActivity already on top instead of stacking a new
     * one.
     */
    private void prepareNotificationIntentBundle(Intent activityIntent, Bundle bundle, String notificationCode) {
        bundle.putString(EXTRA_NOTIFICATION_CODE, notificationCode);
        activityIntent.putExtras(bundle);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * Reports the raw payload values. For NC_JS_003 with several jobs this is the original ids,
     * not the zeroed ones put into the intent.
     */
    private void sendPushAnalytics(NotificationPayload notificationPayload) {
        final Properties properties = new Properties();
        final String notificationCode = notificationPayload.getNotificationCode();
        final PushNotificationCodes pushNotificationCodeByName = PushNotificationCodes.getPushNotificationCodeByName(notificationCode);
        final long jobApplicationId = notificationPayload.getJobApplicationId();
        final long messageId = notificationPayload.getMessageId();
        final long jobId = notificationPayload.getJobId();
        final int jobsCount = notificationPayload.getJobsCount();

        properties.put("notification_code", notificationCode);
        properties.put("application_id", Long.valueOf(jobApplicationId));
        properties.put("job_id", Long.valueOf(jobId));
        properties.put("message_id", Long.valueOf(messageId));
        properties.put("jobs_count", Integer.valueOf(jobsCount));

        // Codes with no matching PushNotificationCodes entry are tracked as "APP-JS-other".
        AnalyticsTracker.trackView(
                pushNotificationCodeByName == null
                        ? "APP-JS-other"
                        : pushNotificationCodeByName.getEventName(),
                properties);
    }
}
