/*
 * Covers the second sign-in step for an account with MFA on: a wrong code followed by the right
 * one, the resend cooldown, switching to SMS, and a backup passcode. signInSam keeps the landing
 * activity in a field. reachesHome can then hand the verification result back to it and wait for
 * the home screen. Tests enter whatever code lastCode reports as last sent to the address or
 * number, rather than a fixed value, except for the passcode.
 */
package com.sylelor.candidate.mfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.launcher.LandingPageActivity;
import com.sylelor.candidate.mfa.options.AvailableMFAMethodsBottomSheet;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class TwoStepVerificationTest extends AppTestCase {

    private LandingPageActivity login;

    /** sam.lee has MFA on, with a code by e-mail first. */
    private TwoStepVerificationActivity signInSam() {
        login = openLogin();
        submitLogin(login, "sam.lee", "Passw0rd!");
        return next(login, TwoStepVerificationActivity.class);
    }

    private static String message(TwoStepVerificationActivity mfa) {
        return ((TextView) mfa.findViewById(R.id.authMessageText)).getText().toString();
    }

    private static void enter(TwoStepVerificationActivity mfa, String code) {
        ((TextView) mfa.findViewById(R.id.otp_edit_text)).setText(code);
        // The typed code must enable the verify button. Otherwise the click would silently do
        // nothing, so the test fails here with the code in the message.
        assertTrue("verify enabled for " + code, mfa.findViewById(R.id.loginBtn).isEnabled());
        mfa.findViewById(R.id.loginBtn).performClick();
    }

    private void reachesHome(TwoStepVerificationActivity mfa) {
        waitFor("verified", mfa::isFinishing);
        // The verification screen finishes with RESULT_OK, and returnResult delivers that to the
        // landing activity before home opens.
        assertEquals(Activity.RESULT_OK, shadowOf(mfa).getResultCode());
        returnResult(mfa, login);
        next(login, CoreActivity.class);
    }

    @Test
    public void wrongCodeIsRefusedThenTheMailedCodeSignsIn() {
        TwoStepVerificationActivity mfa = signInSam();
        assertTrue(message(mfa), message(mfa).contains("s***@example.com"));

        // Picks a code sure to differ from the one sent: "000000", unless that is the real code,
        // in which case "111111".
        enter(mfa, "000000".equals(lastCode("sam@example.com")) ? "111111" : "000000");
        waitFor("error", () -> mfa.getString(R.string.email_invalid_verification_code_error).equals(dialogMessage()));

        enter(mfa, lastCode("sam@example.com"));
        reachesHome(mfa);
    }

    @Test
    public void resendWaitsThirtySecondsThenSendsAFreshCode() {
        TwoStepVerificationActivity mfa = signInSam();
        View resend = mfa.findViewById(R.id.resendButton);
        // The cooldown is checked on both sides of thirty seconds: still disabled at 5 s, enabled
        // by 31 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26));
        assertTrue(resend.isEnabled());

        String first = lastCode("sam@example.com");
        resend.performClick();
        // A resend both produces a code different from the first and restarts the cooldown, so the
        // button is disabled again.
        waitFor("fresh code", () -> !first.equals(lastCode("sam@example.com")) && !resend.isEnabled());
        enter(mfa, lastCode("sam@example.com"));
        reachesHome(mfa);
    }

    /** Opens "choose another method" and returns the names it lists, after tapping the one at index. */
    private List<String> chooseMethod(TwoStepVerificationActivity mfa, int index) {
        mfa.findViewById(R.id.selectAnotherMethodButton).performClick();
        // A one-element array lets the lambda hand out the sheet it found, and the sheet must be
        // resumed before its list is read.
        AvailableMFAMethodsBottomSheet[] sheet = new AvailableMFAMethodsBottomSheet[1];
        waitFor("methods", () -> mfa.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AvailableMFAMethodsBottomSheet && f.isResumed())
                .findFirst().map(f -> sheet[0] = (AvailableMFAMethodsBottomSheet) f).isPresent());
        RecyclerView list = sheet[0].requireView().findViewById(R.id.availableVerificationRecyclerView);
        waitFor("method rows", () -> list.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        // Each visible row's text is collected in display order, then the row at index is tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        list.getChildAt(index).performClick();
        return names;
    }

    @Test
    public void anotherMethodCanBeChosen() {
        TwoStepVerificationActivity mfa = signInSam();
        // With e-mail as the current method, the sheet offers only SMS and passcode, in that
        // order, so index 0 picks SMS.
        assertEquals(List.of(mfa.getString(R.string.sms_mfa_option_name), mfa.getString(R.string.passcode_mfa_option_name)),
                chooseMethod(mfa, 0));
        waitFor("sms challenge", () -> message(mfa).contains("+61******002"));
        enter(mfa, lastCode("+61400000002"));
        reachesHome(mfa);
    }

    @Test
    public void backupPasscodeSignsIn() {
        TwoStepVerificationActivity mfa = signInSam();
        chooseMethod(mfa, 1);
        waitFor("passcode challenge", () -> message(mfa).equals(mfa.getString(R.string.passcode_mfa_challenge_message)));
        // A passcode challenge has no resend button showing.
        assertFalse(mfa.findViewById(R.id.resendButton).isShown());
        enter(mfa, "48151623");
        reachesHome(mfa);
    }
}
