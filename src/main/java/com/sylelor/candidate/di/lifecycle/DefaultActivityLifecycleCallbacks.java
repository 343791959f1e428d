/*
 * Gives each Application.ActivityLifecycleCallbacks method an empty default body, so implementers
 * override only the events they need; ApplicationLifeCycleListenerImpl forwards onActivityResumed
 * to registered instances of this interface.
 */
package com.sylelor.candidate.di.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

@SuppressWarnings("ALL")
public interface DefaultActivityLifecycleCallbacks extends Application.ActivityLifecycleCallbacks {

    default void onActivityCreated(Activity activity, @Nullable Bundle savedInstanceState) {
    }

    default void onActivityStarted(Activity activity) {
    }

    default void onActivityResumed(Activity activity) {
    }

    default void onActivityPaused(Activity activity) {
    }

    default void onActivityStopped(Activity activity) {
    }

    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    default void onActivityDestroyed(Activity activity) {
    }
}
