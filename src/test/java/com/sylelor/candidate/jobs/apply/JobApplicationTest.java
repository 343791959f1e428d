/*
 * Robolectric tests of the job application form opened from a job's details. They cover stepping
 * through its pages, uploading a resume, answering a question with a video, filling profile pages,
 * and closing the form to save a draft or delete the application. Each test signs in as jane.doe,
 * opens the form through openForm or openFromDetails, and moves on with next. next fails unless
 * the next button is enabled, so each step shows what may be left blank. Pages are found among the
 * form's fragments by class or by question id. Results are checked on the server through
 * application, which joins jane's application row with its form.
 */
package com.sylelor.candidate.jobs.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.jobs.SearchJobsCardsFragmentDialog;
import com.sylelor.candidate.jobs.details.JobDetailsFragmentDialog;
import com.sylelor.candidate.profile.reference.ReferenceEditFragmentDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

public class JobApplicationTest extends AppTestCase {

    @Test
    public void appliesThroughEveryStepOfTheForm() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        JobApplicationFormActivity form = openForm(home);
        // Morning Barista's form has eight pages, counted in the progress label.
        assertEquals("1 of 8", text(form, R.id.progress));
        next(form); // resume: optional

        TextView phone = page(form, ApplicationContactInformation.class).findViewById(R.id.phoneNumber);
        // Next stays disabled until the phone field holds a valid number; free text such as call
        // me is not enough.
        assertFalse("no phone yet", form.findViewById(R.id.nextPage).isEnabled());
        phone.setText("call me");
        assertFalse("not a phone number", form.findViewById(R.id.nextPage).isEnabled());
        phone.setText("+61 400 000 009");
        next(form);

        assertFalse("nothing chosen", form.findViewById(R.id.nextPage).isEnabled());
        eligibility(form, 0).performClick(); // yes
        next(form);

        assertFalse("no location chosen", form.findViewById(R.id.nextPage).isEnabled());
        ListView locations = page(form, ApplicationLocationsFragment.class).findViewById(R.id.locationsList);
        // Picks the first location row; the sent form later expects location id 501.
        locations.getChildAt(0).findViewById(R.id.positionLookupSkillName).performClick();
        next(form);

        assertFalse("no shift chosen", form.findViewById(R.id.nextPage).isEnabled());
        ViewGroup week = page(form, ApplicationAvailabilitySurveyFragment.class).findViewById(R.id.week);
        week.getChildAt(5).findViewById(R.id.morning1).performClick(); // Saturday morning
        next(form);

        page(form, ApplicationProfileInfoFragment.class).findViewById(R.id.positionLookupSkillName).performClick(); // first job
        // Next enables only after the chosen job has been saved, so this waits rather than
        // clicking at once.
        waitFor("first job saved", () -> form.findViewById(R.id.nextPage).isEnabled());
        next(form);

        // Question 9001 is required: both an empty and a blank answer keep next disabled.
        TextView answer = question(form, 9001).findViewById(R.id.answerByLetter);
        assertFalse("required question", form.findViewById(R.id.nextPage).isEnabled());
        answer.setText("   ");
        assertFalse("blank answer", form.findViewById(R.id.nextPage).isEnabled());
        answer.setText("Three years");
        next(form);

        assertEquals("8 of 8", text(form, R.id.progress)); // the optional question may stay open
        assertTrue(form.findViewById(R.id.send).isEnabled());
        // Sending from page 8 turns the draft into an active application.
        form.findViewById(R.id.send).performClick();
        waitFor("sent", () -> "Your application for Morning Barista has been sent.".equals(dialogMessage()));

