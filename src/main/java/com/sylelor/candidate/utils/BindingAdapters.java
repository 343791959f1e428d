/*
 * Binding adapters that the data-bound layouts use.
 */
package com.sylelor.candidate.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

public class BindingAdapters {

    /**
     * Bound through the showHide attribute. A false value uses GONE, not INVISIBLE, so the hidden
     * view takes no layout space.
     */
    @BindingAdapter("showHide")
    public static void showHide(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("imageDrawable")
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        // A null drawable clears the image.
        view.setImageDrawable(drawable);
    }
}
