/*
 * ScrollView whose first row is a header (a cover picture) that zooms when the content is pulled
 * down at the top and springs back on release; with parallax on, the header scrolls away at half
 * speed. Layout: one vertical LinearLayout child whose first child is the header;
 * setHeaderLayoutParams sizes the header.
 */
package com.sylelor.candidate.views.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class PullToZoomScrollViewEx extends ScrollView {

    /**
     * The finger's travel is divided by this before it is added to the header, so a 120 px drag
     * grows the header by 60 px.
     */
    private static final float FRICTION = 2.0f;
    private static final long RETURN_DURATION_MS = 200;

    private boolean parallax;
    /**
     * The header's resting height, which is set only by setHeaderLayoutParams. Zoom and
     * spring-back are measured from it, and while it is 0 or less every touch falls through to
     * plain scrolling.
     */
    private int headerHeight;
    /**
     * Start of the current gesture, with -1 meaning none is recorded. A move that arrives without
     * a recorded down takes its own Y as the start.
     */
    private float lastY = -1;
    /**
     * Once a pull starts at the top, later moves stay consumed even when the finger goes back up.
     * The header then shrinks to rest instead of the content scrolling.
     */
    private boolean zooming;
    private ValueAnimator returnAnimator;

    public PullToZoomScrollViewEx(Context context) {
        super(context);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderLayoutParams(LinearLayout.LayoutParams layoutParams) {
        View header = getHeaderView();
        headerHeight = layoutParams.height;
        if (header != null) {
            header.setLayoutParams(layoutParams);
        }
    }

    public void setParallax(boolean parallax) {
        this.parallax = parallax;
    }

    private View getHeaderView() {
        // The header is only found as the first child of this view's single ViewGroup child; any
        // other layout yields null and disables zoom and parallax.
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return null;
        }
        ViewGroup content = (ViewGroup) getChildAt(0);
        return content.getChildCount() > 0 ? content.getChildAt(0) : null;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View header = getHeaderView();
        if (parallax && header != null) {
            // A scroll of 200 px shifts the header down 100 px, so it leaves the screen at half
            // the content's speed.
            header.setTranslationY(t / 2f);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View header = getHeaderView();
        if (header == null || headerHeight <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = event.getY();
                }
                // lastY is not updated on moves, so this is the whole pull since the gesture
                // began: from Y 100 to Y 300 gives 100, and the header becomes headerHeight + 100.
                float pulled = (event.getY() - lastY) / FRICTION;
                // Only at the very top; a negative pull while zooming is clamped to 0 below,
                // keeping the header at its resting height.
                if (getScrollY() == 0 && (pulled > 0 || zooming)) {
                    zooming = true;
                    setHeaderHeight(headerHeight + (int) Math.max(0, pulled));
                    // Consuming the move keeps the ScrollView from also scrolling the content.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (zooming) {
                    zooming = false;
                    springBack(header);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void setHeaderHeight(int height) {
        View header = getHeaderView();
        if (header == null) {
            return;
        }
        // Changes the header's own layout params in place, so the header must already have params.
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }

    private void springBack(View header) {
        if (returnAnimator != null) {
            // A running return animation is stopped first, so two animators never set the height
            // in turns.
            returnAnimator.cancel();
        }
        // Starts from the last laid-out height, which can lag the latest setHeaderHeight until the
        // next layout pass.
        returnAnimator = ValueAnimator.ofInt(header.getHeight(), headerHeight);
        returnAnimator.setDuration(RETURN_DURATION_MS);
        returnAnimator.setInterpolator(new DecelerateInterpolator());
        returnAnimator.addUpdateListener(animation -> setHeaderHeight((int) animation.getAnimatedValue()));
        returnAnimator.start();
    }
}