        JsonObject app = application(1001);
        assertEquals("active", app.get("status").getAsString());
        JsonObject sent = app.getAsJsonObject("form");
        // The first eligibility option, tapped on page 3, is sent as selected.
        assertTrue(sent.getAsJsonObject("work_eligibility").getAsJsonArray("work_eligibility_options").get(0)
                .getAsJsonObject().get("is_selected").getAsBoolean());
        assertEquals("[501]", app.get("preferredLocationIds").toString());
        // Day index 5 matches the week row tapped on the availability page.
        assertTrue(sent.getAsJsonObject("availability_matrix").getAsJsonArray("days").get(5).getAsJsonObject().get("morning").getAsBoolean());
        // The typed answer is the first answer to the first question of the first screening form.
        assertEquals("Three years", sent.getAsJsonArray("screening_forms").get(0).getAsJsonObject().getAsJsonArray("questions")
                .get(0).getAsJsonObject().getAsJsonArray("answers").get(0).getAsJsonObject().get("answer").getAsString());
        // The phone entered on page 2 is also saved to the user's profile on the server.
        assertEquals("+61 400 000 009", serverCall("jane.doe", "GET", "/core/api/v1/user", null).getAsJsonObject()
                .getAsJsonObject("data").get("phone").getAsString());

        // Confirming the sent dialog finishes the form activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
        // Hands the form's result back to home, after which the details dialog closes and the
        // applied job leaves the stack.
        returnResult(form, home);
        waitFor("job details closed", () -> home.getSupportFragmentManager().findFragmentByTag(JobDetailsFragmentDialog.class.toString()) == null);
        // With Morning Barista gone, Weekend Barista is the top card.
        assertEquals("Weekend Barista", topCard(home));
    }

    @Test
    public void uploadsAResumeForTheApplication() throws Exception {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        JobApplicationFormActivity form = openForm(home);
        installed(form, new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)); // a file picker

        View resume = page(form, ApplicationResumeFragment.class);
        resume.findViewById(R.id.uploadResume).performClick();
        // The upload button starts the picker for a result, and the test reads that intent back
        // from the shadow.
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        File cv = new File(form.getCacheDir(), "jane-cv.pdf");
        // The picked file is written to the app's cache dir and returned as a file Uri, the data a
        // picker result carries.
        Files.write(cv.toPath(), "%PDF-1.4 Jane Doe, barista".getBytes(StandardCharsets.UTF_8));
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cv)));

        waitFor("resume uploaded", () -> texts(resume).contains("jane-cv.pdf"));
        JsonObject sent = application(1001).getAsJsonObject("form").getAsJsonObject("resume");
        // The server keeps the name without its extension and the extension on its own:
        // jane-cv.pdf gives jane-cv and pdf.
        assertEquals("jane-cv", sent.get("original_file_name").getAsString());
        assertEquals("pdf", sent.get("extension").getAsString());
    }

    @Test
    public void answersAQuestionWithAVideo() throws Exception {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        JobApplicationFormActivity form = openForm(home);
        installed(form, new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE)); // a camera

        question(form, 9002).findViewById(R.id.answerWithVideo).performClick();
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        // The form tells the camera where to record through EXTRA_OUTPUT, and the test writes the
        // video to a file of that name in the app's movies dir.
        Uri output = started.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        File video = new File(form.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES), output.getLastPathSegment());
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'}); // what the camera recorded
        // The result carries no data, so the form is expected to find the recording at the Uri it
        // passed.
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, null);

        // Once uploaded, the question shows Delete video.
        waitFor("video answer shown", () -> texts(question(form, 9002)).contains("Delete video"));
        JsonObject answer = application(1001).getAsJsonObject("form").getAsJsonArray("screening_forms").get(0).getAsJsonObject()
                .getAsJsonArray("questions").get(1).getAsJsonObject().getAsJsonArray("answers").get(0).getAsJsonObject();
        // Question 9002 is the second question of the first screening form; its answer keeps the
        // recorded file's name and a media id.
        assertEquals(output.getLastPathSegment(), answer.get("original_file").getAsString());
        assertTrue(answer.has("media_uuid"));
    }

    @Test
    public void profileStepsWaitForTheProfileToHoldWhatTheyAsk() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        topCard(home);
        shadowOf(home).clickMenuItem(R.id.action_search); // Produce Assistant asks for location, skills and references
        View search = fragment(home, SearchJobsCardsFragmentDialog.class).requireView();
        TextView key = search.findViewById(R.id.jobsSearchKey);
        key.setText("produce");
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor("result", () -> ((ViewGroup) search.findViewById(R.id.jobsCardsContainer)).getChildCount() > 0);
        search.findViewById(R.id.jobInfoDetailsBtn).performClick();
        // Opens the form from the details of the search result rather than from the top card.
        JobApplicationFormActivity form = openFromDetails(home);

        assertTrue(texts(form).contains("Sydney, NSW, Australia")); // where she lives, as the profile says
        next(form);
        // Waits for her skills to load on the second page.
        waitFor("her skills", () -> texts(form).containsAll(List.of("Latte art", "Customer service")));
        next(form); // she has skills
        // This job's form has three pages: location, skills and references.
        assertEquals("3 of 3", text(form, R.id.progress));
        assertFalse("no reference yet", form.findViewById(R.id.send).isEnabled());

        // A one-element array lets the lambda below hand back the fragment it finds, since a
        // lambda cannot assign a local variable.
        ApplicationProfileInfoFragment[] page = new ApplicationProfileInfoFragment[1];
        waitFor("references page", () -> {
            for (Fragment f : form.getSupportFragmentManager().getFragments()) {
                // Several pages can be ApplicationProfileInfoFragment; only the references page
                // has the add-reference item.
                if (f instanceof ApplicationProfileInfoFragment && f.requireView().findViewById(R.id.addReferenceItem) != null) {
                    page[0] = (ApplicationProfileInfoFragment) f;
                }
            }
            return page[0] != null;
        });
        ApplicationProfileInfoFragment references = page[0];
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // taps close together are ignored
        references.requireView().findViewById(R.id.addReferenceItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The edit dialog is the first child fragment of the references page.
        ReferenceEditFragmentDialog dialog = (ReferenceEditFragmentDialog) references.getChildFragmentManager().getFragments().get(0);
        View reference = dialog.requireView();
        ((TextView) reference.findViewById(R.id.name)).setText("Maria Rossi");
        ((TextView) reference.findViewById(R.id.companyName)).setText("Harbour Grill");
        ((TextView) reference.findViewById(R.id.emailAddress)).setText("maria@harbourgrill.example");
        reference.findViewById(R.id.save).performClick();
        // Saving the reference is what enables send on this last page.
        waitFor("reference added", () -> form.findViewById(R.id.send).isEnabled());

        form.findViewById(R.id.send).performClick();
        waitFor("sent", () -> "Your application for Produce Assistant has been sent.".equals(dialogMessage()));
        assertTrue(applications("jane.doe").contains("1005:active"));
        // The reference was saved to jane's profile on the server, not only to the application.
        assertTrue(serverCall("jane.doe", "GET", "/core/api/v1/reference", null).toString().contains("Maria Rossi"));
    }

    @Test
    public void closingTheFormSavesADraft() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        JobApplicationFormActivity form = openForm(home);
        next(form);
        ((TextView) page(form, ApplicationContactInformation.class).findViewById(R.id.phoneNumber)).setText("+61 400 000 009");
        next(form);
        eligibility(form, 1).performClick(); // needs sponsorship

        close(form, DialogInterface.BUTTON_POSITIVE); // save as draft
        waitFor("closed", form::isFinishing);
        // The saved form must hold option 1 as selected, the choice tapped before closing.
        waitFor("draft saved", () -> application(1001).getAsJsonObject("form").getAsJsonObject("work_eligibility")
                .getAsJsonArray("work_eligibility_options").get(1).getAsJsonObject().get("is_selected").getAsBoolean());
        // The job stays a draft and is not sent.
        assertEquals("draft", application(1001).get("status").getAsString());
    }

    @Test
    public void closingTheFormCanDeleteTheApplication() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        JobApplicationFormActivity form = openForm(home);
        // Opening the form has already made job 1001 a draft.
        assertTrue(applications("jane.doe").contains("1001:draft"));

        close(form, DialogInterface.BUTTON_NEGATIVE); // delete application
        waitFor("closed", form::isFinishing);
        // Deleting removes the draft row, leaving job 1002, active, as her only application.
        assertEquals(List.of("1002:active"), applications("jane.doe"));
    }

    /** Opens the application form of the top job card (Morning Barista) from its details. */
    private static JobApplicationFormActivity openForm(CoreActivity home) {
        // openForm relies on Morning Barista being on top, as it is right after sign-in.
        assertEquals("Morning Barista", topCard(home));
        home.findViewById(R.id.jobInfoDetailsBtn).performClick();
        return openFromDetails(home);
    }

    /** Waits for the job details that were asked for and taps its apply button. */
    private static JobApplicationFormActivity openFromDetails(CoreActivity home) {
        JobDetailsFragmentDialog details = fragment(home, JobDetailsFragmentDialog.class);
        // Waits for the Apply text so the details have loaded before the button is looked up.
        waitFor("job details", () -> texts(details.requireView()).contains("Apply"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the user reads the job
        RecyclerView content = details.requireView().findViewById(R.id.scrollerContainer);
        // The apply button is in the first row of the details' RecyclerView.
        content.getChildAt(0).findViewById(R.id.applyNow).performClick();
        // Returns the activity the tap started, which is the form.
        return next(home, JobApplicationFormActivity.class);
    }

    private static void next(JobApplicationFormActivity form) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lists lay out again
        View next = form.findViewById(R.id.nextPage);
        // A failure here names the page by its progress text, for example next enabled on 3 of 8.
        assertTrue("next enabled on " + text(form, R.id.progress), next.isEnabled());
        next.performClick();
        // idle lets the page change run before the caller looks at the next page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user closes the form (toolbar's close) and answers the question it asks. */
    private static void close(JobApplicationFormActivity form, int button) {
        // android.R.id.home is the toolbar's up button, which the form answers with a dialog
        // asking how to close.
        shadowOf(form).clickMenuItem(android.R.id.home);
        // As the two close tests use them, BUTTON_POSITIVE saves a draft and BUTTON_NEGATIVE
        // deletes the application.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View eligibility(JobApplicationFormActivity form, int option) {
        RecyclerView options = page(form, ApplicationEligibilityFragment.class).findViewById(R.id.eligibility_recycler);
        // Only laid-out rows are children, so option is an index into the rows on screen.
        return options.getChildAt(option).findViewById(R.id.eligibilityLookupName);
    }

    /** The phone has an app that answers the intent. */
    private static void installed(JobApplicationFormActivity form, Intent intent) {
        // A ResolveInfo with made-up package and activity names, registered for this intent, makes
        // the package manager report an app that handles it.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.phoneapp";
        app.activityInfo.name = "PhoneActivity";
        shadowOf(form.getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    private static String text(JobApplicationFormActivity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private static View page(JobApplicationFormActivity form, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of that type among the form's fragments; when
        // several match, the order of getFragments decides which one.
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.requireView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View question(JobApplicationFormActivity form, long id) {
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            // Question pages are told apart by their question's id, not by their position.
            if (f instanceof ApplicationQuestionFragment && ((ApplicationQuestionFragment) f).getQuestion().getId() == id) {
                return f.requireView();
            }
        }
        throw new AssertionError("no question " + id);
    }

    /** Jane's application to the job as the server holds it (its row in her applications, with its form). */
    private static JsonObject application(long jobId) {
        // Finds the job's row in the drafts list, then fetches its full form using the row's
        // job_application_id.
        for (com.google.gson.JsonElement e : serverCall("jane.doe", "GET", "/core/api/v1/job_application/mobile_drafts", null)
                .getAsJsonObject().getAsJsonArray("data")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("job_id").getAsLong() == jobId) {
                JsonObject form = serverCall("jane.doe", "GET", "/core/api/v3/applications/" + row.get("job_application_id"), null)
                        .getAsJsonObject().getAsJsonObject("data");
                // The form is added to the row under form, so callers read status and form from
                // one object.
                row.add("form", form);
                return row;
            }
        }
        // Returns null when jane has no application for the job.
        return null;
    }
}
