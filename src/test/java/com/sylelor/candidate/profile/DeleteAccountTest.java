/*
 * Covers account deletion from the profile edit screen for a password account, a social sign-in
 * account, and an employee account that may not be deleted. tapDeleteAccount opens the edit dialog
 * and re-taps delete about once a second until a child dialog appears. child then waits for the
 * confirmation dialog or bottom sheet under its tag. assertDeletionConfirmed checks the restart
 * intents and the confirmation screen, and canSignIn asks the stub server directly whether the
 * credentials still work, so each outcome is checked on the server as well as on screen.
 */
package com.sylelor.candidate.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.launcher.ChooserFragment;
import com.sylelor.candidate.launcher.LandingPageActivity;
import com.sylelor.candidate.launcher.LandingPageFragment;
import com.sylelor.candidate.positions.PositionActivity;
import com.sylelor.candidate.settings.SettingsTest;
import com.sylelor.stubserver.StubServer;

import org.junit.Test;

public class DeleteAccountTest extends AppTestCase {

    /**
     * Settings -> edit profile -> "Delete account"; until the account's deletion status has come the app asks to try
     * again, and the user does.
     */
    private static DialogFragment tapDeleteAccount(CoreActivity home) {
        SettingsTest.openSettings(home).requireView().findViewById(R.id.editProfile).performClick();
        String tag = EditUserProfileDetailsFragmentDialog.class.toString();
        waitFor("profile", () -> home.getSupportFragmentManager().findFragmentByTag(tag) != null
                && home.getSupportFragmentManager().findFragmentByTag(tag).isResumed());
        DialogFragment profile = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
        // Holds the wall-clock time of the last tap. Starting at zero makes the first poll tap at
        // once.
        long[] tapped = {0};
        waitFor("deletion dialog", () -> {
            // Any child fragment counts, because the kind of dialog depends on the account.
            if (!profile.getChildFragmentManager().getFragments().isEmpty()) return true;
            // The button is tapped again only after more than a second, so frequent polls do not
            // pile up taps.
            if (System.currentTimeMillis() - tapped[0] > 1000) {
                tapped[0] = System.currentTimeMillis();
                profile.requireView().findViewById(R.id.delete_account_button).performClick();
            }
            return false;
        });
        return profile;
    }

