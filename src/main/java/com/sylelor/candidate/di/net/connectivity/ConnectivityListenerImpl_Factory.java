/*
 * Builds ConnectivityListenerImpl objects for Dagger. The factory holds a Context provider and an
 * ApplicationLifeCycleListener provider from construction. Each get() call reads both providers
 * and passes the values to newInstance, which calls the constructor, so every call returns a new
 * listener.
 */
package com.sylelor.candidate.di.net.connectivity;

import android.content.Context;

import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityListenerImpl_Factory implements Factory<ConnectivityListenerImpl> {
    private final Provider<Context> contextProvider;

    private final Provider<ApplicationLifeCycleListener> applicationLifeCycleListenerProvider;

    public ConnectivityListenerImpl_Factory(Provider<Context> contextProvider, Provider<ApplicationLifeCycleListener> applicationLifeCycleListenerProvider) {
        this.contextProvider = contextProvider;
        this.applicationLifeCycleListenerProvider = applicationLifeCycleListenerProvider;
    }

    /**
     * Both providers are read at call time, in argument order, so a provider that throws stops
     * construction before the constructor runs.
     */
    @Override
    public ConnectivityListenerImpl get() {
        return newInstance(contextProvider.get(), applicationLifeCycleListenerProvider.get());
    }

    public static ConnectivityListenerImpl_Factory create(Provider<Context> contextProvider, Provider<ApplicationLifeCycleListener> applicationLifeCycleListenerProvider) {
        return new ConnectivityListenerImpl_Factory(contextProvider, applicationLifeCycleListenerProvider);
    }

    public static ConnectivityListenerImpl newInstance(Context context, ApplicationLifeCycleListener applicationLifeCycleListener) {
        return new ConnectivityListenerImpl(context, applicationLifeCycleListener);
    }
}
