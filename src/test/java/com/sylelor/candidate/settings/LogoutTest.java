/*
 * Checks that logging out from Settings, after a confirmation dialog, returns to the landing page,
 * removes the device registration and sends both sign-out requests to the server. A fresh launch
 * afterwards must also open the landing page, showing the session is gone.
 */
package com.sylelor.candidate.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.launcher.LandingPageActivity;
import com.sylelor.candidate.launcher.LandingPageFragment;
import com.sylelor.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LogoutTest extends AppTestCase {

    @Test
    public void logOutEndsTheSessionAndReturnsToTheLandingPage() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        // Waiting for exactly one registered device makes the later count of zero meaningful: that
        // device was removed by logging out.
        waitFor("device registered", () -> serverCall("jane.doe", "GET", "/notif/api/v1/users/devices", null)
                .getAsJsonObject().getAsJsonArray("data").size() == 1);
        home.findViewById(R.id.navSettings).performClick();
        fragment(home, SettingsFragment.class).requireView().findViewById(R.id.logout).performClick();
        waitFor("confirmation", () -> home.getString(R.string.logout_confirmation).equals(dialogMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        LandingPageActivity landing = next(home, LandingPageActivity.class);
        waitFor("landing page", () -> shown(landing) instanceof LandingPageFragment);
        assertEquals(0, serverCall("jane.doe", "GET", "/notif/api/v1/users/devices", null)
                .getAsJsonObject().getAsJsonArray("data").size());
        // Recorded requests are matched by method prefix and path suffix, so the host part of each
        // URL does not matter.
        assertTrue(StubServer.requests().stream().anyMatch(r -> r.startsWith("POST") && r.endsWith("/core/api/v1/logout")));
        assertTrue(StubServer.requests().stream().anyMatch(r -> r.startsWith("POST") && r.endsWith("/auth/sign-out")));

        // the app opened again starts signed out
        LandingPageActivity again = launch().get();
        waitFor("landing page again", () -> shown(again) instanceof LandingPageFragment);
    }
}
