/*
 * Exercises the app's push handling end to end: each test hands a data message to a freshly built
 * messaging service, then reads back what the application's NotificationManager was given and taps
 * the resulting intents or actions. Most tests sign in and call leaveApp() before pushing, because
 * a push that arrives while the app is in front is expected to show nothing and a push with no
 * session is dropped. The notification list is never cleared inside a test, so counts and index 0
 * refer to everything posted since the test began. The last test checks the reminder alarms that
 * signing in schedules, and what one shows when it fires.
 */
package com.sylelor.candidate.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.jobs.apply.JobApplicationFormActivity;
import com.sylelor.candidate.launcher.LandingPageActivity;
import com.sylelor.candidate.messages.MessagesFragment;
import com.sylelor.candidate.messages.MessagingChatFragmentDialog;
import com.sylelor.candidate.profile.EditUserProfileDetailsFragmentDialog;
import com.sylelor.candidate.utils.DeviceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PushNotificationsTest extends AppTestCase {

    /** Firebase hands a data message to the app's messaging service (a fresh instance, as FCM starts it). */
    private static void push(String title, String body, String data) {
        // create() runs the service's onCreate, so each push reaches a service in the same state
        // it would have if the system had just started it.
        SylelorFirebaseMessagingService service = Robolectric.buildService(SylelorFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("1234@fcm.googleapis.com")
                .addData("title", title).addData("body", body).addData("data", data).build());
        // Work the service posts to the main thread, such as building the notification, only runs
        // when the looper is drained, so the caller's assertions would otherwise see nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns every notification posted to the application's NotificationManager so far, read
     * through its Robolectric shadow.
     */
    private static List<Notification> notifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void messagePushShownWhileAwayOpensTheChat() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        String udid = DeviceUtils.getDeviceId(home);
        // Polls the server's device list for this device's id, so the pushes below only arrive
        // once the device is registered under the signed-in user.
        waitFor("device registered", () ->
                serverCall("jane.doe", "GET", "/notif/api/v1/users/devices", null).toString().contains(udid));

        // The routing data travels as a JSON string under the "data" key, separate from the title
        // and body; NC-JS-001 names application 7001 and message 9.
        String message = "{\"code\":\"NC-JS-001\",\"job_application_id\":\"7001\",\"message_id\":\"9\"}";
        push("New message", "Harbour Grill wrote to you", message);
        assertEquals("no notification while the app is in front", 0, notifications().size());

        // The same payload is sent again once the app is in the background; a count of exactly 1
        // also shows the push sent while in front left nothing behind.
        leaveApp();
        push("New message", "Harbour Grill wrote to you", message);
        assertEquals(1, notifications().size());
        Notification shown = notifications().get(0);
        assertEquals("New message", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Harbour Grill wrote to you", shown.extras.getString(Notification.EXTRA_TEXT));

        // The tap is expected to return the existing home activity rather than start a new one.
        assertEquals(home, tap(shown.contentIntent));
        // The chat dialog is found by using its class's toString() as the fragment tag, and it
        // passes only once its view shows the "trial shift" text loaded for application 7001.
        waitFor("messages with the chat of application 7001", () -> {
            Fragment chat = home.getSupportFragmentManager().findFragmentByTag(MessagingChatFragmentDialog.class.toString());
            return home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MessagesFragment
                    && chat != null && chat.getView() != null && texts(chat.requireView()).stream().anyMatch(t -> t.contains("trial shift"));
        });
    }

    @Test
    public void inviteToApplyPushOpensTheApplicationForm() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        leaveApp();
        push("Blue Cup Cafe invites you", "Apply for Barista", "{\"code\":\"NC-JS-002\",\"job_id\":\"1001\",\"position_name\":\"Barista\"}");
        Notification shown = notifications().get(0);
        // Action order matters: index 0 must be Apply and index 1 Reply, because the tests below
        // tap actions[0].
        assertEquals(2, shown.actions.length);
        assertEquals("Apply", String.valueOf(shown.actions[0].title));
        assertEquals("Reply", String.valueOf(shown.actions[1].title));

        tap(shown.actions[0].actionIntent);
        next(home, JobApplicationFormActivity.class);
        // The form is expected to leave a server-side draft for job 1001, which is how this line
        // proves it opened for the right job.
        assertTrue(serverCall("jane.doe", "GET", "/core/api/v1/job_application/mobile_drafts", null).toString().contains("1001"));
    }

    @Test
    public void homeDoesNotApplyAgainWhenTheUserComesBackFromTheForm() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        leaveApp();
        push("Blue Cup Cafe invites you", "Apply for Barista", "{\"code\":\"NC-JS-002\",\"job_id\":\"1001\",\"position_name\":\"Barista\"}");
        tap(notifications().get(0).actions[0].actionIntent);
        next(home, JobApplicationFormActivity.class).finish();
        backTo(home);
        // waitFor polls a condition, so an elapsed-time condition gives home a full second to
        // react to its return before the checks run.
        long until = System.currentTimeMillis() + 1000;
        waitFor("home settled", () -> System.currentTimeMillis() > until);
        assertNotEquals(home.getString(R.string.no_longer_available), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes each intent as it returns it, so the loop drains every
        // remaining start and fails if any of them opens the form a second time.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null || !started.getComponent().getClassName().equals(JobApplicationFormActivity.class.getName()));
        }
    }

    @Test
    public void pushTappedWithNoActivityAliveOpensItsTarget() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        leaveApp();
        push("Complete your profile", "Add a photo to stand out", "{\"code\":\"NC-JS-004\"}");
        // With home finished, the tap has to start a new CoreActivity, which must still open the
        // profile editor that NC-JS-004 asks for.
        home.finish(); // the app's activity is gone
        CoreActivity started = (CoreActivity) tap(notifications().get(0).contentIntent);
        assertTrue(started != home);
        waitFor("edit profile", () -> started.getSupportFragmentManager()
                .findFragmentByTag(EditUserProfileDetailsFragmentDialog.class.toString()) != null);

        // the launcher started by a push hands it on to home
        Intent launcherIntent = new Intent(RuntimeEnvironment.getApplication(), LandingPageActivity.class).putExtra("code", "NC-JS-001");
        // setup() takes the launcher through its lifecycle to resumed, and it is expected to start
        // CoreActivity with the "code" extra carried over, so home opens Messages.
        CoreActivity handedOn = next(Robolectric.buildActivity(LandingPageActivity.class, launcherIntent).setup().get(), CoreActivity.class);
        waitFor("messages", () -> handedOn.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MessagesFragment);
    }

    @Test
    public void pushWithoutSessionIsDropped() {
        // launch() without signIn leaves no session, so the push must produce no notification.
        launch();
        push("New message", "Harbour Grill wrote to you", "{\"code\":\"NC-JS-001\",\"job_application_id\":\"7001\"}");
        assertEquals(0, notifications().size());
    }

    @Test
    public void remindersAreSetFourWeeksAheadAndShownWhileAway() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        ShadowAlarmManager alarms = shadowOf(home.getSystemService(AlarmManager.class));
        assertEquals(4, alarms.getScheduledAlarms().size());
        long now = System.currentTimeMillis();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // The hour added before truncating to whole days absorbs the time between scheduling
            // and now; an alarm due in 7 days minus 200 ms gives 7 days plus 59 min 59.8 s, which
            // truncates to 7.
            long days = TimeUnit.MILLISECONDS.toDays(alarm.getTriggerAtMs() - now + TimeUnit.HOURS.toMillis(1));
            assertTrue("alarm in " + days + " days", days == 7 || days == 14 || days == 21 || days == 28);
        }

        leaveApp();
        // Instead of moving the clock forward, the intent saved in the next alarm's PendingIntent
        // is broadcast directly, and the looper is drained so its receiver runs.
        RuntimeEnvironment.getApplication().sendBroadcast(shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications().size());
        Notification reminder = notifications().get(0);
        assertEquals(home.getString(R.string.reminder_message), reminder.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(tap(reminder.contentIntent) instanceof LandingPageActivity);
    }
}
