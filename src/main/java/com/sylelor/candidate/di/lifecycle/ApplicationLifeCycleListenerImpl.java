/*
 * Tracks which activity is current and whether the process is in the foreground, and passes these
 * events on to registered listeners. The constructor subscribes the object to
 * ProcessLifecycleOwner. Its onStart and onStop set the stored status and notify the status
 * listeners. Activity callbacks keep mCurrentActivity up to date and forward resumes to the extra
 * activity listeners.
 */
package com.sylelor.candidate.di.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ApplicationLifeCycleListenerImpl implements ApplicationLifeCycleListener {

    /**
     * Listeners that receive onActivityResumed, in a synchronized set so registration from another
     * thread does not corrupt it; registering the same listener twice still delivers each event
     * once.
     */
    private Set<DefaultActivityLifecycleCallbacks> mActivityLifecycleCallbacks = Collections.synchronizedSet(new HashSet<>());
    private Set<LifeCycleChangeListener> mLifeCycleListeners;

    /**
     * Null until the first onStart, so isAppInForeground and isAppKilled both return false before
     * then.
     */
    private LifeCycleStatus mLifeCycleStatus;

    private Activity mCurrentActivity;

    public ApplicationLifeCycleListenerImpl() {
        mLifeCycleListeners = new HashSet<>();

        // register process life cycle listener
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Stored before forwarding, so a listener calling getCurrentActivity during the callback
        // sees this activity.
        mCurrentActivity = activity;
        for (DefaultActivityLifecycleCallbacks defaultActivityLifecycleCallbacks : mActivityLifecycleCallbacks) {
            defaultActivityLifecycleCallbacks.onActivityResumed(activity);
        }
    }

    @Override
    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    @Override
    public boolean isAppInForeground() {
        return mLifeCycleStatus == LifeCycleStatus.IN_FOREGROUND;
    }

    @Override
    public boolean isAppKilled() {
        return mLifeCycleStatus == LifeCycleStatus.KILLED;
    }

    @Override
    public void registerForLifeCycleChange(LifeCycleChangeListener lifeCycleListener) {
        mLifeCycleListeners.add(lifeCycleListener);
    }

    @Override
    public void registerForActivityLifeCycle(DefaultActivityLifecycleCallbacks listener) {
        mActivityLifecycleCallbacks.add(listener);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        mLifeCycleStatus = LifeCycleStatus.IN_FOREGROUND;
        // If no activity has resumed when the process starts, listeners are told KILLED, even
        // though the stored status becomes IN_FOREGROUND.
        if (mCurrentActivity == null) {
            notifyLifeCycleListeners(LifeCycleStatus.KILLED);
        } else {
            notifyLifeCycleListeners(LifeCycleStatus.IN_FOREGROUND);
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        mLifeCycleStatus = LifeCycleStatus.IN_BACKGROUND;
        notifyLifeCycleListeners(LifeCycleStatus.IN_BACKGROUND);
    }

    private void notifyLifeCycleListeners(LifeCycleStatus lifeCycleStatus) {
        for (LifeCycleChangeListener listener : mLifeCycleListeners) {
            listener.onLifecycleChanged(lifeCycleStatus);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only for the same activity: if A resumes, then B resumes, then A is destroyed, B
        // stays current.
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }
}
