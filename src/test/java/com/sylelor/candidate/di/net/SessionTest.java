package com.sylelor.candidate.di.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.launcher.LandingPageActivity;
import com.sylelor.candidate.launcher.LandingPageFragment;
import com.sylelor.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SessionTest extends AppTestCase {

    private static int devices() {
        return serverCall("jane.doe", "GET", "/notif/api/v1/users/devices", null).getAsJsonObject()
                .getAsJsonArray("data").size();
    }

    private static long count(String suffix) {
        return StubServer.requests().stream().filter(r -> r.endsWith(suffix)).count();
    }

    /** Ends every session of jane's the way a password reset from another device does. */
    private static void passwordResetElsewhere() throws Exception {
        http("POST", "/auth/reset-password", "{\"username\":\"jane.doe\"}", null);
        http("POST", "/auth/confirm-reset-password", "{\"username\":\"jane.doe\",\"code\":\"" + lastCode("jane.doe")
                + "\",\"newPassword\":\"N3wPassw0rd\"}", null);
    }

    @Test
    public void expiredAccessTokenIsRefreshedForTheNextCalls() throws Exception {
        serverSetting("sylelor.server.tokenTtl", "62"); // the app takes a token as expired a minute early
        signIn("jane.doe", "Passw0rd!");
        waitFor("device registered", () -> devices() == 1);
        serverCall("jane.doe", "DELETE", "/notif/api/v1/users/devices/5a1e1c0ffee0a11d", null);
        long refreshes = count("/auth/refresh");
        Thread.sleep(2500);

        launch(); // the user comes back to the app
        waitFor("device registered again with a refreshed token", () -> devices() == 1);
        assertTrue(count("/auth/refresh") > refreshes);
    }

    @Test
    public void sessionThatCannotBeRefreshedLeadsBackToTheLandingPage() throws Exception {
        serverSetting("sylelor.server.tokenTtl", "61");
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        passwordResetElsewhere();
        Thread.sleep(1500); // the access token expires here, and its refresh token is revoked

        launch(); // the user comes back to the app
        LandingPageActivity landing = next(home, LandingPageActivity.class);
        waitFor("landing page", () -> shown(landing) instanceof LandingPageFragment);
    }

    @Test
    public void refusedTokenEndsTheSessionWithANotice() throws Exception {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        passwordResetElsewhere(); // the token the app holds is still fresh here, but the server refuses it now

        launch();
        LandingPageActivity landing = next(home, LandingPageActivity.class);
        waitFor("landing page", () -> shown(landing) instanceof LandingPageFragment);
        assertEquals(landing.getString(R.string.session_expired_message), ShadowToast.getTextOfLatestToast());
    }
}
