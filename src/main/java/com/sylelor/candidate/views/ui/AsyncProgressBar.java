/*
 * Horizontal progress bar (determinate unless the layout says otherwise) whose progress may be set
 * from any thread (an upload's progress callback, say): off the main thread the update is posted.
 */
package com.sylelor.candidate.views.ui;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AsyncProgressBar extends ProgressBar {

    public AsyncProgressBar(Context context) {
        this(context, null);
    }

    public AsyncProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setProgress(progress);
        } else {
            post(() -> super.setProgress(progress));
        }
    }
}
