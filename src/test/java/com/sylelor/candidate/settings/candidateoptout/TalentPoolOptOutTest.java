/*
 * Robolectric tests of opting out of a brand's talent pool from settings. Each test signs in,
 * opens the talent pools activity from settings and works the switch on the first brand row.
 * Turning the switch off opens a bottom sheet asking to confirm, and only confirming sends the
 * opt-out. The tests compare the switch, the messages shown and the brand's is_opted_out value
 * read from the server. The sheet's tag is its class's getName(), unlike the settings dialogs,
 * which use toString().
 */
package com.sylelor.candidate.settings.candidateoptout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.settings.SettingsTest;
import com.sylelor.candidate.settings.candidateoptout.sheet.CandidateOptOutBottomSheet;
import com.sylelor.stubserver.StubServer;

import org.junit.Test;

public class TalentPoolOptOutTest extends AppTestCase {

    /** Settings -> "Talent pools", once the brands are listed. */
    private static CandidateOptInOutActivity openTalentPools() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        SettingsTest.openSettings(home).requireView().findViewById(R.id.candidateOptOutLayout).performClick();
        // The wait on the first brand's name means the list has loaded before any row is read.
        CandidateOptInOutActivity pools = next(home, CandidateOptInOutActivity.class);
        waitFor("brands", () -> texts(pools).contains("Harbour Grill"));
        return pools;
    }

    private static CompoundButton toggle(CandidateOptInOutActivity pools) {
        RecyclerView brands = pools.findViewById(R.id.brandsRecyclerView);
        // Always the switch of row 0. optedOutOnServer reads the server's first brand and checks
        // its name, so both refer to the same brand.
        return brands.getChildAt(0).findViewById(R.id.optOutToggle);
    }

    private static View sheet(CandidateOptInOutActivity pools) {
        String tag = CandidateOptOutBottomSheet.class.getName();
        // Needs the view as well as the fragment, since the caller goes on to find buttons in it.
        waitFor("opt-out sheet", () -> pools.getSupportFragmentManager().findFragmentByTag(tag) != null
                && pools.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return ((DialogFragment) pools.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    private static boolean sheetShown(CandidateOptInOutActivity pools) {
        // True while the sheet fragment is in the manager, whether or not it has a view.
        return pools.getSupportFragmentManager().findFragmentByTag(CandidateOptOutBottomSheet.class.getName()) != null;
    }

    private static boolean optedOutOnServer() {
        JsonObject brand = serverCall("jane.doe", "GET", "/tp/api/v1/candidate/talent_pool/brands", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("brands").get(0).getAsJsonObject();
        // Checks the first brand's name before reading its flag, so a change of order fails here
        // rather than giving a wrong answer.
        assertEquals("Harbour Grill", brand.get("name").getAsString());
        return brand.get("is_opted_out").getAsBoolean();
    }

    @Test
    public void optsOutOfABrandAfterConfirmingAndBackIn() {
        CandidateOptInOutActivity pools = openTalentPools();
        assertTrue("in the pool", toggle(pools).isChecked());

        // Turning the switch off opens the sheet, and only confirm sends the change. After that
        // the switch is unchecked and the server reports the brand opted out.
        toggle(pools).performClick();
        View sheet = sheet(pools);
        assertTrue(texts(sheet).contains(
                "Harbour Grill will no longer see your profile in its talent pool. Do you want to opt out?"));
        sheet.findViewById(R.id.confirmAction).performClick();
        waitFor("opted out", () -> !sheetShown(pools) && texts(pools).contains("You opted out of the talent pool."));
        assertFalse(toggle(pools).isChecked());
        assertTrue(optedOutOnServer());

        // Opting back in needs no sheet; the toggle alone changes it.
        toggle(pools).performClick();
        waitFor("opted in", () -> texts(pools).contains("You opted in to the talent pool."));
        assertTrue(toggle(pools).isChecked());
        assertFalse(optedOutOnServer());
    }

    @Test
    public void cancelledOrFailedOptOutLeavesTheBrandOptedIn() {
        CandidateOptInOutActivity pools = openTalentPools();
        toggle(pools).performClick();
        // Cancel closes the sheet with the switch back on, and no request ending in /opt-out is
        // logged.
        sheet(pools).findViewById(R.id.cancelAction).performClick();
        waitFor("sheet closed, the brand still in the pool", () -> !sheetShown(pools) && toggle(pools).isChecked());
        assertFalse(StubServer.requests().stream().anyMatch(r -> r.endsWith("/opt-out")));

        StubServer.stop(); // the connection drops
        // With the server stopped, confirming fails: the error message shows and the switch stays
        // on.
        toggle(pools).performClick();
        sheet(pools).findViewById(R.id.confirmAction).performClick();
        waitFor("error, the brand still in the pool", () -> texts(pools).contains("Something went wrong. Please try again.")
                && toggle(pools).isChecked());
    }

    @Test
    public void turningThePhoneWithTheSheetOpenClosesItAndKeepsTheBrand() {
        CandidateOptInOutActivity pools = openTalentPools();
        toggle(pools).performClick();
        sheet(pools);
        // rotate gives the recreated activity. The sheet is not shown in it, and the brand stays
        // opted in on screen and on the server.
        CandidateOptInOutActivity turned = rotate(pools);
        waitFor("sheet closed, the brand still in the pool", () -> !sheetShown(turned) && texts(turned).contains("Harbour Grill"));
        assertTrue(toggle(turned).isChecked());
        assertFalse(optedOutOnServer());
    }
}
