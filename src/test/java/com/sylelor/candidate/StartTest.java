/*
 * Launch-flow tests built on AppTestCase's launch, next, signIn and waitFor helpers. Without a
 * session, the splash gives way to LandingPageFragment. With a session, the launcher leads to
 * CoreActivity, and a launcher intent carrying push extras hands "code" and "application_id" on to
 * it. A signed-in start must open CoreActivity only once, even after the user's details come back.
 */
package com.sylelor.candidate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.launcher.LandingPageActivity;
import com.sylelor.candidate.launcher.LandingPageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestCase {

    @Test
    public void withoutSessionSplashLeadsToLandingPage() {
        LandingPageActivity activity = launch().get();
        waitFor("landing page", () -> activity.getSupportFragmentManager().findFragmentById(R.id.landingPageContainer)
                instanceof LandingPageFragment);
        // Prints the landing page's texts for inspection only; nothing is asserted on them.
        System.out.println(texts(activity));
    }

    @Test
    public void signedInUserIsTakenHomeAndAPushToItsTarget() {
        signIn("jane.doe", "Passw0rd!");
        // the app is opened again from the launcher
        CoreActivity home = next(launch().get(), CoreActivity.class);
        // A plain launcher start must not look like a push: it has either no extras at all or no
        // "code" extra.
        assertTrue(home.getIntent().getExtras() == null || home.getIntent().getExtras().getString("code") == null);
        // and from a push notification the system shows (its data come as the launcher's extras)
        Intent push = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("code", "NC-JS-001").putExtra("application_id", "7001");
        // The activity is built directly with the push intent because the extras must arrive on
        // the intent that starts LandingPageActivity.
        CoreActivity target = next(Robolectric.buildActivity(LandingPageActivity.class, push).setup().get(),
                CoreActivity.class);
        assertEquals("NC-JS-001", target.getIntent().getStringExtra("code"));
        assertEquals("7001", target.getIntent().getStringExtra("application_id"));
    }

    @Test
    public void aSignedInStartOpensHomeOnce() {
        signIn("jane.doe", "Passw0rd!");
        LandingPageActivity again = launch().get();
        next(again, CoreActivity.class);
        // The condition only checks the clock, so this waits about one second, the time the label
        // gives for the user's details to come back.
        long until = System.currentTimeMillis() + 1000;
        waitFor("the user's details answered", () -> System.currentTimeMillis() > until);
        // Drains every intent still queued on again. A null component is allowed, but any intent
        // naming CoreActivity means home was opened a second time.
        for (Intent started; (started = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null || !started.getComponent().getClassName().equals(CoreActivity.class.getName()));
        }
    }
}
