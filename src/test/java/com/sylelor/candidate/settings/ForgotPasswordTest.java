/*
 * Covers the password-reset dialog opened from the login screen: send() opens it, types an address
 * and taps send. One test completes a reset through the server and signs in with the new password,
 * and the other checks that a malformed address and an unknown address are both reported on the
 * e-mail field.
 */
package com.sylelor.candidate.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.launcher.LandingPageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ForgotPasswordTest extends AppTestCase {

    /**
     * Set by send(), so a test can reach the login activity after the dialog closes; send() must
     * therefore run before the field is used.
     */
    private LandingPageActivity activity;

    /** login "forgot password" -> the dialog, with the address typed and "send" tapped. */
    private ForgotPasswordFragmentDialog send(String email) {
        activity = openLogin();
        shown(activity).requireView().findViewById(R.id.forgotPassword).performClick();
        ForgotPasswordFragmentDialog dialog = fragment(activity, ForgotPasswordFragmentDialog.class);
        ((EditText) dialog.requireView().findViewById(R.id.emailAddress)).setText(email);
        dialog.requireView().findViewById(R.id.sendResetPassword).performClick();
        return dialog;
    }

    @Test
    public void resetMailLetsTheUserSignInWithANewPassword() throws Exception {
        ForgotPasswordFragmentDialog dialog = send("jane@example.com");
        // The confirmation shows the address masked to its first letter, so the full address is
        // not matched here.
        waitFor("sent", () -> "An e-mail with a reset code was sent to j***@example.com".equals(dialogMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("dialog closed", () -> !dialog.isAdded());

        // the user follows the mail's link and sets a new password on the website
        http("POST", "/auth/confirm-reset-password", "{\"username\":\"jane@example.com\",\"code\":\""
                + lastCode("jane@example.com") + "\",\"newPassword\":\"N3wPassw0rd\"}", null);

        submitLogin(activity, "jane.doe", "N3wPassw0rd");
        next(activity, CoreActivity.class);
    }

    @Test
    public void badOrUnknownAddressIsMarkedOnTheField() {
        ForgotPasswordFragmentDialog dialog = send("jane@example");
        EditText email = dialog.requireView().findViewById(R.id.emailAddress);
        // The missing top-level domain is checked straight after the click, without waiting, and
        // is flagged with the app's invalid-email string.
        assertEquals(activity.getString(R.string.auth_error_invalid_email), String.valueOf(email.getError()));

        email.setText("nobody@example.com");
        dialog.requireView().findViewById(R.id.sendResetPassword).performClick();
        // The unknown-address error comes back asynchronously, so it is waited for; afterwards the
        // dialog must stay open and no reset code may exist for that address.
        waitFor("unknown address", () -> "No account uses this e-mail address".equals(String.valueOf(email.getError())));
        assertTrue(dialog.isAdded());
        assertEquals(null, lastCode("nobody@example.com"));
    }
}
