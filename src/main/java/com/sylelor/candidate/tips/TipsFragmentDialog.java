/*
 * A full-screen dialog that pages through the TIPS strings, one inflated page per string. A
 * progress label and a Next button follow the current page, and on the last page the button reads
 * Got it. Next advances the pager and closes the dialog from the last page. Skip closes it at
 * once. setData with a BrowseJobsFragment only changes which analytics view name is tracked.
 */
package com.sylelor.candidate.tips;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.sylelor.candidate.R;
import com.sylelor.candidate.jobs.BrowseJobsFragment;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.views.ItemsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The how-to tour of browsing jobs: one page per tip, "Next" moves on and the last page closes the tour.
 * Shown on the first start of Browse jobs and from Settings.
 */
public class TipsFragmentDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Array order is page order. The array's length drives both the progress label and the
     * last-page test, so adding a string adds a page with no other change.
     */
    private static final int[] TIPS = {R.string.tips_swipe_right, R.string.tips_swipe_left, R.string.tips_details,
            R.string.tips_applications};

    /**
     * Only whether this is null is read. A non-null value tracks the view as Tips_first_start.
     */
    private BrowseJobsFragment browseJobsFragment;
    private ViewPager pager;
    private Button next;
    private TextView progress;

    public void setData(BrowseJobsFragment browseJobsFragment) {
        this.browseJobsFragment = browseJobsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SylelorActionBarTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_tips, container, false);
        pager = view.findViewById(R.id.tipsPager);
        next = view.findViewById(R.id.tipsNext);
        progress = view.findViewById(R.id.tipsProgress);
        view.findViewById(R.id.tipsSkip).setOnClickListener(this);
        next.setOnClickListener(this);

        List<View> pages = new ArrayList<>();
        for (int tip : TIPS) {
            // Inflating with the pager as parent but not attached gives each page the pager's
            // layout params. Only the page's landingMessage text is filled in.
            View page = inflater.inflate(R.layout.blank_view, pager, false);
            ((TextView) page.findViewById(R.id.landingMessage)).setText(tip);
            pages.add(page);
        }
        pager.setAdapter(new ItemsPagerAdapter(getActivity(), pages));
        // Swipes and Next taps both end here, which keeps the label and button in step with the
        // page showing.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        // ViewPager doesn't call onPageSelected for the initial page, so page 0 is shown here by
        // hand.
        showPosition(0);
        AnalyticsTracker.trackView(getActivity(), browseJobsFragment != null ? "Tips_first_start" : "Tips_view");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // Setting the size in onStart, after the dialog is shown, replaces the window's
            // default wrap-content size.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onClick(View v) {
        // Skip always closes the dialog, and Next closes it only from the last page. With four
        // tips, Next on index 2 moves to 3, and Next on index 3 dismisses.
        if (v.getId() == R.id.tipsNext && pager.getCurrentItem() < TIPS.length - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else {
            // dismissAllowingStateLoss doesn't throw if the host's state was already saved.
            dismissAllowingStateLoss();
        }
    }

    private void showPosition(int position) {
        // Positions are counted from 0, so the page at index 1 of four tips is passed to
        // tips_progress as 2 and 4.
        progress.setText(getString(R.string.tips_progress, position + 1, TIPS.length));
        next.setText(position == TIPS.length - 1 ? R.string.got_it : R.string.tips_next);
    }
}
