/*
 * Small helpers for styled text.
 */
package com.sylelor.candidate.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

public class SpanUtils {

    /**
     * Null gives an empty plain string, never null; otherwise one bold span covers the whole text,
     * so empty input gets a zero-length span.
     */
    public static CharSequence bold(CharSequence text) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
