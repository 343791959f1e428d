/*
 * Row of tabs over a ViewPager, one per page (titled by the adapter's page titles), with a bar
 * under the selected tab that follows the pager while it scrolls. A tap on a tab opens its page.
 * Tabs use the default text view, or a custom layout given with setCustomTabView.
 */
package com.sylelor.candidate.views.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SlidingTabLayout extends HorizontalScrollView {

    /** Gives the colour of the bar under the tab at a position. */
    public interface TabColorizer {
        /**
         * Called on every draw with the selected tab's position; the bar keeps that colour while
         * it slides to the next tab.
         */
        int getIndicatorColor(int position);
    }

    /**
     * Used whenever no colorizer has been set.
     */
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;
    private static final int INDICATOR_HEIGHT_DP = 3;
    /**
     * The selected tab is kept this far from the left edge so part of the previous tab stays
     * visible; the first tab at rest is left flush.
     */
    private static final int TITLE_OFFSET_DP = 24;
    private static final int TAB_PADDING_DP = 16;

    /**
     * The only child of this scroll view, and each tab's index in it equals its page position.
     */
    private final TabStrip tabStrip;
    private final int titleOffset;
    /**
     * A value of 0 means the built-in text tab is used instead of an inflated layout.
     */
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    /**
     * Like the custom tab view, this is read only while tabs are built, so it takes effect only if
     * set before setViewPager.
     */
    private boolean distributeEvenly;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * A single instance, so that it can be removed from the previous pager when another is set.
     */
    private final InternalPageChangeListener internalListener = new InternalPageChangeListener();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // The strip is stretched to at least this view's width, which lets evenly distributed tabs
        // fill the row.
        setFillViewport(true);
        titleOffset = dp(TITLE_OFFSET_DP);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.colorizer = tabColorizer;
        tabStrip.invalidate();
    }

    /**
     * Not registered on the pager itself; the internal listener forwards each callback here after
     * its own handling.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // Detaches from the old pager so it no longer moves this strip; the tabs are then
            // rebuilt from scratch.
            viewPager.removeOnPageChangeListener(internalListener);
        }
        tabStrip.removeAllViews();
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(internalListener);
            populateTabStrip();
        }
    }

    /**
     * Tabs reflect the adapter's count and titles at this moment; a later adapter change shows
     * only after setViewPager is called again.
     */
    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView tabTitle;
            if (tabViewLayoutId != 0) {
                // Inflated against the strip without attaching it, so the view gets LinearLayout
                // params that the even-width branch can cast.
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                // Null when the layout lacks that id, and then the tab is added without a title.
                tabTitle = tabView.findViewById(tabViewTextViewId);
            } else {
                tabTitle = createDefaultTabView();
                tabView = tabTitle;
            }
            if (distributeEvenly) {
                // The default text tab has no params yet, so new ones are made. With width 0 and
                // weight 1 on each, four tabs on 400 px get 100 px each.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                if (lp == null) {
                    lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                }
                lp.width = 0;
                lp.weight = 1;
                tabView.setLayoutParams(lp);
            }
            if (tabTitle != null) {
                tabTitle.setText(adapter.getPageTitle(i));
            }
            final int position = i;
            // Tapping only changes the pager's page; selection state and the bar are then updated
            // through onPageSelected.
            tabView.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabView.setSelected(i == viewPager.getCurrentItem());
            tabStrip.addView(tabView);
        }
        // Puts the bar under the current tab with no offset before any scroll event arrives.
        tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0f);
    }

    private TextView createDefaultTabView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setAllCaps(true);
        int padding = dp(TAB_PADDING_DP);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild == null) {
            return;
        }
        // The target is the tab's left plus the swipe offset minus titleOffset, unless this is tab
        // 0 at rest. For example, left 300, offset 50 and a 72 px title offset give a scroll of
        // 278.
        int targetScrollX = selectedChild.getLeft() + positionOffset;
        if (tabIndex > 0 || positionOffset > 0) {
            targetScrollX -= titleOffset;
        }
        scrollTo(targetScrollX, 0);
    }

    private int dp(int value) {
        // The int cast truncates, so 3 dp at density 2.625 (7.875 px) becomes 7 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * The pager's last scroll state, which onPageSelected checks to avoid fighting a swipe in
         * progress.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Positions with no tab, which happen when the adapter outgrew the tabs built earlier,
            // are ignored and not forwarded.
            if (position < 0 || position >= tabStrip.getChildCount()) {
                return;
            }
            tabStrip.onPageScrolled(position, positionOffset);
            View selectedTitle = tabStrip.getChildAt(position);
            // The fraction of the tab's width already swiped, so offset 0.5 on a 200 px tab
            // scrolls the strip 100 px further, in step with the pager.
            int extraOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // During a drag or settle, onPageScrolled already moves the bar and strip; only an
            // idle pager needs the jump done here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onPageScrolled(position, 0f);
                scrollToTab(position, 0);
            }
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    /** The tabs' row; draws the bar under the selected tab. */
    private class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        private final int indicatorHeight;
        private int selectedPosition;
        private float selectionOffset;
        TabColorizer colorizer;

        TabStrip(Context context) {
            super(context);
            // Without this, LinearLayout with no background skips onDraw and the bar would never
            // appear.
            setWillNotDraw(false);
            indicatorHeight = dp(INDICATOR_HEIGHT_DP);
        }

        void onPageScrolled(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        private int colorAt(int position) {
            return colorizer != null ? colorizer.getIndicatorColor(position) : DEFAULT_INDICATOR_COLOR;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing is drawn before tabs exist or when the recorded position lies past the last
            // tab.
            if (getChildCount() == 0 || selectedPosition >= getChildCount()) {
                return;
            }
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = colorAt(selectedPosition);
            if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
                View nextTitle = getChildAt(selectedPosition + 1);
                // A linear blend toward the next tab. With offset 0.25, current left 0 and right
                // 100, and next left 100 and right 250, the bar spans 25 to 137.
                left = (int) (selectionOffset * nextTitle.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() + (1f - selectionOffset) * right);
            }
            indicatorPaint.setColor(color);
            int height = getHeight();
            // The bar lies along the strip's bottom edge, indicatorHeight pixels tall.
            canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
        }
    }
}
