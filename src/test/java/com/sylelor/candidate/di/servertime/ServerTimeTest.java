package com.sylelor.candidate.di.servertime;

import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.launcher.LandingPageActivity;
import com.sylelor.candidate.launcher.LandingPageFragment;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class ServerTimeTest extends AppTestCase {

    @After
    public void phoneClockBack() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void sessionRevokeGoesByTheServersClockFromTheDateHeader() {
        // the phone's clock is two hours behind the server's (the app reads server times as wall-clock times)
        DateTimeUtils.setCurrentMillisOffset(-TimeUnit.HOURS.toMillis(2)
                - TimeZone.getDefault().getOffset(System.currentTimeMillis()));
        serverSetting("sylelor.server.pullingSeconds", "1");
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        // sessions are revoked as of a minute ago by the server's clock: still ahead by the phone's
        serverSetting("sylelor.server.maintenanceAction", "REVOKE_SESSION");
        serverSetting("sylelor.server.maintenanceActionTime", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
                .withZone(ZoneOffset.UTC).format(Instant.now().minusSeconds(60)));
        LandingPageActivity landing = next(home, LandingPageActivity.class);
        waitFor("landing page", () -> shown(landing) instanceof LandingPageFragment);
    }
}
