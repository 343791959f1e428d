/*
 * Reports each uncaught throwable to the Slack logger and the analytics tracker, then passes it to
 * the handler it wraps. ApplicationDependencyInjector fills both reporters inside the constructor,
 * so they are set before any exception can reach uncaughtException.
 */
package com.sylelor.candidate.context;

import android.content.Context;

import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.analytics.AnalyticsTracker;
import com.sylelor.candidate.di.slack.SlackLogger;

import javax.inject.Inject;

/**
 * Reports an uncaught exception to Slack and analytics, then hands it on to the handler it replaced.
 */
public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Inject
    SlackLogger mSlackLogger;

    @Inject
    AnalyticsTracker mAnalyticsTracker;

    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    public DefaultExceptionHandler(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
        mDefaultHandler = defaultHandler;
        ApplicationDependencyInjector.inject(context, this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The finally block hands the throwable on even when a report throws; a null wrapped
        // handler is simply skipped.
        try {
            mSlackLogger.logException(throwable);
            mAnalyticsTracker.trackException(throwable);
        } finally {
            if (mDefaultHandler != null) {
                mDefaultHandler.uncaughtException(thread, throwable);
            }
        }
    }
}
