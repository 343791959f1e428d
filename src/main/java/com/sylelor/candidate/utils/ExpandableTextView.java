/*
 * Shows long text cut to a set number of characters with a colored '...more' tail, and switches to
 * the full text with a '...less' tail on each tap. setText stores both versions, and toggle hands
 * whichever one the trim flag selects to the underlying TextView. The view listens to its own
 * clicks to flip that flag, so it starts out trimmed.
 */
package com.sylelor.candidate.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {
    /**
     * Characters kept before '...more' until setTrimLength changes it.
     */
    private static final int DEFAULT_TRIM_LENGTH = 500;
    private CharSequence mRawText;
    private CharSequence mText;
    private CharSequence mTrimmedText;
    private BufferType mBuffer;
    private boolean trim = true;
    private int mTrimLength;

    public ExpandableTextView(Context context) {
        this(context, null);
        initView(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setText(mRawText, mBuffer);
    }

    private void initView(Context context) {
        this.mTrimLength = DEFAULT_TRIM_LENGTH;
        setOnClickListener(this);
    }

    private void toggle() {
        super.setText(getDisplayableText(), mBuffer);
    }

    private CharSequence getDisplayableText() {
        return trim ? mTrimmedText : mText;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Long text gets '...less' appended before trimming, so the trimmed version is cut from
        // that longer text.
        mRawText = text;
        mText = getOriginalText(text);
        mTrimmedText = getTrimmedText();
        mBuffer = type;
        toggle();
    }

    private CharSequence getTrimmedText() {
        if (mText != null && mText.length() > mTrimLength) {
            Spannable spannable = new SpannableStringBuilder(mText, 0, mTrimLength).append("...more");

            // The span covers exactly the seven characters of '...more', which start at
            // mTrimLength.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0088dd")), mTrimLength, mTrimLength + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannable;
        }
        return mText;
    }

    public CharSequence getOriginalText(CharSequence text) {

        // Text at or under the trim length is returned as is, so both versions are equal and a tap
        // changes nothing visible.
        if (text != null && text.length() > mTrimLength) {
            Spannable spannable = new SpannableStringBuilder(text, 0, text.length()).append("...less");

            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0088dd")), text.length(), text.length() + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
        return text;
    }

    /**
     * Only affects the next setText, because the stored versions are built there.
     */
    public void setTrimLength(int trimLength) {
        this.mTrimLength = trimLength;
    }

    @Override
    public void onClick(View v) {
        // Each tap flips between the trimmed and full versions.
        trim = !trim;
        toggle();
    }
}
