package com.sylelor.candidate;

import static org.junit.Assert.assertTrue;

import com.sylelor.candidate.launcher.LandingPageActivity;
import com.sylelor.candidate.launcher.LandingPageFragment;

import org.junit.Test;

public class StartTest extends AppTestCase {

    @Test
    public void withoutSessionSplashLeadsToLandingPage() {
        LandingPageActivity activity = launch().get();
        waitFor("landing page", () -> activity.getSupportFragmentManager().findFragmentById(R.id.landingPageContainer)
                instanceof LandingPageFragment);
        System.out.println(texts(activity));
    }
}
