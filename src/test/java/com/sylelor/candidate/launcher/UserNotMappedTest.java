/*
 * Signs in with an account that has no candidate record and checks the sheet that appears in that
 * case. notMappedSheet sets the activity field that sheet() reads, so it has to run before any
 * other lookup. One test follows call support to a dial intent for the chosen number. The other
 * follows send e-mail to a chooser wrapping a send intent addressed to support.
 */
package com.sylelor.candidate.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UserNotMappedTest extends AppTestCase {

    private LandingPageActivity activity;

    /** An employer signs in: the candidate app has no candidate for the account. */
    private DialogFragment notMappedSheet() {
        activity = openLogin();
        submitLogin(activity, "olive.owner", "Passw0rd!");
        // Once the sheet shows, every dialog shown is checked to make sure no progress dialog is
        // still up.
        waitFor("not-mapped sheet", () -> sheet(UserNotMappedAlertBottomSheet.TAG) != null);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("loading stays over the sheet", dialog instanceof ProgressDialog && dialog.isShowing());
        }
        return sheet(UserNotMappedAlertBottomSheet.TAG);
    }

    private DialogFragment sheet(String tag) {
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A sheet is returned only when it is resumed, so a wait does not pass on a sheet that is
        // still being added.
        return sheet != null && sheet.isResumed() ? sheet : null;
    }

    @Test
    public void callSupportDialsTheChosenNumber() {
        notMappedSheet().requireView().findViewById(R.id.call_btn).performClick();
        waitFor("support numbers", () -> sheet(SupportNumbersBottomSheet.TAG) != null);
        sheet(SupportNumbersBottomSheet.TAG).requireView().findViewById(R.id.uk).performClick();
        // The shadow records started intents, so the dial intent can be read without any dialer
        // running.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is the part of the intent's URI after its scheme.
        assertEquals(activity.getString(R.string.uk_support_phone_number), dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void sendEmailOpensMailToSupport() {
        notMappedSheet().requireView().findViewById(R.id.send_email_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser, and the send intent travels inside it under
        // EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Only the first recipient is checked.
        assertEquals(activity.getString(R.string.support_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
