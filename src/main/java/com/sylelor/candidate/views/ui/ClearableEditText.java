/*
 * EditText with a clear button at its end, shown while the field has focus and holds text; a tap
 * on it empties the field.
 */
package com.sylelor.candidate.views.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

public class ClearableEditText extends AppCompatEditText {

    /**
     * Shown as the end compound drawable only while clearing applies; if the platform icon fails
     * to load it is null, and both showing and tapping are then off.
     */
    private Drawable clearIcon;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors, so the icon, the watcher and the first visibility check
     * are set up however the view is built.
     */
    private void init() {
        clearIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            // Sized from the text, e.g. 40 px text gives a 48 px square; bounds must be set
            // because setCompoundDrawablesRelative draws with the bounds as given.
            int size = (int) (getTextSize() * 1.2f);
            clearIcon.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Text set from XML arrives in the super constructor before the watcher exists, so
        // visibility is checked once here.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (clearIcon == null) {
            return;
        }
        boolean show = hasFocus() && isEnabled() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable end = show ? clearIcon : null;
        // The drawables are set only when the end one changes, not on every keystroke; the start,
        // top and bottom drawables are passed back unchanged.
        if (drawables[2] != end) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In relative order index 2 is the end side: the right in left-to-right layouts, the left
        // in right-to-left ones.
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && end == clearIcon && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // The tap zone is the icon width plus the drawable padding plus the end-side padding,
            // measured from that edge, e.g. a 48 px icon, 8 px padding and 16 px end padding on a
            // 400 px field take taps at x ≥ 328.
            int iconWidth = end.getBounds().width() + getCompoundDrawablePadding() + (rtl ? getPaddingLeft() : getPaddingRight());
            boolean onIcon = rtl ? x <= iconWidth : x >= getWidth() - iconWidth;
            if (onIcon) {
                // Emptying the text fires onTextChanged, which hides the icon; returning true
                // keeps the superclass from also handling this up event.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
