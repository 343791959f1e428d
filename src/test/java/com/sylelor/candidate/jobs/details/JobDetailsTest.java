/*
 * Drives the job details dialog end to end under Robolectric against the stub server, starting
 * from a signed-in home screen whose deck shows job cards. The first test checks the fields shown,
 * that a view is reported to the server, and that disliking closes the dialog and moves the deck
 * on. The second applies straight away to a job with no form steps. The third creates a draft
 * beforehand, reaches the job again through the employer's job list, and opens the application
 * form. The static helpers open the top card's details and fetch its apply button, and other tests
 * can reuse them.
 */
package com.sylelor.candidate.jobs.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.employer.EmployerDetailsFragmentDialog;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.jobs.apply.JobApplicationFormActivity;
import com.sylelor.stubserver.StubServer;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

public class JobDetailsTest extends AppTestCase {

    @Test
    public void showsTheJobAndPassesIt() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        JobDetailsFragmentDialog details = openTopCard(home);
        // The texts are checked with containsAll rather than equality, so other labels and their
        // order in the dialog do not matter.
        assertTrue(texts(details.requireView()).containsAll(List.of("Morning Barista", "Blue Cup Coffee",
                "Pull great shots for our morning regulars. Early starts, weekends off.", "27 A$ - 31 A$ / Hour",
                "Full time", "Mon, 1 Feb 2027", "At least 1 year", "Latte art", "Customer service",
                "12 George St, Sydney NSW 2000", "Apply")));
        // The check passes once the stub server's request log holds a POST to the tracking path on
        // the test port.
        waitFor("view counted", () -> StubServer.requests().contains("POST localhost:" + PORT + "/trk/"));

        // Disliking from inside the dialog closes it and takes the card off the deck, so the next
        // card becomes the top one.
        details.requireView().findViewById(R.id.dislikeJob).performClick();
        waitFor("details closed", () -> !details.isAdded());
        assertEquals("Weekend Barista", topCard(home));
    }

    @Test
    public void appliesAtOnceWhenTheJobAsksForNothing() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        // The result is unused here. The call comes first so the deck has a card before the
        // dislike tap moves past it and puts the job with no form steps on top.
        topCard(home);
        home.findViewById(R.id.jobDislikeBtn).performClick();
        JobDetailsFragmentDialog details = openTopCard(home); // Weekend Barista: no form steps

        applyButton(details).performClick();
        waitFor("sent", () -> "Your application for Weekend Barista has been sent.".equals(dialogMessage()));
        // The application list holds the job's entry as active and not as a draft, which shows
        // that no form was needed.
        assertTrue(applications("jane.doe").contains("1004:active"));

        // The confirmation's positive button closes the alert, and that in turn closes the details
        // dialog and advances the deck.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("details closed", () -> !details.isAdded());
        assertEquals("Evening Waiter", topCard(home));
    }

    @Test
    public void continuesTheDraftOfAJobAlreadyLiked() {
        // Creating the draft before sign-in keeps that job off the top of the deck, so it has to
        // be reached through the employer's list.
        serverCall("jane.doe", "GET", "/core/api/v2/job_apply/create_draft/1001", null); // liked earlier
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        assertEquals("Weekend Barista", topCard(home));
        JobDetailsFragmentDialog details = openTopCard(home);
        details.requireView().findViewById(R.id.jobBrandName).performClick();
        EmployerDetailsFragmentDialog employer = fragment(home, EmployerDetailsFragmentDialog.class);
        waitFor("employer jobs", () -> texts(employer.requireView()).contains("Morning Barista"));
        // The first row of the employer's list is the liked job, so the tap opens a second details
        // dialog over the first one.
        employer.requireView().findViewById(R.id.jobItem).performClick(); // the first open job: Morning Barista

        JobDetailsFragmentDialog draft = newest(home);
        waitFor("draft details", () -> texts(draft.requireView()).contains("Continue application"));
        applyButton(draft).performClick();
        JobApplicationFormActivity form = next(home, JobApplicationFormActivity.class);
        // The form opens on its first step, which shows that continuing a draft starts it from the
        // beginning.
        assertEquals("1 of 8", ((TextView) form.findViewById(R.id.progress)).getText().toString());
        // Sorting makes the check independent of the order the server lists applications in.
        assertEquals(List.of("1001:draft", "1002:active"), applications("jane.doe").stream().sorted().toList());
    }

    /** Taps "details" under the top card and waits until the job shows. */
    static JobDetailsFragmentDialog openTopCard(CoreActivity home) {
        String position = topCard(home);
        home.findViewById(R.id.jobInfoDetailsBtn).performClick();
        JobDetailsFragmentDialog details = fragment(home, JobDetailsFragmentDialog.class);
        // Both the title and a laid-out row in the recycler are required, because the apply button
        // lives in the first row.
        waitFor("job details", () -> texts(details.requireView()).contains(position)
                && ((RecyclerView) details.requireView().findViewById(R.id.scrollerContainer)).getChildCount() > 0);
        return details;
    }

    /** The apply button under the job (taps closer than two seconds after the last one are ignored). */
    static android.view.View applyButton(JobDetailsFragmentDialog details) {
        // Advancing the main looper clock also runs any main-thread work still queued before the
        // button is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The first child is only present once the recycler has laid out rows. Without one,
        // getChildAt returns null and the lookup throws, so callers wait for rows first.
        return ((RecyclerView) details.requireView().findViewById(R.id.scrollerContainer)).getChildAt(0).findViewById(R.id.applyNow);
    }

    private static JobDetailsFragmentDialog newest(CoreActivity home) {
        // A one-slot array lets the lambda passed to waitFor hand back the fragment it found.
        JobDetailsFragmentDialog[] found = new JobDetailsFragmentDialog[1];
        waitFor("job details", () -> {
            for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
                // The last matching fragment in the manager's list wins, so with two details
                // dialogs stacked the later one is kept.
                if (f instanceof JobDetailsFragmentDialog && f.getView() != null) found[0] = (JobDetailsFragmentDialog) f;
            }
            // Requiring the liked job's title tells the new dialog apart from the one still open
            // beneath it.
            return found[0] != null && ((RecyclerView) found[0].requireView().findViewById(R.id.scrollerContainer)).getChildCount() > 0
                    && texts(found[0].requireView()).contains("Morning Barista");
        });
        return found[0];
    }
}
