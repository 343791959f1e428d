/*
 * Robolectric tests of jobs passed on the browse screen. pass() dislikes the top card and returns
 * its position name, which every later check looks for. The passed tab of my-applications, at
 * pager position 3, lists such jobs. Moving a row's ViewPager to page 0 likes the job again as a
 * shortlisted draft. Page 2 removes it from the list, so browse deals it again. drafts() reads the
 * server's draft list as raw JSON text, so a name can be found with contains.
 */
package com.sylelor.candidate.shortlist;

import static com.sylelor.candidate.shortlist.MyApplicationsTest.item;
import static com.sylelor.candidate.shortlist.MyApplicationsTest.open;
import static com.sylelor.candidate.shortlist.MyApplicationsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.jobs.BrowseJobsFragment;
import com.sylelor.stubserver.StubServer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PassedJobsTest extends AppTestCase {

    private static final int SHORTLISTED = 1;
    private static final int PASSED = 3;

    @Test
    public void likesAPassedJobAgain() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        String passed = pass(home);

        ManageJobsApplicationsFragment applications = open(home);
        PassedJobsFragment passedTab = passedTab(applications, passed);

        ((ViewPager) item(passedTab, passed).findViewById(R.id.jobApplicationViewPager)).setCurrentItem(0);
        // Liking it again makes a draft on the server and drops it from the passed tab. The
        // shortlisted tab then lists it once its adapter is set.
        waitFor("draft made", () -> drafts().contains(passed));
        waitFor("gone from passed", () -> !texts(passedTab.getListView()).contains(passed));
        JobApplicationsFragment shortlisted = tab(applications, SHORTLISTED);
        waitFor("shortlisted", () -> shortlisted.getListAdapter() != null && texts(shortlisted.getListView()).contains(passed));
    }

    @Test
    public void aPassedJobLeavesTheSearchUntilItIsRemovedFromTheList() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        String passed = pass(home);
        List<String> cards = cards(browse(home));
        // Right after it is passed, the job is not among the browse cards.
        assertFalse(cards.contains(passed));

        ManageJobsApplicationsFragment applications = open(home);
        PassedJobsFragment passedTab = passedTab(applications, passed);
        ((ViewPager) item(passedTab, passed).findViewById(R.id.jobApplicationViewPager)).setCurrentItem(2);
        // Page 2 removes the job without a draft: the passed tab shows its empty container, unlike
        // the page 0 case.
        waitFor("passed list empty", () -> passedTab.listContainer.getVisibility() == View.VISIBLE);
        assertEquals(List.of("Nothing here yet"), texts(passedTab.listContainer));
        assertFalse(drafts().contains(passed));

        home.findViewById(R.id.navBrowseJobs).performClick();
        // Back on browse, the removed job is among the cards again.
        assertTrue(cards(browse(home)).contains(passed));
    }

    /**
     * The passed tab once it lists the job and both of its loads (on create and on resume) have answered, so that a
     * late answer can't bring back a job the test then removes.
     */
    private static PassedJobsFragment passedTab(ManageJobsApplicationsFragment applications, String passed) {
        PassedJobsFragment passedTab = tab(applications, PASSED);
        // At least two logged requests ending in /jobs/jobs_details stand for the two loads named
        // above.
        waitFor("passed job listed", () -> passedTab.getListAdapter() != null && texts(passedTab.getListView()).contains(passed)
                && StubServer.requests().stream().filter(r -> r.endsWith("/jobs/jobs_details")).count() >= 2);
        // The log shows only that a request was sent, not that its answer was applied, so the
        // helper also waits until the clock passes end, one second later.
        long end = System.currentTimeMillis() + 1000;
        waitFor("the second load answered", () -> System.currentTimeMillis() > end);
        return passedTab;
    }

    /** Passes the top card of the browse screen and returns its position name. */
    private static String pass(CoreActivity home) {
        BrowseJobsFragment browse = browse(home);
        ViewGroup stack = browse.requireView().findViewById(R.id.jobsCardsContainer);
        // The last child of the stack is the top card, the one whose name the test expects to
        // vanish after the dislike.
        String top = ((TextView) stack.getChildAt(stack.getChildCount() - 1).findViewById(R.id.jobPositionName)).getText().toString();
        browse.requireView().findViewById(R.id.jobDislikeBtn).performClick();
        // Waits until no card has that name, so a second card with the same name would keep it
        // waiting.
        waitFor("card passed", () -> !cards(browse).contains(top));
        return top;
    }

    private static BrowseJobsFragment browse(CoreActivity home) {
        waitFor("browse cards", () -> {
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
            // The fragment counts only once its view exists and its stack holds at least one card.
            return shown instanceof BrowseJobsFragment && shown.getView() != null
                    && ((ViewGroup) shown.requireView().findViewById(R.id.jobsCardsContainer)).getChildCount() > 0;
        });
        return (BrowseJobsFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static List<String> cards(BrowseJobsFragment browse) {
        ViewGroup stack = browse.requireView().findViewById(R.id.jobsCardsContainer);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < stack.getChildCount(); i++) {
            out.add(((TextView) stack.getChildAt(i).findViewById(R.id.jobPositionName)).getText().toString());
        }
        return out;
    }

    private static String drafts() {
        // The whole response as text, so contains matches the name anywhere in it, not just in a
        // draft's title.
        return serverCall("jane.doe", "GET", "/core/api/v1/job_application/mobile_drafts", null).toString();
    }
}
