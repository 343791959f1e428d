/*
 * Covers password login against the stub server. It checks a good sign-in, client-side refusal of
 * an empty or too-short password, and three server refusals after which the bot-check path still
 * lets the right password through to the home screen.
 */
package com.sylelor.candidate.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.utils.SylelorSharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends AppTestCase {

    @Test
    public void signsInWithUserNameAndPassword() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        // After sign-in the user record stored under the preferences key carries the account's
        // e-mail.
        assertEquals("jane@example.com", SylelorSharedPreferences.getUserData("sylelor-user", null).getEmailAddress());
        assertTrue(home.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED));
    }

    @Test
    public void incompleteFormIsNotSent() {
        LandingPageActivity activity = openLogin();
        submitLogin(activity, "", "");
        waitFor("form error", () -> "Please enter your user name and password!".equals(dialogMessage()));
        // The error alert is dismissed before the form is submitted again.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        submitLogin(activity, "jane.doe", "short");
        // The expected message is the string resource with an exclamation mark appended.
        waitFor("password rule", () -> (activity.getString(R.string.invaild_password) + "!").equals(dialogMessage()));
        assertTrue(shown(activity) instanceof LoginFragment);
    }

    @Test
    public void wrongPasswordsAreRefusedAndTheBotCheckLetsTheRightOneIn() {
        LandingPageActivity activity = openLogin();
        // Three wrong passwords, each different, come before the correct one.
        for (int i = 0; i < 3; i++) {
            submitLogin(activity, "jane.doe", "WrongPass" + i);
            waitFor("refusal " + i, () -> activity.getString(R.string.invalid_credentials).equals(dialogMessage()));
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        // the server now asks for a bot-check token, which the login form sends along
        submitLogin(activity, "jane.doe", "Passw0rd!");
        // Reaching the home activity is the only check that the right password got through.
        next(activity, CoreActivity.class);
    }
}
