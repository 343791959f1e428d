/*
 * Builds the landing screen: a four-page text pager, a second pager used as a page indicator, and
 * an image switcher that cross-fades to the picture for the selected page. Swiping the text pager
 * moves the indicator and swaps the image through changeSlide; the link only runs from the text
 * pager to the indicator. The login and signup buttons both open ChooserFragment, popping back to
 * an existing one when it is already on the back stack. The environment switcher sheet reports
 * back through onEnvChanged, which shows a progress view and then ends the app process after three
 * seconds.
 */
package com.sylelor.candidate.launcher;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.sylelor.candidate.R;
import com.sylelor.candidate.config.SylelorConfigSwitcherBottomSheet;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.views.ItemsPagerAdapter;

import java.util.Vector;

/**
 * The fragment itself serves as click listener for the buttons, view factory for the image
 * switcher and listener for the environment sheet.
 */
public class LandingPageFragment extends Fragment implements View.OnClickListener, ViewSwitcher.ViewFactory, SylelorConfigSwitcherBottomSheet.SylelorEnvSwitcherSheetListener {

    ViewPager pager;
    ViewPager pagerIndicator;
    ItemsPagerAdapter adapter;
    Button signup, login;
    ImageSwitcher slideImage;

    LinearLayout envProgressLayout;
    ImageButton envSwitcherButton;

    /**
     * Kept from onCreateView because prepareViewPager inflates the text pages with them after the
     * main layout is built.
     */
    LayoutInflater inflater;
    ViewGroup container;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // These must be assigned before prepareViewPager runs, or its inflate calls would use
        // null.
        this.inflater = inflater;
        this.container = container;

        View view = inflater.inflate(R.layout.fragment_landing_page, container,
                false);

