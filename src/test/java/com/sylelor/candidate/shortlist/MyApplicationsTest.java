/*
 * Robolectric tests of the my-applications screen, whose pager adapter holds the tabs (shortlisted
 * at 1, applied at 2). Drafts are made through the API before sign-in. The tests then check the
 * navigation badge, the tab lists and the draft statuses the server reports. open, tab and item
 * are package-visible static helpers that PassedJobsTest also uses. Rows are found by their
 * visible text and worked by clicking or by moving the row's own ViewPager to a page.
 */
package com.sylelor.candidate.shortlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.jobs.details.JobDetailsFragmentDialog;

import org.junit.Test;

public class MyApplicationsTest extends AppTestCase {

    /**
     * Positions in the pager adapter of ManageJobsApplicationsFragment, as passed to tab().
     */
    private static final int SHORTLISTED = 1;
    private static final int APPLIED = 2;

    @Test
    public void draftsAreSeenAndCancelled() {
        // Two drafts are made before sign-in, so the badge starts at 2; their ids are kept so
        // their status can be read later.
        long barista = draft(1001);
        long weekend = draft(1004);
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        TextView badge = home.findViewById(R.id.navApplicationsBadge);
        waitFor("two unseen drafts", () -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("2"));

        ManageJobsApplicationsFragment applications = open(home);
        JobApplicationsFragment shortlisted = tab(applications, SHORTLISTED);
        waitFor("drafts listed", () -> texts(shortlisted.requireView()).containsAll(java.util.List.of("Morning Barista", "Weekend Barista")));
        JobApplicationsFragment applied = tab(applications, APPLIED);
        // A draft shows only on the shortlisted tab; the applied tab shows the account's existing
        // application.
        assertFalse(texts(applied.requireView()).contains("Morning Barista"));
        assertTrue(texts(applied.requireView()).contains("Line Chef"));

        // opening a draft shows the job and marks the draft seen
        item(shortlisted, "Morning Barista").findViewById(R.id.jobApplicationItem).performClick();
        waitFor("job details", () -> home.getSupportFragmentManager().findFragmentByTag(JobDetailsFragmentDialog.class.toString()) != null);
        // Opening the draft marks one draft seen on the server, and the badge then drops to 1.
        waitFor("draft seen", () -> unseenDrafts() == 1);
        waitFor("badge follows", () -> badge.getText().toString().equals("1"));
        ((JobDetailsFragmentDialog) home.getSupportFragmentManager().findFragmentByTag(JobDetailsFragmentDialog.class.toString())).dismiss();

        // swiping a draft to its delete page cancels it
        ((ViewPager) item(shortlisted, "Weekend Barista").findViewById(R.id.jobApplicationViewPager)).setCurrentItem(2);
        waitFor("draft cancelled", () -> "cancelled".equals(status(weekend)));
        // the screen reloads at once, racing the cancel call: a pull to refresh shows the server's list
        shortlisted.onRefresh();
        waitFor("list without it", () -> !texts(shortlisted.requireView()).contains("Weekend Barista"));
        assertTrue(texts(shortlisted.requireView()).contains("Morning Barista"));
        // Only the swiped draft is cancelled; the other still has status draft.
        assertEquals("draft", status(barista));
        waitFor("no unseen draft left", () -> unseenDrafts() == 0);
        // With no unseen draft left, opening the screen again hides the badge as GONE, not just
        // empty.
        home.findViewById(R.id.navApplications).performClick();
        waitFor("badge gone", () -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void appliesFromTheShortlistToAJobWithoutFormSteps() {
        long weekend = draft(1004);
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        ManageJobsApplicationsFragment applications = open(home);
        JobApplicationsFragment shortlisted = tab(applications, SHORTLISTED);
        waitFor("draft listed", () -> texts(shortlisted.requireView()).contains("Weekend Barista"));

        item(shortlisted, "Weekend Barista").findViewById(R.id.applyToJob).performClick();
        // A job without form steps goes to active straight from the apply button, then a dialog
        // names the job.
        waitFor("applied", () -> "active".equals(status(weekend)));
        waitFor("congratulations", () -> dialogMessage() != null && dialogMessage().contains("Weekend Barista"));
        JobApplicationsFragment applied = tab(applications, APPLIED);
        waitFor("moved to applied", () -> texts(applied.requireView()).contains("Weekend Barista"));
        // listContainer turns visible when the tab has nothing to list, and its only text is then
        // the empty message.
        waitFor("shortlist empty", () -> shortlisted.listContainer.getVisibility() == View.VISIBLE);
        assertEquals(java.util.List.of("Nothing here yet"), texts(shortlisted.listContainer));
    }

    static ManageJobsApplicationsFragment open(CoreActivity home) {
        home.findViewById(R.id.navApplications).performClick();
        // Waits for the adapter too, since tab() reads it, and the fragment can be in the
        // container before its adapter is set.
        waitFor("my applications", () -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ManageJobsApplicationsFragment
                && ((ManageJobsApplicationsFragment) home.getSupportFragmentManager().findFragmentById(R.id.container)).adapter != null);
        return (ManageJobsApplicationsFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @SuppressWarnings("unchecked")
    static <T> T tab(ManageJobsApplicationsFragment applications, int position) {
        // Unchecked cast: the caller's variable type picks T, so a wrong position fails with
        // ClassCastException where the result is assigned.
        return (T) applications.adapter.getItem(position);
    }

    /** The row of a list tab that shows the text. */
    static View item(androidx.fragment.app.ListFragment tab, String text) {
        // Only rows the ListView has laid out are children, so a row scrolled off screen is not
        // found; the error shows the texts that are listed.
        ListView list = tab.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text + " not listed: " + texts(list));
    }

    private static long draft(long jobId) {
        // A GET on create_draft with the job id makes the draft and answers with its application
        // id.
        JsonElement status = serverCall("jane.doe", "GET", "/core/api/v2/job_apply/create_draft/" + jobId, null);
        return status.getAsJsonObject().getAsJsonObject("data").get("application_id").getAsLong();
    }

    private static int unseenDrafts() {
        return serverCall("jane.doe", "GET", "/core/api/v1/unseen_drafted_count", null).getAsJsonObject()
                .getAsJsonObject("data").get("count").getAsInt();
    }

    private static String status(long applicationId) {
        // Searches the drafts list, comparing ids as longs.
        for (JsonElement a : serverCall("jane.doe", "GET", "/core/api/v1/job_application/mobile_drafts", null)
                .getAsJsonObject().getAsJsonArray("data")) {
            if (a.getAsJsonObject().get("job_application_id").getAsLong() == applicationId) {
                return a.getAsJsonObject().get("status").getAsString();
            }
        }
        // An id missing from the list counts as cancelled, the same as a draft with that status.
        return "cancelled";
    }
}
