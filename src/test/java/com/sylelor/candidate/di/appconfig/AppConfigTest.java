/*
 * Tests the mobile-version config the app fetches at start. The first fetch goes to localhost, and
 * later polls go to the host named in the config. A start with no server still reaches the landing
 * page, and the config is fetched once the network returns. A maintenance state saved in
 * preferences from a previous run makes the app restart its launcher with a logout flag and a
 * back-online message.
 */
package com.sylelor.candidate.di.appconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.di.appconfig.cache.CacheRehydration;
import com.sylelor.candidate.launcher.LandingPageActivity;
import com.sylelor.candidate.launcher.LandingPageFragment;
import com.sylelor.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class AppConfigTest extends AppTestCase {

    /**
     * Requests are recorded as "METHOD host:port path", so endsWith on this path matches config
     * fetches made to any host.
     */
    private static final String CONFIG = "/version/api/v1/mobile_versions";

    @Test
    public void configFromTheStartMovesTheAppToItsHostsAndIsPolled() {
        serverSetting("sylelor.server.configHost", "127.0.0.1");
        serverSetting("sylelor.server.pullingSeconds", "1");
        LandingPageActivity activity = launch().get();
        waitFor("landing page", () -> shown(activity) instanceof LandingPageFragment);
        // Only the first config request must target localhost; later ones may go to the new host.
        assertEquals("GET localhost:" + PORT + CONFIG,
                StubServer.requests().stream().filter(r -> r.endsWith(CONFIG)).findFirst().orElse(null));
        waitFor("a poll on the host the config names",
                () -> StubServer.requests().contains("GET 127.0.0.1:" + PORT + CONFIG));
    }

    @Test
    public void offlineStartStillLandsAndTheConfigComesAsSoonAsTheNetworkIsBack() {
        // With the server stopped, the config fetch at start fails. The test still expects the
        // landing page.
        StubServer.stop();
        LandingPageActivity activity = launch().get();
        waitFor("landing page", () -> shown(activity) instanceof LandingPageFragment);
        // Set before the restart so the refetched config offers 4.1.0, newer than the app's 4.0.9,
        // and the visible result is the update dialog.
        serverSetting("sylelor.server.latestVersion", "4.1.0");
        StubServer.start(PORT);
        // The config arrives only after the network-change cycle; restarting the server alone is
        // not what the test relies on.
        networkDropsAndComesBack();
        waitFor("the update the refetched config offers", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void maintenanceKeptFromTheLastRunTellsAfterARestartThatSylelorIsBack() {
        // what the last run kept when it went into maintenance, before it was closed
        RuntimeEnvironment.getApplication().getSharedPreferences(CacheRehydration.class.getName() + "_PREFERENCES", Context.MODE_PRIVATE)
                .edit().putString("KEY_MAINTENANCE_MODE", "\"IN_MAINTENANCE\"")
                .putString("KEY_IS_CACHE_INVALIDATED_FOR_MAINTENANCE", "false").commit();
        // The preference values above are written as JSON literals: a quoted string for the mode
        // and a bare false for the flag.
        LandingPageActivity activity = launch().get();
        // Starting in maintenance makes the app start another LandingPageActivity instead of
        // moving straight on.
        LandingPageActivity relaunched = next(activity, LandingPageActivity.class);
        String backOnline = relaunched.getString(R.string.maintenance_mode_success_message);
        waitFor("the message", () -> texts(relaunched).contains(backOnline));
        waitFor("landing page", () -> shown(relaunched) instanceof LandingPageFragment);
        // The relaunch carries logout=true, so the restarted landing page does not reuse the old
        // session.
        assertTrue(relaunched.getIntent().getBooleanExtra("logout", false));
    }
}
