/*
 * Checks the landing screen under Robolectric. The first test sets the slide pager to its third
 * page and checks that the indicator pager, the image switcher and the message text all follow it.
 * The second opens the hidden environment switcher, picks the staging flavor and checks that the
 * choice is stored. It then checks that the sheet closes, a progress overlay appears, and the
 * process is killed once three seconds of main-looper time have passed. Both tests wait until the
 * landing fragment is the one shown before they touch its views.
 */
package com.sylelor.candidate.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.config.SylelorConfigSwitcherBottomSheet;
import com.sylelor.candidate.di.harriconfig.SylelorConfigDependencyProvider;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

public class LandingPageTest extends AppTestCase {

    @Test
    public void swipingThePagesMovesTheIndicatorAndSwapsThePicture() {
        LandingPageActivity activity = launch().get();
        waitFor("landing page", () -> shown(activity) instanceof LandingPageFragment);
        View page = shown(activity).requireView();
        ViewPager pager = page.findViewById(R.id.redirection_slide_show);
        ViewPager indicator = page.findViewById(R.id.slide_show_indicator);
        ImageSwitcher picture = page.findViewById(R.id.slide_image);
        String third = activity.getString(R.string.landing_message3);
        // Checking that the third message and picture are absent before the swipe shows that the
        // later assertions come from the page change.
        assertFalse(texts(activity).contains(third));
        assertFalse(holds(picture, R.drawable.landing_slide3));

        pager.setCurrentItem(2);
        // Idling runs the page-change callbacks queued on the main thread, and those callbacks
        // update the indicator, picture and text.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, indicator.getCurrentItem());
        assertTrue(holds(picture, R.drawable.landing_slide3));
        assertTrue(texts(activity).contains(third));
    }

    /** Whether the switcher took the picture (which child shows it is the shadow's business under Robolectric). */
    private static boolean holds(ImageSwitcher switcher, int picture) {
        // Every child is checked and each is cast to ImageView, so a child of any other type would
        // throw. A child with no drawable yet is skipped, and the method returns false if no child
        // was created from the resource.
        for (int i = 0; i < switcher.getChildCount(); i++) {
            Drawable drawable = ((ImageView) switcher.getChildAt(i)).getDrawable();
            if (drawable != null && shadowOf(drawable).getCreatedFromResId() == picture) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void environmentSwitcherStoresTheChoiceAndEndsTheApp() {
        LandingPageActivity activity = launch().get();
        waitFor("landing page", () -> shown(activity) instanceof LandingPageFragment);
        View page = shown(activity).requireView();
        page.findViewById(R.id.envSwitcher).performClick(); // kept hidden by the landing page: a developer's control
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by the tag it is shown under, so a null here means it was never
        // added after the idle.
        SylelorConfigSwitcherBottomSheet sheet = (SylelorConfigSwitcherBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag(SylelorConfigSwitcherBottomSheet.Companion.getTAG());
        RecyclerView list = sheet.requireView().findViewById(R.id.env_list);
        View staging = null;
        // Only rows the recycler has attached are scanned. If no row reads Staging, staging stays
        // null and the click throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.flavorName)).getText().toString().equals("Staging")) {
                staging = list.getChildAt(i);
            }
        }
        staging.performClick();

        waitFor("the choice stored", () -> "staging".equals(
                SylelorConfigDependencyProvider.Companion.getInstance().getBuildConfigProvider().getFlavor()));
        // Either state is accepted because the dismissal may still be in progress when the flavor
        // check passes.
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
        assertEquals(View.VISIBLE, page.findViewById(R.id.env_progress_bar_layout).getVisibility());
        // The kill is recorded by the process shadow only after three seconds of main-looper time
        // have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
