/*
 * Robolectric tests of the signed-in home screen: its navigation drawer, the unread and new-draft
 * badges, and the double back press that leaves from the jobs screen. Helpers find the drawer and
 * the fragment in the container. They open the drawer, click a drawer item, and wait for the
 * matching fragment and toolbar title. slide advances the main looper frame by frame and calls
 * computeScroll, because the drawer only moves when that is called.
 */
package com.sylelor.candidate.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.events.EventsFragment;
import com.sylelor.candidate.jobs.BrowseJobsFragment;
import com.sylelor.candidate.media.UserMediaFragment;
import com.sylelor.candidate.messages.MessagesFragment;
import com.sylelor.candidate.settings.SettingsFragment;
import com.sylelor.candidate.shortlist.ManageJobsApplicationsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class HomeTest extends AppTestCase {

    @Test
    public void drawerOpensEachScreenOfHome() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        // Home starts on the jobs screen, and the drawer header shows the signed-in user's name.
        assertTrue(screen(home) instanceof BrowseJobsFragment);
        assertEquals("Jane Doe", ((TextView) home.findViewById(R.id.navUserName)).getText().toString());

        choose(home, R.id.navMessages, MessagesFragment.class, "Messages");
        choose(home, R.id.navApplications, ManageJobsApplicationsFragment.class, "My applications");
        choose(home, R.id.navEvents, EventsFragment.class, "Events");
        choose(home, R.id.navMedia, UserMediaFragment.class, "My media");
        choose(home, R.id.navSettings, SettingsFragment.class, "Settings");

        home.onBackPressed(); // back from any other screen goes to the jobs
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("browse jobs", () -> screen(home) instanceof BrowseJobsFragment);
        assertEquals("Browse jobs", home.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void badgesCountUnreadMessagesAndNewDrafts() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        // text returns null while a badge is hidden, so this waits until the badge is both shown
        // and reads 1.
        waitFor("badges", () -> "1".equals(text(home, R.id.applicationsBadge)));
        assertEquals("1", text(home, R.id.navMessagesBadge)); // one unread message from the employer
        // With no unseen drafts, the drawer's applications badge is gone rather than showing zero.
        assertEquals(View.GONE, home.findViewById(R.id.navApplicationsBadge).getVisibility());

        topCard(home);
        home.findViewById(R.id.jobLikeBtn).performClick(); // a new draft, not seen yet
        // The top badge goes from 1 to 2 with the new unseen draft, and the drawer's applications
        // badge now shows 1.
        waitFor("draft counted", () -> "2".equals(text(home, R.id.applicationsBadge)));
        assertEquals("1", text(home, R.id.navApplicationsBadge));
        assertEquals(View.VISIBLE, home.findViewById(R.id.navApplicationsBadge).getVisibility());
    }

    @Test
    public void backOnTheJobsLeavesOnlyWhenPressedTwice() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        topCard(home);
        home.onBackPressed();
        // The first back press only shows a toast and keeps the activity open.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // A second press 500 ms later still counts as the second of the pair and finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    private static void choose(CoreActivity home, int item, Class<? extends Fragment> screen, String title) {
        open(home);
        home.findViewById(item).performClick();
        // Waits on the fragment class, since the fragment transaction runs after the click
        // returns.
        waitFor(title, () -> screen.isInstance(screen(home)));
        // Slides again so the drawer finishes closing before its state is checked.
        slide(home);
        assertFalse("drawer closed", drawer(home).isDrawerOpen(GravityCompat.START));
        assertEquals(title, home.getSupportActionBar().getTitle().toString());
    }

    private static void open(CoreActivity home) {
        drawer(home).openDrawer(GravityCompat.START); // the user swipes the drawer in
        slide(home);
        assertTrue(drawer(home).isDrawerOpen(GravityCompat.START));
    }

    /** Draws the frames of the drawer's slide (the drawer moves on as it is drawn; Robolectric draws nothing). */
    private static void slide(CoreActivity home) {
        // 50 frames of 16 ms give the slide 800 ms to settle.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer(home).computeScroll();
        }
    }

    private static DrawerLayout drawer(CoreActivity home) {
        return home.findViewById(R.id.drawer_layout);
    }

    private static Fragment screen(CoreActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(CoreActivity home, int id) {
        TextView view = home.findViewById(id);
        // Returning null for a hidden view lets callers compare with equals without matching stale
        // text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }
}
