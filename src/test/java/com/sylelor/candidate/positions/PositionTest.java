/*
 * Covers choosing job positions, both at the first sign-in of an account with none and later from
 * settings. choose selects a position type in the spinner, waits for that type's positions to load
 * into the list and ticks one. serverPositions reads the stored names back from the server, so
 * each test checks what was saved and not only what the screen shows.
 */
package com.sylelor.candidate.positions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.launcher.LandingPageActivity;
import com.sylelor.candidate.settings.SettingsFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class PositionTest extends AppTestCase {

    @Test
    public void userWithoutPositionsChoosesThemAfterSigningIn() {
        // The account's positions are emptied on the server first, so sign-in goes to the
        // positions screen instead of home.
        serverCall("jane.doe", "POST", "/core/api/v1/user", "{\"positions\": []}");
        LandingPageActivity landing = openLogin();
        submitLogin(landing, "jane.doe", "Passw0rd!");
        PositionActivity positions = next(landing, PositionActivity.class);

        positions.findViewById(R.id.continueToDashboard).performClick();
        // Continuing with nothing ticked is refused with a dialog, and the screen stays open.
        assertEquals("Please select at least one position.", dialogMessage());

        choose(positions, "Back of House", "Chef");
        positions.findViewById(R.id.continueToDashboard).performClick();
        assertTrue(positions.isFinishing());
        waitFor("positions saved", () -> serverPositions().equals(List.of("Chef")));

        returnResult(positions, landing);
        CoreActivity home = next(landing, CoreActivity.class);
        assertEquals("Morning Barista", topCard(home));
    }

    @Test
    public void settingsChangeThePositions() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        home.findViewById(R.id.navSettings).performClick();
        SettingsFragment settings = fragment(home, SettingsFragment.class);
        assertTrue(texts(settings.requireView()).toString().contains("Barista"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settings.requireView().findViewById(R.id.changeSelectedPostion).performClick();
        PositionActivity positions = next(home, PositionActivity.class);
        assertEquals("Save", ((TextView) positions.findViewById(R.id.continueToDashboard)).getText().toString());

        choose(positions, "Retail", "Sales Assistant");
        positions.findViewById(R.id.continueToDashboard).performClick();
        // Opened from settings, the button reads Save and the screen ends with RESULT_OK.
        // returnResult later hands this to home so settings can show the new position.
        assertEquals(Activity.RESULT_OK, shadowOf(positions).getResultCode());
        waitFor("positions saved", () -> serverPositions().equals(List.of("Sales Assistant")));

        returnResult(positions, home);
        // Idling runs the result handling so the settings view is refreshed before its text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(settings.requireView()).toString().contains("Sales Assistant"));
    }

    /** Picks the position type in the spinner and ticks the position in the list that loads. */
    private static void choose(PositionActivity activity, String type, String position) {
        Spinner spinner = activity.findViewById(R.id.positionsLookupSpinner);
        waitFor("position types", () -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
        // Every type is scanned and the index of the last match is kept. With no match the index
        // stays -1.
        int index = -1;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (type.equals(((com.sylelor.candidate.models.Position) spinner.getAdapter().getItem(i)).getName())) index = i;
        }
        // The property is set only around this one setSelection and cleared in finally, so spinner
        // calls elsewhere keep the default behaviour.
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // one selection, told once, as on a phone
        try {
            spinner.setSelection(index);
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        ListView list = activity.findViewById(R.id.positionsSkillsList);
        waitFor("positions of " + type, () -> texts(list).contains(position));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView box = list.getChildAt(i).findViewById(R.id.positionLookupSkillName);
            // Each visible row whose text matches exactly is ticked, and contentEquals compares
            // the CharSequence without converting it.
            if (position.contentEquals(box.getText())) box.performClick();
        }
        // A short idle lets the tick's handling run before the caller taps continue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Lists the names of the positions stored for the signed-in account, in server order, so a
     * test can compare with List.of.
     */
    private static List<String> serverPositions() {
        List<String> out = new ArrayList<>();
        for (JsonElement p : serverCall("jane.doe", "GET", "/core/api/v1/user", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("positions")) {
            out.add(p.getAsJsonObject().get("name").getAsString());
        }
        return out;
    }
}