    private static <T extends Fragment> T child(DialogFragment parent, String tag, Class<T> type) {
        // The child must already have a view, so callers can use requireView straight away.
        waitFor(type.getSimpleName(), () -> parent.getChildFragmentManager().findFragmentByTag(tag) != null
                && parent.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return type.cast(parent.getChildFragmentManager().findFragmentByTag(tag));
    }

    /** After a deletion the app restarts at the landing page (signed out) with the confirmation on top. */
    private static void assertDeletionConfirmed(Activity home) {
        java.util.List<Intent> started = new java.util.ArrayList<>();
        waitFor("restart", () -> {
            // On each poll every intent started so far is drained into the list, so intents seen
            // in earlier polls are kept for the checks after the wait.
            for (Intent i = shadowOf(home).getNextStartedActivity(); i != null; i = shadowOf(home).getNextStartedActivity()) {
                started.add(i);
            }
            return started.stream().anyMatch(i -> i.getComponent() != null
                    && i.getComponent().getClassName().equals(SuccessfulDeletionActivity.class.getName()));
        });
        // The landing page must also have been started, with the logout extra set to true.
        assertTrue(started.stream().anyMatch(i -> i.getComponent() != null && i.getComponent().getClassName().equals(LandingPageActivity.class.getName())
                && i.getBooleanExtra("logout", false)));
        // Started intents are only recorded, not launched, so the confirmation screen is built
        // separately to check its text and button.
        SuccessfulDeletionActivity done = org.robolectric.Robolectric.buildActivity(SuccessfulDeletionActivity.class).setup().get();
        assertTrue(texts(done).contains("Your account was deleted"));
        done.findViewById(R.id.goToLoginPage).performClick();
        assertTrue(done.isFinishing());
    }

    private static boolean canSignIn(String user) {
        String signIn = "{\"username\":\"" + user + "\",\"password\":\"Passw0rd!\"}";
        try {
            // A reply that has a type field counts as refused, and any other reply means the
            // credentials still work.
            return !http("POST", "/auth/sign-in", signIn, null).getAsJsonObject().has("type");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void passwordAccountIsDeletedOnceThePasswordIsConfirmed() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        DialogFragment profile = tapDeleteAccount(home);
        View confirm = child(profile, DeleteAccountConfirmationFragmentDialog.class.toString(), DialogFragment.class).requireView();
        EditText password = confirm.findViewById(R.id.confirmDeletionPasswordEditText);
        TextInputLayout field = confirm.findViewById(R.id.showHidePasswordTextInput);

        confirm.findViewById(R.id.deleteAccountButton).performClick();
        // With no password typed, the error is set on the field locally and nothing under /sec/ is
        // requested.
        assertEquals("The password is not correct.", String.valueOf(field.getError()));
        assertFalse("nothing is sent without a password", StubServer.requests().stream().anyMatch(r -> r.contains("/sec/")));

        password.setText("Passw0rd?");
        confirm.findViewById(R.id.deleteAccountButton).performClick();
        // A wrong password does go to the server. The error only appears once the refusal comes
        // back, and the account still signs in afterwards.
        waitFor("refused", () -> field.getError() != null);
        assertTrue(canSignIn("jane.doe"));

        password.setText("Passw0rd!");
        assertEquals("typing clears the error", null, field.getError());
        confirm.findViewById(R.id.deleteAccountButton).performClick();
        assertDeletionConfirmed(home);
        // After deletion, the same credentials no longer sign in.
        assertFalse(canSignIn("jane.doe"));
    }

    @Test
    public void closingTheConfirmationBeforeTheRefusalComesIsFine() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        DialogFragment confirm = child(tapDeleteAccount(home), DeleteAccountConfirmationFragmentDialog.class.toString(), DialogFragment.class);
        ((EditText) confirm.requireView().findViewById(R.id.confirmDeletionPasswordEditText)).setText("Passw0rd?");
        confirm.requireView().findViewById(R.id.deleteAccountButton).performClick();
        // Dismissing right after the tap means the refusal arrives while no confirmation dialog is
        // showing.
        confirm.dismiss();
        waitFor("refusal sent", () -> StubServer.requests().stream().anyMatch(r -> r.contains("/sec/")));
        // A wall-clock second gives the refusal time to be handled, after which the home screen
        // must still be open.
        long until = System.currentTimeMillis() + 1000;
        waitFor("the refusal's reply", () -> System.currentTimeMillis() > until);
        assertFalse(home.isFinishing());
    }

    @Test
    public void socialAccountIsDeletedWithoutPassword() throws Exception {
        LandingPageActivity landing = launch().get();
        waitFor("landing page", () -> shown(landing) instanceof LandingPageFragment);
        shown(landing).requireView().findViewById(R.id.login).performClick();
        waitFor("chooser", () -> shown(landing) instanceof ChooserFragment && shown(landing).isResumed());
        shown(landing).requireView().findViewById(R.id.google).performClick();
        PositionActivity positions = next(landing, PositionActivity.class);
        // Finishing the positions screen without choosing any still lets sign-in go on to home.
        positions.finish(); // positions can wait
        returnResult(positions, landing);
        CoreActivity home = next(landing, CoreActivity.class);
        assertEquals("no password to change", View.GONE,
                SettingsTest.openSettings(home).requireView().findViewById(R.id.changePasswordLayout).getVisibility());

        // A social account gets the deletion bottom sheet, found by its TAG, instead of the
        // password confirmation.
        DialogFragment sheet = child(tapDeleteAccount(home), DeleteAccountBottomSheet.TAG, DialogFragment.class);
        assertTrue(texts(sheet.requireView()).contains(home.getString(R.string.social_account_delete_message)));
        sheet.requireView().findViewById(R.id.delete_account_text_view).performClick();
        assertDeletionConfirmed(home);
        // the web sign-in now finds no candidate behind the Google account
        String token = http("POST", "/auth/federated-sign-in", "{\"provider\":\"Google\"}", null).getAsJsonObject()
                .getAsJsonObject("tokens").get("accessToken").getAsString();
        // A fresh federated sign-in with the same provider gives a token that the reader API
        // reports as mapped to no user.
        assertTrue(http("GET", "/reader/api/v1/users/info", null, token).toString().contains("USER_NOT_MAPPED"));
    }

    @Test
    public void employeeAccountCannotBeDeleted() {
        CoreActivity home = signIn("sam.lee", "Passw0rd!");
        DialogFragment sheet = child(tapDeleteAccount(home), DeleteAccountBottomSheet.TAG, DialogFragment.class);
        assertTrue(texts(sheet.requireView()).contains(home.getString(R.string.account_cant_be_deleted_message)));
        // An employee account sees the sheet with the delete action hidden. Cancelling closes it,
        // and no delete request is made.
        assertEquals(View.GONE, sheet.requireView().findViewById(R.id.delete_account_text_view).getVisibility());
        sheet.requireView().findViewById(R.id.cancel_delete_text_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
        assertFalse(StubServer.requests().stream().anyMatch(r -> r.endsWith("/users/me/delete")));
    }
}
