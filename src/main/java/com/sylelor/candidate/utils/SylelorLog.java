/*
 * Wraps android.util.Log under a single app tag and drops every message unless the flavor config
 * has debug enabled. That flag is checked again on every call.
 */
package com.sylelor.candidate.utils;

import android.util.Log;

import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;

public class SylelorLog {

    public static void d(String s) {
        if (SylelorBuildConfig.INSTANCE.getFlavorConfig().getDebugEnabled()) {

            // Logs in 1000-character pieces; for example, a 2500-character message goes out as 0
            // to 1000, 1000 to 2000 and 2000 to 2500.
            for (int i = 0; i <= s.length() / 1000; i++) {
                Log.d(Constants.APPLICATION_LOG_TAG, s.substring(i * 1000, ((i + 1) * 1000 > s.length()) ? s.length() : (i + 1) * 1000));
            }

        }
    }

    /**
     * Passes the throwable along so the stack trace is logged with the message.
     */
    public static void e(String s, Throwable throwable) {
        if (SylelorBuildConfig.INSTANCE.getFlavorConfig().getDebugEnabled()) {
            Log.e(Constants.APPLICATION_LOG_TAG, s, throwable);
        }
    }

    public static void e(String s) {
        if (SylelorBuildConfig.INSTANCE.getFlavorConfig().getDebugEnabled()) {
            Log.e(Constants.APPLICATION_LOG_TAG, s);
        }
    }

    public static void i(String s) {
        if (SylelorBuildConfig.INSTANCE.getFlavorConfig().getDebugEnabled()) {
            Log.i(Constants.APPLICATION_LOG_TAG, s);
        }
    }

    public static void v(String s) {
        if (SylelorBuildConfig.INSTANCE.getFlavorConfig().getDebugEnabled()) {
            Log.v(Constants.APPLICATION_LOG_TAG, s);
        }
    }

    public static void w(String s) {
        if (SylelorBuildConfig.INSTANCE.getFlavorConfig().getDebugEnabled()) {
            Log.w(Constants.APPLICATION_LOG_TAG, s);
        }
    }
}
