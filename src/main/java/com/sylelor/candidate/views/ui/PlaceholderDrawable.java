/*
 * Placeholder art for a button whose picture is missing: one solid round shape (a circle, or a pill
 * when wider than high) in android:color with the button's word (android:text) on it in
 * android:textColor, so the button says what it does wherever its art is shown. Declared in
 * res/drawable as <drawable class="com.sylelor.candidate.views.ui.PlaceholderDrawable"> with
 * android:width and android:height as its size.
 */
package com.sylelor.candidate.views.ui;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class PlaceholderDrawable extends Drawable {

    // in the order of their attribute ids, as obtainAttributes needs
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.text, android.R.attr.height,
            android.R.attr.width, android.R.attr.color};

    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shape = new RectF();
    private String word = "";
    private int width;
    private int height;

    public PlaceholderDrawable() {
        wordPaint.setTextAlign(Paint.Align.CENTER);
        wordPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        super.inflate(r, parser, attrs, theme);
        TypedArray a = r.obtainAttributes(attrs, ATTRS);
        wordPaint.setColor(a.getColor(0, 0xFF000000));
        word = a.getText(1) == null ? "" : a.getText(1).toString();
        height = a.getDimensionPixelSize(2, 0);
        width = a.getDimensionPixelSize(3, 0);
        shapePaint.setColor(a.getColor(4, 0));
        a.recycle();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        shape.set(bounds);
        // the word is half the shape's height, or smaller where it would not fit across
        wordPaint.setTextSize(shape.height() / 2);
        float across = wordPaint.measureText(word);
        if (across > shape.width() * 0.85f)
            wordPaint.setTextSize(wordPaint.getTextSize() * shape.width() * 0.85f / across);
    }

    @Override
    public void draw(Canvas canvas) {
        float radius = Math.min(shape.width(), shape.height()) / 2;
        canvas.drawRoundRect(shape, radius, radius, shapePaint);
        canvas.drawText(word, shape.centerX(), shape.centerY() - (wordPaint.ascent() + wordPaint.descent()) / 2, wordPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        wordPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return new ConstantState() {
            @Override
            public Drawable newDrawable() {
                PlaceholderDrawable copy = new PlaceholderDrawable();
                copy.shapePaint.setColor(shapePaint.getColor());
                copy.wordPaint.setColor(wordPaint.getColor());
                copy.word = word;
                copy.width = width;
                copy.height = height;
                return copy;
            }

            @Override
            public int getChangingConfigurations() {
                return 0;
            }
        };
    }
}
