/*
 * Robolectric tests of the settings screen, run through the signed-in home activity. Each test
 * opens settings from the navigation drawer and works its controls. It then checks the views, the
 * requests StubServer logged, or the data the server now returns. openSettings is public static so
 * other tests can reuse it. shownFragment reads the main container by id, and dialog finds a
 * dialog by a tag equal to its class's toString(). dialog waits until that fragment exists and
 * also has a view, because a fragment can be added before its view is made.
 */
package com.sylelor.candidate.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.jobs.BrowseJobsRecyclerListFragment;
import com.sylelor.candidate.tips.TipsFragmentDialog;
import com.sylelor.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestCase {

    /** Opens Settings from the drawer. */
    public static SettingsFragment openSettings(CoreActivity home) {
        home.findViewById(R.id.navSettings).performClick();
        // Waiting for isResumed as well as the type means the caller gets a fragment past
        // onResume, so requireView on it does not throw.
        waitFor("settings", () -> shownFragment(home) instanceof SettingsFragment && shownFragment(home).isResumed());
        return (SettingsFragment) shownFragment(home);
    }

    /**
     * The fragment now in the main container, or null when none is there.
     */
    private static Fragment shownFragment(CoreActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static DialogFragment dialog(CoreActivity home, Class<? extends DialogFragment> type) {
        // The tag searched is type.toString(), which is "class " plus the full class name, so the
        // code that shows the dialog must use that same tag; getSimpleName only labels the wait.
        waitFor(type.getSimpleName(), () -> home.getSupportFragmentManager().findFragmentByTag(type.toString()) != null
                && home.getSupportFragmentManager().findFragmentByTag(type.toString()).getView() != null);
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(type.toString());
    }

    /** Taps the location, types into the Places search and picks the first place found. */
    private static void chooseLocation(CoreActivity home, SettingsFragment settings, String typed) {
        settings.requireView().findViewById(R.id.editLocation).performClick();
        choosePlace(home, typed);
    }

    @Test
    public void settingsShowTheAccountAndSaveANewLocation() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        SettingsFragment settings = openSettings(home);
        // containsAll ignores order, but each string must match exactly, including the leading
        // space before the job title.
        assertTrue(texts(home).containsAll(java.util.List.of("Sydney, NSW, Australia", " Barista", "Sylelor @ v4.0.9")));

        chooseLocation(home, settings, "bondi");
        // Passes only when a GET of time_geography comes at or after the first POST to it, so the
        // reload after saving counts and the load made on opening does not. For example, a log of
        // [GET, POST, GET] gives saved = 1 and a tail of [POST, GET], which passes; [GET, POST]
        // does not pass.
        waitFor("the location saved and read back", () -> {
            java.util.List<String> calls = StubServer.requests();
            // indexOf finds the position of the first matching entry; with no POST yet, findFirst
            // gives null, indexOf(null) gives -1 and the wait keeps going.
            int saved = calls.indexOf(calls.stream().filter(r -> r.startsWith("POST") && r.endsWith("/user/time_geography"))
                    .findFirst().orElse(null));
            return saved >= 0 && calls.subList(saved, calls.size()).stream()
                    .anyMatch(r -> r.startsWith("GET") && r.endsWith("/user/time_geography"));
        });
        // Runs the main looper's pending tasks so the text set from the reloaded answer is on
        // screen before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(home).contains("Bondi Beach NSW, Australia"));
        // Reads the saved data straight from the server as the signed-in user. The new place must
        // come first, be primary, and have its latitude within 1e-6.
        JsonArray locations = serverCall("jane.doe", "GET", "/core/api/v1/user/time_geography", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("user_location");
        JsonObject primary = locations.get(0).getAsJsonObject();
        assertEquals("Bondi Beach NSW, Australia", primary.get("formatted_address").getAsString());
        assertTrue(primary.get("is_primary").getAsBoolean());
        assertEquals(-33.8915, primary.get("latitude").getAsDouble(), 1e-6);
        // Choosing a place adds one rather than replacing: the former location stays second, with
        // is_primary false.
        assertEquals("the old one stays as a secondary location", 2, locations.size());
        assertFalse(locations.get(1).getAsJsonObject().get("is_primary").getAsBoolean());
    }

    @Test
    public void placeLookupFailingSavesNothingAndAsksToCheckTheConnection() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        SettingsFragment settings = openSettings(home);
        // With StubServer stopped, the place lookup fails, so the connection toast shows and no
        // POST of time_geography is logged.
        StubServer.stop();
        chooseLocation(home, settings, "perth");
        waitFor("the message", () -> "Please check your internet connection.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(StubServer.requests().stream().anyMatch(r -> r.startsWith("POST") && r.endsWith("/user/time_geography")));
    }

    @Test
    public void changePasswordChecksTheFormThenTheCurrentPassword() throws Exception {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        openSettings(home).requireView().findViewById(R.id.changePasswordLayout).performClick();
        View form = dialog(home, ChangePasswordFragmentDialog.class).requireView();
        EditText current = form.findViewById(R.id.currentPassword);
        EditText fresh = form.findViewById(R.id.newPassword);
        EditText again = form.findViewById(R.id.confirmPassword);

        // The first two saves fail on the form alone. A 5-character new password gets the length
        // error. Two differing new passwords then get the mismatch error. No logged request
        // contains "password".
        current.setText("Passw0rd!");
        fresh.setText("short");
        again.setText("short");
        form.findViewById(R.id.save).performClick();
        assertEquals("Use at least 8 characters.", String.valueOf(fresh.getError()));
        fresh.setText("N3wPassw0rd!");
        again.setText("N3wPassw0rd?");
        form.findViewById(R.id.save).performClick();
        assertEquals("The passwords don't match.", String.valueOf(again.getError()));
        assertFalse(StubServer.requests().stream().anyMatch(r -> r.contains("password")));

        current.setText("Wr0ngPassword");
        again.setText("N3wPassw0rd!");
        form.findViewById(R.id.save).performClick();
        // With a valid form but a wrong current password, the error is not set at once, so the
        // test waits for it.
        waitFor("refused", () -> current.getError() != null);
        assertEquals("The password is not correct.", String.valueOf(current.getError()));

        current.setText("Passw0rd!");
        // Once the current password is right, the toast shows and the dialog is gone after the
        // looper runs. Sign-in through the HTTP API then works only with the new password.
        form.findViewById(R.id.save).performClick();
        waitFor("changed", () -> "Your password was changed.".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag(ChangePasswordFragmentDialog.class.toString()));
        // %s takes the password, so both sign-ins send the same body. A response that has a tokens
        // member marks an accepted sign-in.
        String signIn = "{\"username\":\"jane.doe\",\"password\":\"%s\"}";
        assertTrue(http("POST", "/auth/sign-in", String.format(signIn, "N3wPassw0rd!"), null).getAsJsonObject().has("tokens"));
        assertFalse(http("POST", "/auth/sign-in", String.format(signIn, "Passw0rd!"), null).getAsJsonObject().has("tokens"));
    }

    @Test
    public void tipsPageThroughAndTheListChoiceShowsJobsAsAList() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        SettingsFragment settings = openSettings(home);
        settings.requireView().findViewById(R.id.showTipsTutorial).performClick();
        DialogFragment tips = dialog(home, TipsFragmentDialog.class);
        View next = tips.requireView().findViewById(R.id.tipsNext);
        // The tips dialog has four pages. The loop checks "1 of 4" to "3 of 4" and presses next
        // after each, so it ends on page 4, where the button reads Got it. One more press closes
        // the dialog.
        for (int page = 1; page < 4; page++) {
            assertTrue(texts(tips.requireView()).contains(page + " of 4"));
            next.performClick();
        }
        assertTrue(texts(tips.requireView()).containsAll(java.util.List.of("4 of 4", "Got it")));
        next.performClick();
        // The dialog is removed through the main looper, so isAdded is read only after idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tips.isAdded());

        ((RadioButton) settings.requireView().findViewById(R.id.listView)).performClick();
        // Choosing the list view in settings makes browse jobs open as
        // BrowseJobsRecyclerListFragment, and the choice is still checked when settings opens
        // again.
        home.findViewById(R.id.navBrowseJobs).performClick();
        waitFor("jobs as a list", () -> shownFragment(home) instanceof BrowseJobsRecyclerListFragment);
        assertTrue(((RadioButton) openSettings(home).requireView().findViewById(R.id.listView)).isChecked());
    }
}
