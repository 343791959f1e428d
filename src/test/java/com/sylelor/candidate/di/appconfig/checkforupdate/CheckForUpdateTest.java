/*
 * Tests the update dialog that the server's latestVersion, forceUpdate and pullingSeconds settings
 * drive against the installed 4.0.9. An optional update holds the splash until it is put off. A
 * forced update hides the negative button, and its positive button opens the store listing while
 * the splash stays put. A put-off offer does not come back on later polls until the server forces
 * it. polls counts config fetches, and updateDialog waits for a showing dialog.
 */
package com.sylelor.candidate.di.appconfig.checkforupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.launcher.LandingPageActivity;
import com.sylelor.candidate.launcher.LandingPageFragment;
import com.sylelor.candidate.launcher.SplashScreenFragment;
import com.sylelor.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class CheckForUpdateTest extends AppTestCase {

    @Test
    public void optionalUpdateCanBePutOffAndTheSplashGoesOn() {
        serverSetting("sylelor.server.latestVersion", "4.0.10"); // newer than 4.0.9 part by part, older as text
        LandingPageActivity activity = launch().get();
        AlertDialog dialog = updateDialog();
        assertEquals("Update available", shadowOf(dialog).getTitle().toString());
        // While the optional dialog is showing, the splash has not moved on.
        assertTrue(shown(activity) instanceof SplashScreenFragment);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("landing page", () -> shown(activity) instanceof LandingPageFragment);
    }

    @Test
    public void aNewerVersionWithFewerPartsIsOffered() {
        // Compared part by part, 4 equals 4 and then 1 is greater than 0, so "4.1" counts as newer
        // than 4.0.9 despite having fewer parts.
        serverSetting("sylelor.server.latestVersion", "4.1");
        launch();
        assertEquals("Update available", shadowOf(updateDialog()).getTitle().toString());
    }

    @Test
    public void forcedUpdateOnlyLeadsToTheStore() {
        serverSetting("sylelor.server.latestVersion", "4.1.0");
        serverSetting("sylelor.server.forceUpdate", "true");
        LandingPageActivity activity = launch().get();
        AlertDialog dialog = updateDialog();
        // assertFalse on VISIBLE accepts either GONE or INVISIBLE for the hidden button.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click only queues work, and idling the main looper lets it start the store activity
        // before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.sylelor.candidate", store.getDataString());
        // A forced update never lets the splash go on, even after the store has been opened.
        assertTrue(shown(activity) instanceof SplashScreenFragment);
    }

    @Test
    public void putOffUpdateIsNotOfferedAgainUntilAPollMakesItForced() {
        serverSetting("sylelor.server.latestVersion", "4.1.0");
        serverSetting("sylelor.server.pullingSeconds", "1");
        LandingPageActivity activity = launch().get();
        AlertDialog optional = updateDialog();
        optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("landing page", () -> shown(activity) instanceof LandingPageFragment);
        // A snapshot of the count, so that two later fetches prove at least two polls ran after
        // the put-off. At one poll per second, that takes about two seconds.
        long polls = polls();
        waitFor("two more polls", () -> polls() >= polls + 2);
        // The latest dialog is still the dismissed optional one, which shows that the polls did
        // not offer it again.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        serverSetting("sylelor.server.forceUpdate", "true");
        AlertDialog forced = updateDialog();
        // The forced offer is a new dialog, not the dismissed one shown again.
        assertNotSame(optional, forced);
        assertFalse(forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
    }

    private static long polls() {
        // Counts every config fetch so far, including the one made at start.
        return StubServer.requests().stream().filter(r -> r.endsWith("/version/api/v1/mobile_versions")).count();
    }

    private static AlertDialog updateDialog() {
        waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
