/*
 * Robolectric tests of event mode: joining an event by code from the Events screen, applying from
 * the event's job cards and from its search, and leaving the mode through the drawer. join enters
 * a code and returns the event's card screen once cards are on it. details waits for the job
 * details dialog, found by its tag. cards reads the position names off a card stack, and
 * applicationStatus asks the server for jane.doe's application rows. Each test starts from a fresh
 * sign-in, and outcomes are checked on the server as well as on screen.
 */
package com.sylelor.candidate.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.jobs.BrowseJobsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class EventsTest extends AppTestCase {

    @Test
    public void entersAnEventCodeAndAppliesToAnEventJob() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        // The code is lowercase with a trailing space; the third test joins with SYDFAIR, and both
        // are expected to reach the same event.
        EventBrowseJobsFragment event = join(home, "sydfair ");
        // the event's jobs that jane has not applied to yet (she applied to its Line Chef job)
        assertEquals(List.of("Morning Barista", "Evening Waiter"), cards(event));

        // Liking the top card, Morning Barista, opens its details dialog rather than applying
        // straight away; the apply button sits in the dialog's first row.
        event.requireView().findViewById(R.id.jobLikeBtn).performClick();
        EventJobInfoDetailsFragmentDialog details = details(home, "Morning Barista");
        ((RecyclerView) details.requireView().findViewById(R.id.scrollerContainer)).getChildAt(0).findViewById(R.id.applyNow).performClick();

        // The status comes from the server's row for job 1001, so this waits until the send has
        // reached the server.
        waitFor("applied", () -> applicationStatus(1001).equals("active"));
        waitFor("congratulations", () -> dialogMessage() != null && dialogMessage().contains("Morning Barista"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The applied job leaves the stack, and only Evening Waiter remains.
        waitFor("card gone", () -> cards(event).equals(List.of("Evening Waiter")));

        // leaving the event mode through the drawer asks first, then browses all jobs again
        home.findViewById(R.id.navBrowseJobs).performClick();
        waitFor("leave event?", () -> "Leave event mode?".equals(dialogMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("browse", () -> shown(home) instanceof BrowseJobsFragment);
    }

    @Test
    public void aMissingOrWrongCodeIsRefused() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        home.findViewById(R.id.navEvents).performClick();
        waitFor("events", () -> shown(home) instanceof EventsFragment && home.findViewById(R.id.eventCode) != null);

        // Sending with the code field still empty is refused with a prompt.
        home.findViewById(R.id.sendCode).performClick();
        waitFor("asks for the code", () -> "Please enter the event code.".equals(dialogMessage()));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        ((TextView) home.findViewById(R.id.eventCode)).setText("NOFAIR");
        home.findViewById(R.id.sendCode).performClick();
        waitFor("refused", () -> "Please enter a valid event code.".equals(dialogMessage()));
        assertTrue(shown(home) instanceof EventsFragment);
        // The wrong code is refused only after the server was asked about it: the request log
        // holds a lookup path ending in NOFAIR.
        assertTrue(com.sylelor.stubserver.StubServer.requests().stream().anyMatch(r -> r.endsWith("/core/api/v1/event_by_code/NOFAIR")));
    }

    @Test
    public void aJobFoundBySearchOutsideTheEventCannotBeAppliedToThere() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        join(home, "SYDFAIR");
        shadowOf(home).clickMenuItem(R.id.action_search);
        waitFor("event search", () -> shown(home) instanceof EventJobsSearchCardsFragment && home.findViewById(R.id.jobsSearchKey) != null);
        EventJobsSearchCardsFragment search = (EventJobsSearchCardsFragment) shown(home);
        TextView key = home.findViewById(R.id.jobsSearchKey);
        key.setText("produce");
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The search inside the event finds Produce Assistant, which the event's own cards did not
        // list.
        waitFor("found", () -> cards(search.requireView()).equals(List.of("Produce Assistant")));

        search.requireView().findViewById(R.id.jobLikeBtn).performClick();
        EventJobInfoDetailsFragmentDialog details = details(home, "Produce Assistant");
        ((RecyclerView) details.requireView().findViewById(R.id.scrollerContainer)).getChildAt(0).findViewById(R.id.applyNow).performClick();
        waitFor("refused", () -> "You can't apply to this job at this event.".equals(dialogMessage()));
        // No row for job 1005 means nothing was drafted or sent for it.
        assertEquals("none", applicationStatus(1005));
    }

    static EventBrowseJobsFragment join(CoreActivity home, String code) {
        home.findViewById(R.id.navEvents).performClick();
        waitFor("events", () -> shown(home) instanceof EventsFragment && home.findViewById(R.id.eventCode) != null);
        ((TextView) home.findViewById(R.id.eventCode)).setText(code);
        home.findViewById(R.id.sendCode).performClick();
        // Waiting for a non-empty stack as well as the fragment stops callers from reading an
        // empty card list before the jobs load.
        waitFor("event jobs", () -> shown(home) instanceof EventBrowseJobsFragment && !cards((EventBrowseJobsFragment) shown(home)).isEmpty());
        return (EventBrowseJobsFragment) shown(home);
    }

    private static Fragment shown(CoreActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The job details dialog, once it shows the job. */
    private static EventJobInfoDetailsFragmentDialog details(CoreActivity home, String position) {
        // Class.toString gives "class " followed by the full class name; this is the tag the
        // dialog is looked up by here.
        String tag = EventJobInfoDetailsFragmentDialog.class.toString();
        waitFor("job details", () -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        EventJobInfoDetailsFragmentDialog details = (EventJobInfoDetailsFragmentDialog) home.getSupportFragmentManager().findFragmentByTag(tag);
        RecyclerView content = details.requireView().findViewById(R.id.scrollerContainer);
        // The dialog can be found before its RecyclerView has rows, so this also waits for a row
        // and for the position's text.
        waitFor("job content", () -> content.getChildCount() > 0 && texts(details.requireView()).contains(position));
        return details;
    }

    private static List<String> cards(EventBrowseJobsFragment event) {
        return cards(event.requireView());
    }

    /** Position names of the job cards of a cards screen, top card first. */
    private static List<String> cards(View screen) {
        ViewGroup stack = screen.findViewById(R.id.jobsCardsContainer);
        List<String> out = new ArrayList<>();
        // Walks the children from last to first, because the stack's last child is its top card,
        // so the list starts with the card the user sees.
        for (int i = stack.getChildCount() - 1; i >= 0; i--) {
            out.add(((TextView) stack.getChildAt(i).findViewById(R.id.jobPositionName)).getText().toString());
        }
        return out;
    }

    private static String applicationStatus(long jobId) {
        for (JsonElement a : serverCall("jane.doe", "GET", "/core/api/v1/job_application/mobile_drafts", null)
                .getAsJsonObject().getAsJsonArray("data")) {
            // Rows are matched by job_id read as a long, and the first match wins.
            if (a.getAsJsonObject().get("job_id").getAsLong() == jobId) return a.getAsJsonObject().get("status").getAsString();
        }
        // The value none stands for no row at all, which the third test expects for the refused
        // job.
        return "none";
    }
}
