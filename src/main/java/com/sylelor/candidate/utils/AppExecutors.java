/*
 * Shared executors: one background thread for disk and other slow work, and the main thread.
 */
package com.sylelor.candidate.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    private static final Executor DISK_EXECUTOR = Executors.newSingleThreadExecutor();

    private static final Executor MAIN_EXECUTOR = new Executor() {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };

    public static Executor diskExecutor() {
        return DISK_EXECUTOR;
    }

    public static Executor mainExecutor() {
        return MAIN_EXECUTOR;
    }
}
