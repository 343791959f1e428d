// Stand-in for TopSnackbar's TSnackbar (com.androidadvance:topsnackbar, not served): a message bar shown at the top of
// the screen, with an optional action button (views snackbar_text and snackbar_action in a LinearLayout), an icon on
// the left, and a duration after which it hides itself. One bar shows at a time.
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.R;

/**
 * Builds the bar in code and puts it at the top of the chosen parent straight away, with no slide
 * animation. A new show() removes the bar already on screen at once through the static shown
 * field. TopSnackbar instead hands its bars to a manager that animates them in and out.
 */
public final class TSnackbar {

    public static final int LENGTH_INDEFINITE = -2;
    /**
     * These two constants are private in this stub, while TopSnackbar, like the material Snackbar,
     * makes LENGTH_SHORT and LENGTH_LONG public. Callers here must pass -1 or 0 themselves, and
     * any other value except -2 is read as milliseconds.
     */
    private static final int LENGTH_SHORT = -1;
    private static final int LENGTH_LONG = 0;
    private static final long SHORT_MS = 1500;
    private static final long LONG_MS = 2750;

    private static TSnackbar shown;

    private final ViewGroup targetParent;
    private final SnackbarLayout view;
    private final TextView messageView;
    private final Button actionView;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = this::dismiss;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.targetParent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());

        view = new SnackbarLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(Color.DKGRAY);

        messageView = new TextView(context);
        messageView.setId(R.id.snackbar_text);
        messageView.setText(text);
        messageView.setTextColor(Color.WHITE);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setCompoundDrawablePadding(padding);
        view.addView(messageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        actionView = new Button(context);
        actionView.setId(R.id.snackbar_action);
        actionView.setBackgroundColor(Color.TRANSPARENT);
        actionView.setVisibility(View.GONE);
        view.addView(actionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(findSuitableParent(view), text, duration);
    }

    /** The nearest CoordinatorLayout, else the window's content frame (or the outermost FrameLayout found). */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof CoordinatorLayout) {
                return (ViewGroup) current;
            }
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                fallback = (ViewGroup) current;
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        if (fallback == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        return fallback;
    }

    public TSnackbar setAction(CharSequence text, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text) || listener == null) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
        } else {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(text);
            actionView.setOnClickListener(listener);
        }
        return this;
    }

    public TSnackbar setActionTextColor(int color) {
        actionView.setTextColor(color);
        return this;
    }

    /** A width of 0 or less sets no limit (the anchor view may not be measured yet). */
    public TSnackbar setMaxWidth(int maxWidth) {
        view.maxWidth = maxWidth;
        return this;
    }

    public TSnackbar setIconLeft(int drawableRes, float sizePx) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, (int) sizePx, (int) sizePx);
        }
        messageView.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    public View getView() {
        return view;
    }

    public void show() {
        if (shown != null && shown != this) {
            shown.dismiss();
        }
        shown = this;
        if (view.getParent() == null) {
            targetParent.addView(view, topLayoutParams(targetParent));
        }
        handler.removeCallbacks(hide);
        if (duration != LENGTH_INDEFINITE) {
            handler.postDelayed(hide, duration == LENGTH_SHORT ? SHORT_MS : duration == LENGTH_LONG ? LONG_MS : duration);
        }
    }

    public void dismiss() {
        handler.removeCallbacks(hide);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (shown == this) {
            shown = null;
        }
    }

    private static ViewGroup.LayoutParams topLayoutParams(ViewGroup parent) {
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(width, height);
            params.gravity = Gravity.TOP;
            return params;
        }
        return new FrameLayout.LayoutParams(width, height, Gravity.TOP);
    }

    /** The bar's root: a LinearLayout that keeps to the maximum width. */
    private static final class SnackbarLayout extends LinearLayout {
        int maxWidth;

        SnackbarLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (maxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
