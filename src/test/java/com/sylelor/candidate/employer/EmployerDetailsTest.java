/*
 * Robolectric tests that sign in as jane.doe, go from the top job card's details to its brand's
 * page, and check what that page lists and how its apply buttons behave. openEmployerOfTopCard
 * makes the taps and waits until the brand's open jobs are laid out. applyButton finds a job's
 * button by its position text, and applyTo waits a second before tapping it. Results are checked
 * both on screen and through the server's list of applications.
 */
package com.sylelor.candidate.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;


import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.jobs.apply.JobApplicationFormActivity;
import com.sylelor.candidate.jobs.details.JobDetailsFragmentDialog;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

public class EmployerDetailsTest extends AppTestCase {

    @Test
    public void showsTheBrandAndAppliesToItsJobs() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        View employer = openEmployerOfTopCard(home, "Blue Cup Coffee");
        assertTrue(texts(employer).containsAll(List.of("Neighbourhood espresso bars with beans roasted in-house.",
                "Morning Barista", "Weekend Barista", "12 George St, Sydney NSW 2000", "80 Campbell Pde, Bondi Beach NSW 2026")));

        applyTo(employer, "Weekend Barista"); // asks for nothing: sent at once
        waitFor("sent", () -> "Your application for Weekend Barista has been sent.".equals(dialogMessage()));
        // The server's list holds one job id:status string per application, so the instant send
        // shows up as job 1004 active.
        assertTrue(applications("jane.doe").contains("1004:active"));

        applyTo(employer, "Morning Barista"); // has a form: a seen draft, then the form
        JobApplicationFormActivity form = next(home, JobApplicationFormActivity.class);
        assertEquals("1 of 8", ((TextView) form.findViewById(R.id.progress)).getText().toString());
        // Opening the form makes job 1001 a draft before anything is filled in.
        assertTrue(applications("jane.doe").contains("1001:draft"));
        // The unseen-draft count falling to zero shows that the app told the server the draft was
        // seen.
        waitFor("draft seen", () -> serverCall("jane.doe", "GET", "/core/api/v1/unseen_drafted_count", null)
                .getAsJsonObject().getAsJsonObject("data").get("count").getAsInt() == 0);
    }

    @Test
    public void marksJobsAlreadyAppliedTo() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        // Two passes take Morning Barista and Weekend Barista off the stack, leaving Evening
        // Waiter on top for the brand lookup.
        topCard(home);
        home.findViewById(R.id.jobDislikeBtn).performClick();
        topCard(home);
        home.findViewById(R.id.jobDislikeBtn).performClick();
        View employer = openEmployerOfTopCard(home, "Harbour Grill"); // Evening Waiter's brand

        Button lineChef = applyButton(employer, "Line Chef");
        // Line Chef already has an application, so its button reads Applied and cannot be tapped;
        // Evening Waiter is still open to apply.
        assertEquals("Applied", lineChef.getText().toString());
        assertFalse(lineChef.isEnabled());
        Button waiter = applyButton(employer, "Evening Waiter");
        assertEquals("Apply", waiter.getText().toString());
        assertTrue(waiter.isEnabled());
    }

    /** Opens the details of the top job card, then its brand, and waits until the brand's jobs show. */
    private static View openEmployerOfTopCard(CoreActivity home, String brand) {
        String position = topCard(home);
        home.findViewById(R.id.jobInfoDetailsBtn).performClick();
        JobDetailsFragmentDialog details = fragment(home, JobDetailsFragmentDialog.class);
        waitFor("job details", () -> texts(details.requireView()).contains(position));
        details.requireView().findViewById(R.id.jobBrandName).performClick();
        View employer = fragment(home, EmployerDetailsFragmentDialog.class).requireView();
        // Waits for the brand name and for at least one job row, because the rows can fill in
        // after the name shows; without rows applyButton would find nothing.
        waitFor("brand page", () -> texts(employer).contains(brand)
                && ((ViewGroup) employer.findViewById(R.id.openOpportunitiesLayout)).getChildCount() > 0);
        return employer;
    }

    private static void applyTo(View employer, String position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps closer than a second apart are ignored
        applyButton(employer, position).performClick();
    }

    private static Button applyButton(View employer, String position) {
        ViewGroup jobs = employer.findViewById(R.id.openOpportunitiesLayout);
        for (int i = 0; i < jobs.getChildCount(); i++) {
            View job = jobs.getChildAt(i);
            // contentEquals compares against the CharSequence that getText returns, which need not
            // be a String.
            if (position.contentEquals(((TextView) job.findViewById(R.id.jobPosition)).getText())) {
                return job.findViewById(R.id.applyNow);
            }
        }
        // Naming the missing position makes the failure readable, instead of a null click further
        // on.
        throw new AssertionError("no open job " + position);
    }
}