        // The cast assumes the host is an AppCompatActivity; any other host throws
        // ClassCastException here.
        if (getActivity() != null) {
            ActionBar actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionbar != null) {
                actionbar.hide();
            }
        }

        // The order matters: the two prepare methods and the lines below use pager, pagerIndicator
        // and slideImage, which only exist after initViewComponents.
        initViewComponents(view);
        prepareViewPager();
        prepareViewPagerIndicator();
        // prepareViewPagerIndicator leaves the indicator at 0, so the pager also starts at page 0;
        // false jumps without a scroll animation.
        pager.setCurrentItem(pagerIndicator.getCurrentItem(), false);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pagerIndicator.setCurrentItem(position, false);
                changeSlide(position);
            }
        });
        return view;
    }

    /**
     * Maps page positions 0 to 3 to the four slide images; any other position leaves the current
     * image showing. For example, position 2 sets landing_slide3, which fades out the old image
     * and fades in the new one.
     */
    private void changeSlide(int position) {
        switch (position) {
            case 0:
                slideImage.setImageResource(R.drawable.landing_slide1);
                break;
            case 1:
                slideImage.setImageResource(R.drawable.landing_slide2);
                break;
            case 2:
                slideImage.setImageResource(R.drawable.landing_slide3);
                break;
            case 3:
                slideImage.setImageResource(R.drawable.landing_slide4);
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the landing view on every resume, not only on first display.
        AnalyticsTracker.trackView(getActivity(), "Landing_view");
    }

    private void initViewComponents(View view) {
        pager = (ViewPager) view.findViewById(R.id.redirection_slide_show);
        pagerIndicator = (ViewPager) view
                .findViewById(R.id.slide_show_indicator);
        slideImage = (ImageSwitcher) view.findViewById(R.id.slide_image);
        // The outgoing image fades from full to none and the incoming one from none to full, both
        // over 1000 ms, so the two overlap as a cross-fade.
        AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration(1000);
        AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(1000);
        slideImage.setInAnimation(animation2);
        slideImage.setOutAnimation(animation1);
        // The factory has to be set before setImageResource, because the switcher builds its child
        // ImageViews through makeView.
        slideImage.setFactory(this);
        slideImage.setImageResource(R.drawable.landing_slide1);

        login = (Button) view.findViewById(R.id.login);
        login.setOnClickListener(this);

        signup = (Button) view.findViewById(R.id.signup);

        envProgressLayout = view.findViewById(R.id.env_progress_bar_layout);
        envSwitcherButton = view.findViewById(R.id.envSwitcher);

        initSwitcher();
        signup.setOnClickListener(this);
    }

    private void initSwitcher(){
        // INVISIBLE keeps the button's space in the layout but hides it, so the listener below
        // only fires if something else makes it visible.
        envSwitcherButton.setVisibility(View.INVISIBLE);
        envSwitcherButton.setOnClickListener((view)-> {
            // Passing this as the listener is what routes the sheet's environment change back to
            // onEnvChanged.
            final SylelorConfigSwitcherBottomSheet sheet = SylelorConfigSwitcherBottomSheet.Companion.newInstance(this);
            sheet.show(getParentFragmentManager(), SylelorConfigSwitcherBottomSheet.Companion.getTAG());
        });
    }

    private void prepareViewPager() {

        // Stops before getActivity or inflater are used when the fragment is detached; the pager
        // then has no adapter.
        if (getActivity() == null || !isAdded()) return;

        // The Vector order sets the pager positions 0 to 3, which must stay aligned with the cases
        // in changeSlide and with the four indicator images.
        Vector<View> pages = new Vector<>();
        View view1 = inflater.inflate(R.layout.blank_view, container, false);
        TextView desc1 = (TextView) view1.findViewById(R.id.landingMessage);
        desc1.setText(getActivity().getString(R.string.landing_message1));

        View view2 = inflater.inflate(R.layout.blank_view, container, false);
        TextView desc2 = (TextView) view2.findViewById(R.id.landingMessage);
        desc2.setText(getActivity().getString(R.string.landing_message2));

        View view3 = inflater.inflate(R.layout.blank_view, container, false);
        TextView desc3 = (TextView) view3.findViewById(R.id.landingMessage);
        desc3.setText(getActivity().getString(R.string.landing_message3));

        View view4 = inflater.inflate(R.layout.blank_view, container, false);
        TextView desc4 = (TextView) view4.findViewById(R.id.landingMessage);
        desc4.setText(getActivity().getString(R.string.landing_message4));

        pages.add(view1);
        pages.add(view2);
        pages.add(view3);
        pages.add(view4);

        // Only this text-pager adapter is kept in the field; the indicator's adapter is a local
        // variable.
        adapter = new ItemsPagerAdapter(getActivity(), pages);
        pager.setAdapter(adapter);
    }

    private void prepareViewPagerIndicator() {

        if (getActivity() == null || !isAdded()) return;

        Vector<View> pages = new Vector<>();

        ImageView view1 = new ImageView(getActivity());
        view1.setBackgroundResource(R.drawable.landing_pager_indicator1);

        ImageView view2 = new ImageView(getActivity());
        view2.setBackgroundResource(R.drawable.landing_pager_indicator2);

        ImageView view3 = new ImageView(getActivity());
        view3.setBackgroundResource(R.drawable.landing_pager_indicator3);

        ImageView view4 = new ImageView(getActivity());
        view4.setBackgroundResource(R.drawable.landing_pager_indicator4);

        pages.add(view1);
        pages.add(view2);
        pages.add(view3);
        pages.add(view4);

        // This local adapter hides the field of the same name, so the field is left pointing at
        // the text pager's adapter.
        ItemsPagerAdapter adapter = new ItemsPagerAdapter(getActivity(), pages);
        pagerIndicator.setAdapter(adapter);
        pagerIndicator.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        // Both buttons lead to the same chooser screen; any other view id is ignored.
        switch (v.getId()) {
            case R.id.signup:
                openChooserFragment();
                break;
            case R.id.login:
                openChooserFragment();
                break;
            default:
                break;
        }
    }

    /**
     * Tries to return to an existing ChooserFragment entry first; the name passed is the class's
     * toString, the same name used when the entry is added below. Flag 0 pops only the entries
     * above that one and keeps the chooser itself.
     */
    public void openChooserFragment() {
        if (getActivity() == null) {
            return;
        }

        boolean fragmentPopped = false;
        try {
            String tagName = ChooserFragment.class.toString();
            FragmentManager manager = getActivity().getSupportFragmentManager();
            // Any exception, such as one thrown when state has already been saved, is swallowed
            // and treated as "not popped", so a new chooser is added instead.
            fragmentPopped = manager.popBackStackImmediate(tagName, 0);
        } catch (Exception e) {
        }

        if (!fragmentPopped) {
            ChooserFragment fragment = new ChooserFragment();
            FragmentManager manager = getActivity().getSupportFragmentManager();
            // Replaces whatever is in landingPageContainer and records the entry under the class
            // name so a later call can pop back to it. commitAllowingStateLoss avoids an exception
            // after state is saved, but the change may then be lost if the activity is restored.
            manager.beginTransaction().replace(R.id.landingPageContainer, fragment).
                    addToBackStack(ChooserFragment.class.toString()).
                    commitAllowingStateLoss();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public View makeView() {
        // ImageSwitcher calls this for each of its two child views; FIT_XY stretches each slide to
        // fill the view, ignoring its aspect ratio, and FILL_PARENT behaves the same as
        // MATCH_PARENT.
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        imageView.setLayoutParams(params);
        return imageView;
    }

    @Override
    public void onEnvChanged() {
        // Shows the progress layout, then after 3000 ms on the main thread kills the app's own
        // process. The posted task is not cancelled, so it still runs if the fragment is destroyed
        // before the delay ends.
        envProgressLayout.setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);
        }, 3000);
    }
}
