/*
 * Covers editing the profile: the about-me words and bio, basic info, education with a searched
 * place, work experience and the first-job flag, references, skills, availability, and profile and
 * background photos, including a rotation during cropping. Each test signs in, opens the profile
 * and its edit dialog, then opens one child form. Results are checked both on the stub server,
 * through reads such as member, basicInfo and basicMedia, and on the edit screen. openProfile,
 * openEdit, aMomentLater, shown and member are static and package-private.
 */
package com.sylelor.candidate.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.media.MediaCropFragmentDialog;
import com.sylelor.candidate.profile.about.AboutMeFragmentDialog;
import com.sylelor.candidate.profile.education.EducationEditFragmentDialog;
import com.sylelor.candidate.profile.experience.ExperienceEditFragmentDialog;
import com.sylelor.candidate.profile.reference.ReferenceEditFragmentDialog;
import com.sylelor.candidate.profile.skills.SkillsFragmentDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTestCase {

    @Test
    public void editsAboutMeAndTheProfileShowsIt() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        UserProfileDetailsFragmentDialog profile = openProfile(home);
        // The seeded bio showing confirms the profile has loaded before editing starts.
        waitFor("profile", () -> texts(profile.requireView()).contains("Barista with three years behind the machine."));

        EditUserProfileDetailsFragmentDialog edit = openEdit(home, profile);
        edit.requireView().findViewById(R.id.editAboutMeLayout).performClick();
        // Child forms live in the edit dialog's own child fragment manager, not the activity's.
        AboutMeFragmentDialog about = shown(edit.getChildFragmentManager(), AboutMeFragmentDialog.class);
        // The first word field is prefilled from the stored profile.
        assertEquals("Friendly", ((TextView) about.requireView().findViewById(R.id.first)).getText().toString());

        // each of the three words is needed
        ((TextView) about.requireView().findViewById(R.id.third)).setText(" ");
        // The third word is blank, so the save fails validation with a toast and the form stays
        // open.
        about.requireView().findViewById(R.id.save).performClick();
        assertEquals("Please fill in the required fields.", ShadowToast.getTextOfLatestToast());
        assertTrue(about.isAdded());

        ((TextView) about.requireView().findViewById(R.id.first)).setText("Calm");
        ((TextView) about.requireView().findViewById(R.id.second)).setText("Careful");
        ((TextView) about.requireView().findViewById(R.id.third)).setText("Fast");
        ((TextView) about.requireView().findViewById(R.id.bio)).setText("Latte art champion of my street.");
        about.requireView().findViewById(R.id.save).performClick();
        // After a successful save the form closes itself, and the server then holds word1, word3
        // and bio as typed.
        waitFor("saved", () -> !about.isAdded());
        JsonObject stored = member().getAsJsonObject("user_profile");
        assertEquals("Calm", stored.get("word1").getAsString());
        assertEquals("Fast", stored.get("word3").getAsString());
        assertEquals("Latte art champion of my street.", stored.get("bio").getAsString());
        // The edit screen reloads from the server to show the new bio, and after it closes the
        // profile does too.
        waitFor("edit screen reloaded", () -> texts(edit.requireView()).contains("Latte art champion of my street."));

        edit.requireView().findViewById(R.id.closeDialog).performClick();
        waitFor("profile reloaded", () -> texts(profile.requireView()).contains("Latte art champion of my street."));
    }

    @Test
    public void editsTheBasicInfo() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        EditUserProfileDetailsFragmentDialog edit = openEdit(home, openProfile(home));
        edit.requireView().findViewById(R.id.editBasicInfo).performClick();
        UserInfoDetailsFragmentDialog info = shown(edit.getChildFragmentManager(), UserInfoDetailsFragmentDialog.class);
        View form = info.requireView();
        assertEquals("Jane", ((TextView) form.findViewById(R.id.firstName)).getText().toString());

        // an e-mail address that another account has is not taken over
        ((TextView) form.findViewById(R.id.emailAddress)).setText("sam@example.com");
        // The save request still goes out. The wait watches for the POST to the user endpoint to
        // be logged, and then a moment passes for the reply to be handled.
        form.findViewById(R.id.save).performClick();
        waitFor("refused", () -> com.sylelor.stubserver.StubServer.requests().stream().anyMatch(r -> r.endsWith("POST localhost:" + PORT + "/core/api/v1/user")));
        aMomentLater();
        // On refusal the form stays open and editable, and the stored e-mail is unchanged.
        assertTrue(info.isAdded());
        assertTrue(form.findViewById(R.id.firstName).isEnabled());
        assertEquals("jane@example.com", basicInfo().get("email").getAsString());

        ((TextView) form.findViewById(R.id.emailAddress)).setText("jane@example.com");
        ((TextView) form.findViewById(R.id.firstName)).setText("Janet");
        ((TextView) form.findViewById(R.id.phoneNumber)).setText("412345678");
        // The phone is typed without a country code and stored with one, so 412345678 becomes
        // +61412345678.
        form.findViewById(R.id.save).performClick();
        waitFor("saved", () -> !info.isAdded());
        JsonObject stored = basicInfo();
        assertEquals("Janet", stored.get("first_name").getAsString());
        assertEquals("+61412345678", stored.get("phone").getAsString());
        // The edit screen shows first and last name together, so "Janet" with the surname gives
        // "Janet Doe".
        waitFor("shown", () -> texts(edit.requireView()).contains("Janet Doe"));
    }

    private static JsonObject basicInfo() {
        return serverCall("jane.doe", "GET", "/core/api/v1/user", null).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void addsEducationAtAPlaceFromTheSearch() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        EditUserProfileDetailsFragmentDialog edit = openEdit(home, openProfile(home));
        edit.requireView().findViewById(R.id.addEducationItem).performClick();
        EducationEditFragmentDialog education = shown(edit.getChildFragmentManager(), EducationEditFragmentDialog.class);
        View form = education.requireView();
        Spinner degrees = form.findViewById(R.id.degreeSpinner);
        // Six entries in the spinner mean the degree lookup has arrived.
        waitFor("degrees", () -> degrees.getAdapter() != null && degrees.getAdapter().getCount() == 6);

        // nothing filled in: nothing is sent
        form.findViewById(R.id.save).performClick();
        // The empty save shows the start-date indicator and keeps the form open.
        assertEquals(View.VISIBLE, form.findViewById(R.id.startDateIndicator).getVisibility());
        assertTrue(education.isAdded());

        // Waits out the one-second tap throttle after the refused save before the next tap.
        aMomentLater();
        form.findViewById(R.id.studyPlace).performClick();
        choosePlace(home, "Parramatta");
        // After the search, the field shows the full place name rather than the typed text.
        waitFor("place chosen", () -> ((TextView) form.findViewById(R.id.studyPlace)).getText().toString().equals("Parramatta NSW, Australia"));
        degrees.setSelection(3); // Diploma
        ((TextView) form.findViewById(R.id.areaOfStudy)).setText("Hospitality");
        form.findViewById(R.id.showStartDate).performClick();
        confirmMonth(home);
        form.findViewById(R.id.isCurrentSchool).performClick();
        // Saving waits until the place details request has gone out, and the stored institution is
        // then checked for its city.
        waitFor("place details", () -> com.sylelor.stubserver.StubServer.requests().stream().anyMatch(r -> r.contains("/maps/api/place/details/json")));
        aMomentLater();
        form.findViewById(R.id.save).performClick();
        waitFor("saved", () -> !education.isAdded());

        // The new entry is read as the first element of the account's education list.
        JsonObject stored = serverCall("jane.doe", "GET", "/core/api/v1/user_education", null).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("UserEducation");
        assertEquals("Diploma", stored.getAsJsonObject("DegreeLookup").get("degree").getAsString());
        assertEquals("Hospitality", stored.getAsJsonObject("DisciplineLookup").get("name").getAsString());
        // the place from the search is kept as a place, with its city
        assertEquals("Parramatta", stored.getAsJsonObject("Institution").get("name").getAsString());
        assertEquals("Parramatta", stored.getAsJsonObject("Institution").getAsJsonObject("City").get("name").getAsString());
        // The list line joins degree and area of study, so Diploma and Hospitality give "Diploma
        // in Hospitality".
        waitFor("listed", () -> texts(edit.requireView()).contains("Diploma in Hospitality"));
    }

    @Test
    public void addsTheCurrentJob() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        EditUserProfileDetailsFragmentDialog edit = openEdit(home, openProfile(home));
        // with no experience yet, "looking for my first job" can be set and cleared
        firstJobBox(edit).performClick();
        // Both the stored flag and the checkbox must show the change before it is cleared again.
        waitFor("first job set", () -> firstJob() && firstJobBox(edit).isChecked());
        firstJobBox(edit).performClick();
        waitFor("first job cleared", () -> !firstJob());
        assertFalse(firstJobBox(edit).isChecked());

        // the form's back arrow leaves it
        edit.requireView().findViewById(R.id.addExperienceItem).performClick();
        ExperienceEditFragmentDialog left = shown(edit.getChildFragmentManager(), ExperienceEditFragmentDialog.class);
        left.requireView().findViewById(R.id.backToEdit).performClick();
        // Leaving by the back arrow removes the form without saving anything.
        waitFor("form closed", () -> !left.isAdded());

        // Waits a second so the next add tap is not dropped by the throttle.
        aMomentLater();
        edit.requireView().findViewById(R.id.addExperienceItem).performClick();
        ExperienceEditFragmentDialog experience = shown(edit.getChildFragmentManager(), ExperienceEditFragmentDialog.class);
        View form = experience.requireView();
        Spinner positions = form.findViewById(R.id.positionsLookupSpinner);
        // More than one entry means the positions lookup has loaded.
        waitFor("positions", () -> positions.getAdapter() != null && positions.getAdapter().getCount() > 1);
        ((TextView) form.findViewById(R.id.workPlace)).setText("Bean There Cafe");
        for (int i = 0; i < positions.getAdapter().getCount(); i++) {
            // Chooses the position by item id rather than by index, and the stored position name
            // is checked below.
            if (positions.getAdapter().getItemId(i) == 101) positions.setSelection(i);
        }
        ((TextView) form.findViewById(R.id.description)).setText("Morning shifts on the machine.");
        form.findViewById(R.id.showStartDate).performClick();
        confirmMonth(home);
        // an end date is needed unless it is the current job
        form.findViewById(R.id.save).performClick();
        // Without an end date the save is refused and the end-date indicator shows. Ticking
        // current work then lets the same save through.
        assertEquals(View.VISIBLE, form.findViewById(R.id.endDateIndicator).getVisibility());
        form.findViewById(R.id.isCurrentWork).performClick();
        form.findViewById(R.id.save).performClick();
        waitFor("saved", () -> !experience.isAdded());

        JsonObject work = serverCall("jane.doe", "GET", "/core/api/v1/work_history", null).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("Work");
        assertEquals("Bean There Cafe", work.getAsJsonObject("Brand").get("name").getAsString());
        assertEquals("Barista", work.getAsJsonObject("Position").get("name").getAsString());
        assertEquals("Morning shifts on the machine.", work.get("description").getAsString());
        waitFor("listed", () -> texts(edit.requireView()).contains("Bean There Cafe"));
        // Saving a current job also sets the member's current_job to that position's name.
        assertEquals("Barista", member().get("current_job").getAsString());
    }

    @Test
    public void addsAReferenceAndChangesSkillsAndAvailability() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        EditUserProfileDetailsFragmentDialog edit = openEdit(home, openProfile(home));

        edit.requireView().findViewById(R.id.addReferenceItem).performClick();
        ReferenceEditFragmentDialog reference = shown(edit.getChildFragmentManager(), ReferenceEditFragmentDialog.class);
        View form = reference.requireView();
        ((TextView) form.findViewById(R.id.name)).setText("Ann Manager");
        ((TextView) form.findViewById(R.id.emailAddress)).setText("ann@bluecup");
        form.findViewById(R.id.save).performClick();
        // With the address incomplete and no company name yet, the save is refused with the
        // required-fields toast. Once both are filled it goes through.
        assertEquals("Please fill in the required fields.", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.emailAddress)).setText("ann@bluecup.example");
        ((TextView) form.findViewById(R.id.companyName)).setText("Blue Cup Coffee");
        form.findViewById(R.id.save).performClick();
        waitFor("reference saved", () -> !reference.isAdded());
        // The stored reference list must carry the completed address.
        assertTrue(member().getAsJsonArray("reference").toString().contains("ann@bluecup.example"));
        waitFor("reference listed", () -> texts(edit.requireView()).contains("Ann Manager"));

        aMomentLater();
        edit.requireView().findViewById(R.id.skillsEditLayout).performClick();
        // The skills dialog sits in the activity's fragments, not the edit dialog's, and is ready
        // once eight rows show.
        waitFor("skills", () -> skillsDialog(home) != null && ((ListView) skillsDialog(home).requireView().findViewById(R.id.skillsList)).getChildCount() == 8);
        SkillsFragmentDialog skills = skillsDialog(home);
        ListView list = skills.requireView().findViewById(R.id.skillsList);
        // Latte art starts ticked. Tapping it unticks it and tapping Wine service ticks that one,
        // and both changes are saved together by done.
        assertTrue(((CheckBox) row(list, "Latte art")).isChecked());
        row(list, "Latte art").performClick();
        row(list, "Wine service").performClick();
        skills.requireView().findViewById(R.id.done).performClick();
        waitFor("skills saved", () -> !skills.isAdded());
        // Stored skill ids are joined with commas inside brackets, so skills 3 and 7 give "[3,7]".
        assertEquals("[3,7]", serverCall("jane.doe", "GET", "/core/api/v1/user_skills", null).getAsJsonObject()
                .getAsJsonArray("data").asList().stream().map(e -> e.getAsJsonObject().get("id").getAsString())
                .collect(java.util.stream.Collectors.joining(",", "[", "]")));
        // The new skill also shows in the edit screen's skills section.
        assertTrue(texts(edit.requireView().findViewById(R.id.skillsLayout)).contains("Wine service"));

        aMomentLater();
        edit.requireView().findViewById(R.id.availabilityEditLayout).performClick();
        // Availability is a plain alert dialog with three rows, reached through Robolectric's
        // record of the latest dialog.
        waitFor("availability", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView().getChildCount() == 3);
        android.app.AlertDialog availability = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with nothing selected gives a toast and saves nothing.
        availability.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("one is needed", () -> "Please select your availability.".equals(ShadowToast.getTextOfLatestToast()));
        row(availability.getListView(), "Part time").performClick();
        availability.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Picking Part time and confirming stores part_time as true on the server, and the edit
        // screen lists it.
        waitFor("availability saved", () -> serverCall("jane.doe", "GET", "/core/api/v1/availability", null).toString().contains("\"part_time\":true"));
        assertTrue(texts(edit.requireView().findViewById(R.id.availabilityLayout)).contains("Part time"));
    }

    @Test
    public void aReferenceEmailWithASpaceAfterItIsSaved() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        EditUserProfileDetailsFragmentDialog edit = openEdit(home, openProfile(home));
        edit.requireView().findViewById(R.id.addReferenceItem).performClick();
        ReferenceEditFragmentDialog reference = shown(edit.getChildFragmentManager(), ReferenceEditFragmentDialog.class);
        ((TextView) reference.requireView().findViewById(R.id.name)).setText("Ann Manager");
        ((TextView) reference.requireView().findViewById(R.id.emailAddress)).setText("ann@bluecup.example "); // as a keyboard's suggestion leaves it
        reference.requireView().findViewById(R.id.save).performClick();
        waitFor("reference saved", () -> !reference.isAdded());
        // The address is matched with its JSON quotes, so a pass shows the trailing space was
        // trimmed before storing.
        assertTrue(member().getAsJsonArray("reference").toString().contains("\"ann@bluecup.example\""));
    }

    @Test
    public void changesTheProfileAndBackgroundPhotos() throws Exception {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        EditUserProfileDetailsFragmentDialog edit = openEdit(home, openProfile(home));
        // One fake camera serves every capture in this test.
        installCamera(home, MediaStore.ACTION_IMAGE_CAPTURE);

        // a profile photo must be at least 200 pixels each way
        edit.requireView().findViewById(R.id.editUserProfileImage).performClick();
        answerCapture(home, MediaStore.ACTION_IMAGE_CAPTURE, png(150, 150));
        // A 150x150 capture is refused with a dialog whose text mentions 200, and the dialog is
        // dismissed before the next try.
        waitFor("too small", () -> dialogMessage() != null && dialogMessage().contains("200"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        aMomentLater();
        edit.requireView().findViewById(R.id.editUserProfileImage).performClick();
        answerCapture(home, MediaStore.ACTION_IMAGE_CAPTURE, png(400, 300));
        // A 400x300 capture passes the size check and opens the crop dialog in the activity's
        // fragment manager.
        MediaCropFragmentDialog crop = shown(home.getSupportFragmentManager(), MediaCropFragmentDialog.class);
        crop.requireView().findViewById(R.id.done).performClick();
        // Waits until the crop dialog is gone and user_profile is a JSON object on the server.
        waitFor("profile photo stored", () -> !crop.isAdded() && basicMedia().has("user_profile") && basicMedia().get("user_profile").isJsonObject());
        // The stored uuid must resolve to a real image file on the server.
        assertTrue(isImage(basicMedia().getAsJsonObject("user_profile").get("uuid").getAsString()));

        // a background photo (at least 300 pixels) is sent as it is
        aMomentLater();
        edit.requireView().findViewById(R.id.editUserProfileBackgroundImage).performClick();
        answerCapture(home, MediaStore.ACTION_IMAGE_CAPTURE, png(640, 360));
        // The background skips cropping and is stored directly once captured.
        waitFor("background stored", () -> basicMedia().has("user_background") && basicMedia().get("user_background").isJsonObject());
        assertTrue(isImage(basicMedia().getAsJsonObject("user_background").get("uuid").getAsString()));
        // The uuid in basic media and the member's background_image must name the same file.
        assertEquals(basicMedia().getAsJsonObject("user_background").get("uuid").getAsString(), member().get("background_image").getAsString());
    }

    @Test
    public void turningThePhoneWhileCroppingKeepsThePhoto() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        EditUserProfileDetailsFragmentDialog edit = openEdit(home, openProfile(home));
        installCamera(home, MediaStore.ACTION_IMAGE_CAPTURE);
        edit.requireView().findViewById(R.id.editUserProfileImage).performClick();
        answerCapture(home, MediaStore.ACTION_IMAGE_CAPTURE, png(400, 300));
        // The crop dialog must be showing before the rotation.
        shown(home.getSupportFragmentManager(), MediaCropFragmentDialog.class);

        // rotate returns the recreated activity, so the crop dialog is looked up again in its
        // fragment manager, and finishing it still stores the photo.
        CoreActivity turned = rotate(home);
        MediaCropFragmentDialog crop = shown(turned.getSupportFragmentManager(), MediaCropFragmentDialog.class);
        crop.requireView().findViewById(R.id.done).performClick();
        waitFor("profile photo stored", () -> !crop.isAdded() && basicMedia().has("user_profile") && basicMedia().get("user_profile").isJsonObject());
    }

    private static JsonObject basicMedia() {
        // Reads the signed-in account's basic media data, where user_profile and user_background
        // appear once stored.
        return serverCall("jane.doe", "GET", "/core/api/v1/user/basic_media", null).getAsJsonObject().getAsJsonObject("data");
    }

    /** Whether the server serves an image for the uploaded file. */
    private static boolean isImage(String uuid) throws java.io.IOException {
        // Both uuids are checked through the same user_profile path and 240_240.jpeg name. A pass
        // needs an image content type and a non-empty body.
        java.net.URLConnection file = new java.net.URL("http://localhost:" + PORT + "/files/users/1/user_profile/" + uuid + "/240_240.jpeg").openConnection();
        return file.getContentType().startsWith("image/") && file.getInputStream().readAllBytes().length > 0;
    }

    private static CheckBox firstJobBox(EditUserProfileDetailsFragmentDialog edit) {
        // The first-job box is the positionLookupSkillName view inside the experience layout.
        return edit.requireView().findViewById(R.id.experienceLayout).findViewById(R.id.positionLookupSkillName);
    }

    private static boolean firstJob() {
        // Reads the first_job flag from the member's user_info.
        return member().getAsJsonObject("user_info").get("first_job").getAsBoolean();
    }

    private static SkillsFragmentDialog skillsDialog(CoreActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only a skills dialog that already has a view is returned, and null until then keeps
            // the caller's wait going.
            if (f instanceof SkillsFragmentDialog && f.getView() != null) return (SkillsFragmentDialog) f;
        }
        return null;
    }

    /** The row of a list that shows the text. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // The inner positionLookupSkillName view is matched and returned, not the whole row,
            // so the caller clicks that view itself.
            View item = list.getChildAt(i).findViewById(R.id.positionLookupSkillName);
            if (item instanceof TextView && ((TextView) item).getText().toString().equals(text)) return item;
        }
        // The failure message lists every text in the list to show what was there instead.
        throw new AssertionError(text + " not listed: " + texts(list));
    }

    /** Confirms the month picker (the month it offers). */
    @SuppressWarnings("deprecation")
    private static void confirmMonth(CoreActivity home) {
        // The picker is a framework DialogFragment, so it is found through getFragmentManager and
        // not the support manager.
        String tag = com.sylelor.candidate.views.MonthYearPickerDialog.class.toString();
        waitFor("month picker", () -> home.getFragmentManager().findFragmentByTag(tag) != null
                && ((android.app.DialogFragment) home.getFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        android.app.DialogFragment picker = (android.app.DialogFragment) home.getFragmentManager().findFragmentByTag(tag);
        ((androidx.appcompat.app.AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // the dialog hands the click on through its handler
    }

    static UserProfileDetailsFragmentDialog openProfile(CoreActivity home) {
        home.findViewById(R.id.navProfile).performClick();
        // Tapping the profile tab opens the profile dialog, and the call returns once that dialog
        // has a view.
        return shown(home.getSupportFragmentManager(), UserProfileDetailsFragmentDialog.class);
    }

    static EditUserProfileDetailsFragmentDialog openEdit(CoreActivity home, UserProfileDetailsFragmentDialog profile) {
        // Waits out the tap throttle first, since the profile was just opened by a tap.
        aMomentLater();
        profile.requireView().findViewById(R.id.edit).performClick();
        EditUserProfileDetailsFragmentDialog edit = shown(home.getSupportFragmentManager(), EditUserProfileDetailsFragmentDialog.class);
        // The edit screen counts as loaded once the account's e-mail shows.
        waitFor("edit screen", () -> texts(edit.requireView()).contains("jane@example.com"));
        return edit;
    }

    /** The screens drop taps within a second of the last one (of their own clock, which starts with the test). */
    static void aMomentLater() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Waits until a dialog fragment of the type shows (tag: its class, as the app names them). */
    @SuppressWarnings("unchecked")
    static <T extends DialogFragment> T shown(FragmentManager manager, Class<T> type) {
        waitFor(type.getSimpleName(), () -> {
            // A fragment found by tag but still without a view keeps the wait going.
            Fragment f = manager.findFragmentByTag(type.toString());
            return f != null && f.getView() != null;
        });
        return (T) manager.findFragmentByTag(type.toString());
    }

    static JsonObject member() {
        // Reads member 1's profile as the signed-in account. The user_profile, user_info,
        // reference, current_job and background_image checks all read from this.
        return serverCall("jane.doe", "GET", "/reader/api/v1/profile/member/1", null).getAsJsonObject().getAsJsonObject("data");
    }
}
