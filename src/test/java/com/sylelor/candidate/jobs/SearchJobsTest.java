/*
 * Robolectric tests of keyword search over jobs, both as cards and as a list. The search helper
 * taps the toolbar's search, waits for the given search fragment, and types the keyword followed
 * by Enter. cards reads the result stack top first. The tests check that every word of a keyword
 * must match, that passed jobs stay out, what the empty and exhausted results say, and that a list
 * result opens its details.
 */
package com.sylelor.candidate.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.jobs.details.JobDetailsFragmentDialog;
import com.sylelor.candidate.settings.SettingsFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class SearchJobsTest extends AppTestCase {

    @Test
    public void searchesJobsByKeywordAndLikesOne() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        assertEquals("Morning Barista", topCard(home));
        home.findViewById(R.id.jobDislikeBtn).performClick(); // a passed job stays out of searches

        View search = search(home, SearchJobsCardsFragmentDialog.class, "barista");
        waitFor("results", () -> cards(search).contains("Weekend Barista"));
        // Only Weekend Barista matches: Morning Barista was passed, and Evening Waiter lacks the
        // word.
        assertEquals(List.of("Weekend Barista"), cards(search));

        search.findViewById(R.id.jobLikeBtn).performClick();
        waitFor("draft on the server", () -> applications("jane.doe").contains("1004:draft"));
        // With the last result liked, the screen says there is nothing more and quotes the
        // keyword.
        waitFor("no more results", () -> texts(search).contains("No more jobs for \"barista\""));
    }

    @Test
    public void keywordMustMatchEveryWordAndTellsWhenNothingMatches() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        topCard(home);
        View search = search(home, SearchJobsCardsFragmentDialog.class, "barista sydney");
        waitFor("results", () -> !cards(search).isEmpty());
        // Only Morning Barista matches both words, even though Weekend Barista also contains
        // barista.
        assertEquals(List.of("Morning Barista"), cards(search));

        type(search, "sushi");
        waitFor("no result", () -> texts(search).contains("No jobs found for \"sushi\""));
        assertTrue(cards(search).isEmpty());
        // With no cards, the like and pass actions are hidden but still take up their space.
        assertEquals(View.INVISIBLE, search.findViewById(R.id.actionsLayout).getVisibility());
    }

    @Test
    public void listViewSearchFindsJobsAnywhereAndOpensThem() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        home.findViewById(R.id.navSettings).performClick();
        fragment(home, SettingsFragment.class).requireView().findViewById(R.id.listView).performClick();
        home.findViewById(R.id.navBrowseJobs).performClick();
        // Waits for the list fragment, so the search opened next is the list kind.
        fragment(home, BrowseJobsRecyclerListFragment.class);

        View search = search(home, SearchJobsListFragmentDialog.class, "kitchen");
        RecyclerView results = search.findViewById(R.id.recyclerView);
        waitFor("results", () -> texts(results).contains("Kitchen Hand"));
        assertTrue(texts(results).contains("Brisbane")); // searches are not bound to the user's city

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps closer than a second apart are ignored
        View name = results.getChildAt(0).findViewById(R.id.jobPositionName);
        while (!(name.getParent() instanceof androidx.viewpager.widget.ViewPager)) name = (View) name.getParent();
        name.performClick();
        JobDetailsFragmentDialog details = fragment(home, JobDetailsFragmentDialog.class);
        waitFor("details", () -> texts(details.requireView()).contains("Noodle Lab"));
    }

    /** Taps the toolbar's search, types the keyword and presses enter; returns the search screen's view. */
    private static View search(CoreActivity home, Class<? extends Fragment> type, String keyword) {
        // Which search screen opens depends on the current view mode, so the caller names its
        // class.
        shadowOf(home).clickMenuItem(R.id.action_search);
        View search = fragment(home, type).requireView();
        type(search, keyword);
        return search;
    }

    private static void type(View search, String keyword) {
        TextView key = search.findViewById(R.id.jobsSearchKey);
        key.setText(keyword);
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // idle runs what the Enter key started on the main looper; callers still wait for the
        // server's results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The positions on the result cards, top card first. */
    private static List<String> cards(View search) {
        ViewGroup container = search.findViewById(R.id.jobsCardsContainer);
        List<String> out = new ArrayList<>();
        // Reads from the last child, the top card, down to the bottom one.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            out.add(((TextView) container.getChildAt(i).findViewById(R.id.jobPositionName)).getText().toString());
        }
        return out;
    }
}
