/*
 * Checks that the support entry in settings opens the support widget with the signed-in user's
 * details. After the click, the started intents are drained at application level to find the one
 * naming IxrenoActivity. That activity is then built with the intent, and the URL loaded by the
 * WebView inside its ixrenoSolveWebView container is read. The URL must start with the widget
 * address and API key and must carry each user field percent-encoded.
 */
package com.sylelor.candidate.di.ixreno;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.settings.SettingsTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ai.ixreno.IxrenoActivity;

public class SupportWidgetTest extends AppTestCase {

    @Test
    public void supportOpensTheWidgetWithTheUsersDetails() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        SettingsTest.openSettings(home).requireView().findViewById(R.id.supportTxt).performClick();
        Intent widget = null;
        // Every intent queued on the application is drained. If several name IxrenoActivity, the
        // last one is kept.
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
             i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(IxrenoActivity.class.getName())) widget = i;
        }
        assertTrue("the widget opens", widget != null);
        IxrenoActivity activity = Robolectric.buildActivity(IxrenoActivity.class, widget).setup().get();
        // The test assumes the container's first child is the WebView that loads the widget page.
        WebView page = (WebView) activity.getBinding().ixrenoSolveWebView.getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://solve-widget.ixreno.ai?data-api-key=sylelor-support&"));
        // The values are percent-encoded: a space becomes %20 and "@" becomes %40.
        for (String parameter : new String[]{"data-ft-Full-Name=Jane%20Doe", "data-ft-Email=jane%40example.com",
                "data-ft-userRole=applicant", "data-ft-sylelorPage=Job%20Seeker", "data-ft-Embed-Script-Language=en"}) {
            // The leading "&" means each field must appear as its own parameter after the API key,
            // not only as text inside another value.
            assertTrue(parameter, url.contains("&" + parameter));
        }
    }
}
