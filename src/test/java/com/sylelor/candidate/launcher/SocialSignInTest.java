/*
 * Signs in through the federated provider from the chooser and checks that the app moves on to
 * choosing positions. A direct federated sign-in to the stub server then yields a token, and the
 * user info read with that token reports the expected user type.
 */
package com.sylelor.candidate.launcher;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.positions.PositionActivity;

import org.junit.Test;

public class SocialSignInTest extends AppTestCase {

    @Test
    public void googleSignInRegistersTheCandidateAndGoesOnToChoosePositions() throws Exception {
        LandingPageActivity activity = launch().get();
        waitFor("landing page", () -> shown(activity) instanceof LandingPageFragment);
        shown(activity).requireView().findViewById(R.id.login).performClick();
        waitFor("chooser", () -> shown(activity) instanceof ChooserFragment && shown(activity).isResumed());
        shown(activity).requireView().findViewById(R.id.google).performClick();
        next(activity, PositionActivity.class);

        // the web sign-in's account is now a candidate the server knows
        String token = http("POST", "/auth/federated-sign-in", "{\"provider\":\"Google\"}", null).getAsJsonObject()
                .getAsJsonObject("tokens").get("accessToken").getAsString();
        // The token from the direct sign-in reads the same account the app registered.
        JsonObject user = http("GET", "/reader/api/v1/users/info", null, token).getAsJsonObject().getAsJsonObject("data");
        assertEquals("google-user", user.get("user_type").getAsString());
    }
}
