/*
 * Robolectric tests of browsing jobs as cards and as a list: liking and passing, opening job
 * details, and checking that liked and passed jobs stay out when the jobs load again. In card mode
 * the top card's buttons act. In list mode each row is a ViewPager whose pages 0 and 2 like and
 * pass, and swipe sets the page and then idles. item finds a row's pager page by its position
 * text, while positions and cardCount read what is left on screen.
 */
package com.sylelor.candidate.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.jobs.details.JobDetailsFragmentDialog;
import com.sylelor.candidate.settings.SettingsFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class BrowseJobsTest extends AppTestCase {

    @Test
    public void likesPassesAndOpensJobCards() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        // For this user the cards come in the order Morning Barista, Weekend Barista, Evening
        // Waiter.
        assertEquals("Morning Barista", topCard(home));

        home.findViewById(R.id.jobLikeBtn).performClick();
        // A like drafts job 1001 on the server before the next card is checked.
        waitFor("draft on the server", () -> applications("jane.doe").contains("1001:draft"));
        assertEquals("Weekend Barista", topCard(home));

        home.findViewById(R.id.jobDislikeBtn).performClick();
        assertEquals("Evening Waiter", topCard(home));

        home.findViewById(R.id.jobInfoDetailsBtn).performClick();
        JobDetailsFragmentDialog details = fragment(home, JobDetailsFragmentDialog.class);
        waitFor("details of the top job", () -> texts(details.requireView()).contains("Look after our guests from aperitif to dessert."));

        // the liked and the passed job stay away when the cards load again
        details.requireView().findViewById(R.id.closeDialog).performClick();
        waitFor("details closed", () -> !details.isAdded());
        assertEquals("Evening Waiter", topCard(home));
        home.findViewById(R.id.navBrowseJobs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Evening Waiter", topCard(home));
        // A single card left shows that both earlier jobs were dropped from the reload, not just
        // stacked underneath.
        assertEquals(1, cardCount(home));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone tall enough to show the three rows
    public void listViewLikesPassesAndOpensJobs() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        home.findViewById(R.id.navSettings).performClick();
        // Choosing list view in Settings makes Browse jobs show the list fragment instead of
        // cards.
        fragment(home, SettingsFragment.class).requireView().findViewById(R.id.listView).performClick();
        home.findViewById(R.id.navBrowseJobs).performClick();
        BrowseJobsRecyclerListFragment list = fragment(home, BrowseJobsRecyclerListFragment.class);
        RecyclerView jobs = list.requireView().findViewById(R.id.recyclerView);
        waitFor("job list", () -> texts(jobs).containsAll(List.of("Morning Barista", "Weekend Barista", "Evening Waiter")));

        swipe(jobs, "Morning Barista", 0); // like
        waitFor("draft on the server", () -> applications("jane.doe").contains("1001:draft"));
        swipe(jobs, "Weekend Barista", 2); // pass
        waitFor("passed job gone", () -> !texts(jobs).contains("Weekend Barista"));
        // positions reads only rows that have a position name, so the one row left is Evening
        // Waiter.
        assertEquals(List.of("Evening Waiter"), positions(jobs));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps closer than a second apart are ignored
        item(jobs, "Evening Waiter").performClick();
        JobDetailsFragmentDialog details = fragment(home, JobDetailsFragmentDialog.class);
        // Harbour Grill in the details shows that the dialog belongs to the tapped Evening Waiter
        // row.
        waitFor("details", () -> texts(details.requireView()).contains("Harbour Grill"));

        home.findViewById(R.id.navBrowseJobs).performClick(); // a new list skips the passed job too
        BrowseJobsRecyclerListFragment again = fragment(home, BrowseJobsRecyclerListFragment.class);
        RecyclerView jobsAgain = again.requireView().findViewById(R.id.recyclerView);
        waitFor("job list again", () -> texts(jobsAgain).contains("Evening Waiter"));
        // The new list still holds only Evening Waiter, so the liked job is left out as well.
        assertEquals(List.of("Evening Waiter"), positions(jobsAgain));
    }

    private static int cardCount(CoreActivity home) {
        // Counts the views in the card stack, one per card.
        return ((android.view.ViewGroup) home.findViewById(R.id.jobsCardsContainer)).getChildCount();
    }

    /** The user swipes a job row to the like (0) or pass (2) page. */
    private static void swipe(RecyclerView jobs, String position, int page) {
        ((ViewPager) item(jobs, position).getParent()).setCurrentItem(page);
        // 500 ms lets the pager's page change, and the like or pass it triggers, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The job page of the row showing the position (its pager's middle page). */
    private static View item(RecyclerView jobs, String position) {
        // Only rows laid out right now are searched, so a row scrolled off screen is not found.
        for (int i = 0; i < jobs.getChildCount(); i++) {
            View name = jobs.getChildAt(i).findViewById(R.id.jobPositionName);
            if (name != null && position.contentEquals(((android.widget.TextView) name).getText())) {
                while (!(name.getParent() instanceof ViewPager)) name = (View) name.getParent();
                return name;
            }
        }
        throw new AssertionError("no row for " + position);
    }

    private static List<String> positions(RecyclerView jobs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < jobs.getChildCount(); i++) {
            View name = jobs.getChildAt(i).findViewById(R.id.jobPositionName);
            // Rows without a position name view are skipped rather than failing.
            if (name != null) out.add(((android.widget.TextView) name).getText().toString());
        }
        return out;
    }
}
