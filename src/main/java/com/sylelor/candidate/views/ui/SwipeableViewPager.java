/*
 * ViewPager whose swiping between pages can be turned off (setCanScroll(false)); pages can then be
 * changed only from code, with setCurrentItem.
 */
package com.sylelor.candidate.views.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeableViewPager extends ViewPager {

    /**
     * It starts true, so the pager swipes like a plain ViewPager until this is turned off.
     */
    private boolean canScroll = true;

    public SwipeableViewPager(Context context) {
        super(context);
    }

    public SwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When turned off, this returns false without asking the pager, so touches go to the
        // page's children and no drag can start.
        return canScroll && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canScroll && super.onTouchEvent(event);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Also reports no horizontal room, so views that ask before scrolling treat the pager as
        // fixed.
        return canScroll && super.canScrollHorizontally(direction);
    }
}
