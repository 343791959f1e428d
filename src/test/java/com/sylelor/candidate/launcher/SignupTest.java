/*
 * Covers e-mail sign-up reached from the landing page through the chooser. openForm stores the
 * launched activity in a field that fill's callers and openLink rely on, so it must run first in
 * each test. One test signs up and reads the new user back from the server. Another feeds three
 * bad forms in turn and checks the alert each one raises. The last opens the terms and privacy
 * links from the consent text and checks the page address and the action-bar title.
 */
package com.sylelor.candidate.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;
import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.positions.PositionActivity;
import com.sylelor.candidate.settings.WebViewFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SignupTest extends AppTestCase {

    /**
     * Set by openForm, so openLink and the waits in each test need openForm to have run.
     */
    private LandingPageActivity activity;

    /** landing "Sign up" -> chooser "Sign up" -> the e-mail sign-up form. */
    private View openForm() {
        activity = launch().get();
        waitFor("landing page", () -> shown(activity) instanceof LandingPageFragment);
        // The landing screen and the chooser both use the same view id for their sign-up control.
        shown(activity).requireView().findViewById(R.id.signup).performClick();
        waitFor("chooser", () -> shown(activity) instanceof ChooserFragment);
        shown(activity).requireView().findViewById(R.id.signup).performClick();
        waitFor("sign-up form", () -> shown(activity) instanceof SignupFormFragment && shown(activity).isResumed());
        // Idling runs pending main-thread work so the form's views are ready before they are
        // filled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shown(activity).requireView();
    }

    private static void fill(View form, String first, String last, String email, String password, String phone) {
        ((TextView) form.findViewById(R.id.firstName)).setText(first);
        ((TextView) form.findViewById(R.id.lastName)).setText(last);
        ((TextView) form.findViewById(R.id.emailAddress)).setText(email);
        ((TextView) form.findViewById(R.id.signupPassword)).setText(password);
        ((CountryCodePicker) form.findViewById(R.id.country_code_picker)).setCountryForNameCode("AU");
        ((TextView) form.findViewById(R.id.phone_txt)).setText(phone);
        // Each call taps continue, so every fill submits the form once.
        form.findViewById(R.id.continueSignup).performClick();
    }

    @Test
    public void signsUpWithEmailAndGoesOnToChoosePositions() {
        fill(openForm(), "Tom", "Nguyen", "tom@example.com", "Passw0rd!", "412345678");
        next(activity, PositionActivity.class);
        JsonObject user = serverCall("tom@example.com", "GET", "/core/api/v1/user", null).getAsJsonObject()
                .getAsJsonObject("data");
        assertEquals("Tom", user.get("first_name").getAsString());
        assertEquals("+61412345678", user.get("phone").getAsString());
    }

    @Test
    public void formErrorsAndATakenEmailAreShown() {
        View form = openForm();
        fill(form, "Tom", "", "tom@example.com", "Passw0rd!", "412345678");
        // The empty last name trips the fill-all check before any request is made.
        waitFor("missing field", () -> activity.getString(R.string.please_fill_all).equals(dialogMessage()));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Here only the e-mail is bad, since it has no domain ending.
        fill(form, "Tom", "Nguyen", "tom@example", "Passw0rd!", "412345678");
        waitFor("bad e-mail", () -> "Please enter a valid e-mail address!".equals(dialogMessage()));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // This e-mail already belongs to an account on the stub server, and the refusal shows up
        // as the generic error while the form stays shown.
        fill(form, "Jane", "Doe", "jane@example.com", "Passw0rd!", "412345678");
        waitFor("e-mail taken", () -> activity.getString(R.string.some_thing_went_wrong).equals(dialogMessage()));
        assertTrue(shown(activity) instanceof SignupFormFragment);
    }

    /** Taps the consent text's link (0 terms, 1 privacy) and returns the address the page loads. */
    private String openLink(int index) {
        // Waiting here also covers the return to the form after a back press, before the consent
        // text is read again.
        waitFor("sign-up form", () -> shown(activity) instanceof SignupFormFragment && shown(activity).isResumed());
        TextView consent = shown(activity).requireView().findViewById(R.id.consent_text_view);
        ((Spanned) consent.getText()).getSpans(0, consent.length(), ClickableSpan.class)[index].onClick(consent);
        waitFor("web page", () -> shown(activity) instanceof WebViewFragment && shown(activity).isResumed());
        // The address is the last one the web view shadow recorded as loaded.
        return shadowOf((WebView) shown(activity).requireView().findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void termsAndPrivacyPagesOpen() {
        openForm();
        assertTrue(openLink(0).contains("/terms"));
        assertEquals(activity.getString(R.string.terms_of_service), activity.getSupportActionBar().getTitle());
        // Going back pops the web page and brings the sign-up form back for the second link.
        activity.onBackPressed();
        assertTrue(openLink(1).contains("/privacy"));
        assertEquals(activity.getString(R.string.privacy_policy), activity.getSupportActionBar().getTitle());
    }
}
