/*
 * Declares one object that serves as both activity lifecycle callbacks and a lifecycle observer,
 * keeps the current activity, and reports foreground, background and killed states to registered
 * listeners.
 */
package com.sylelor.candidate.di.lifecycle;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;

public interface ApplicationLifeCycleListener extends DefaultActivityLifecycleCallbacks, DefaultLifecycleObserver {

    enum LifeCycleStatus {
        IN_FOREGROUND,
        IN_BACKGROUND,
        KILLED
    }

    interface LifeCycleChangeListener {
        void onLifecycleChanged(LifeCycleStatus lifeCycleStatus);
    }

    void setCurrentActivity(Activity activity);

    Activity getCurrentActivity();

    boolean isAppInForeground();

    boolean isAppKilled();

    void registerForLifeCycleChange(LifeCycleChangeListener lifeCycleListener);

    void registerForActivityLifeCycle(DefaultActivityLifecycleCallbacks listener);
}
