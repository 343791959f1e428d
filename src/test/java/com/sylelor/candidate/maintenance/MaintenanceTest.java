/*
 * Drives the app through a server maintenance window, using settings the stub server reads and the
 * same system property keys that the tests clear. The first test starts in maintenance and stops
 * the server so the retry control appears. It then ends maintenance and taps retry to get back to
 * the landing page. The second test signs in and lets the polling move the app to the maintenance
 * screen. It then ends maintenance with a session-revoking action stamped at the current time, and
 * checks that the app returns to the landing page and signs out.
 */
package com.sylelor.candidate.maintenance;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.launcher.LandingPageActivity;
import com.sylelor.candidate.launcher.LandingPageFragment;
import com.sylelor.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public class MaintenanceTest extends AppTestCase {

    @Test
    public void maintenanceScreenThenTryAgainBringsTheUserBack() {
        serverSetting("sylelor.server.maintenance", "true");
        ActivityController<LandingPageActivity> landing = launch();
        MaintenanceActivity screen = next(landing.get(), MaintenanceActivity.class);
        // Once maintenance opens, the landing screen finishes itself, so the controller is walked
        // through pause, stop and destroy to match.
        assertTrue(landing.get().isFinishing());
        landing.pause().stop().destroy();
        waitFor("the time it ends", () -> texts(screen).stream().anyMatch(t -> t.startsWith("Sylelor will be back online")));
        View tryAgain = screen.findViewById(R.id.try_again_button);
        // the connection drops and the config can't be had
        StubServer.stop();
        networkDropsAndComesBack();
        // The retry button only becomes visible after the server is gone and the network has
        // dropped and come back, so the config fetch has failed.
        waitFor("try again", () -> tryAgain.getVisibility() == View.VISIBLE);
        // maintenance is over
        System.clearProperty("sylelor.server.maintenance");
        // The property is cleared before the server restarts, so the restarted server no longer
        // reports maintenance and the retry leads back to the landing page.
        StubServer.start(PORT);
        tryAgain.performClick();
        LandingPageActivity back = next(screen, LandingPageActivity.class);
        String backOnline = back.getString(R.string.maintenance_mode_success_message);
        waitFor("the message", () -> texts(back).contains(backOnline));
        waitFor("landing page", () -> shown(back) instanceof LandingPageFragment);
    }

    @Test
    public void sessionsRevokedAfterMaintenanceSignTheUserOut() {
        // A one-second polling interval lets the signed-in screen pick up the maintenance flag
        // within about a second.
        serverSetting("sylelor.server.pullingSeconds", "1");
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        serverSetting("sylelor.server.maintenance", "true");
        MaintenanceActivity screen = next(home, MaintenanceActivity.class);
        // maintenance ends, revoking the sessions begun before its end
        serverSetting("sylelor.server.maintenanceAction", "REVOKE_SESSION");
        // The action time is the current instant in UTC, without zone or fractional seconds, so
        // the session that was just started counts as begun before it.
        serverSetting("sylelor.server.maintenanceActionTime", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
                .withZone(ZoneOffset.UTC).format(Instant.now()));
        System.clearProperty("sylelor.server.maintenance");
        LandingPageActivity landing = next(screen, LandingPageActivity.class);
        String backOnline = landing.getString(R.string.maintenance_mode_success_message);
        waitFor("the message", () -> texts(landing).contains(backOnline));
        waitFor("landing page", () -> shown(landing) instanceof LandingPageFragment);
        // The revoked session shows up as a sign-out request recorded by the stub server.
        assertTrue(StubServer.requests().stream().anyMatch(request -> request.endsWith("/auth/sign-out")));
    }
}
