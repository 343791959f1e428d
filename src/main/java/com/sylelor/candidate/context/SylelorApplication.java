/*
 * Sets up the app at startup, in a fixed order. It builds the Dagger component and injects the
 * application. It then sets up shared preferences, the flavor config and the app dependencies,
 * registers the lifecycle listener and wraps the default uncaught exception handler.
 * getApplicationComponent returns the component built here.
 */
package com.sylelor.candidate.context;

import android.app.Application;

import com.sylelor.candidate.di.AppsDependenciesProvider;
import com.sylelor.candidate.di.ApplicationComponent;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.ApplicationModulesProvider;
import com.sylelor.candidate.di.DaggerApplicationComponent;
import com.sylelor.candidate.di.harriconfig.SylelorConfigDependencyProvider;
import com.sylelor.candidate.utils.SylelorSharedPreferences;

public class SylelorApplication extends Application {

    private ApplicationComponent mApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built before any injection below, so the component already exists whenever
        // getApplicationComponent is read.
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModulesProvider(new ApplicationModulesProvider(this))
                .build();
        ApplicationDependencyInjector.inject(this);
        SylelorSharedPreferences.setContext(this);
        // the flavor's build configuration comes first: the other dependencies read it
        SylelorConfigDependencyProvider.init(this);
        AppsDependenciesProvider.init(this);
        // The listener comes from the instance that AppsDependenciesProvider.init set up just
        // before.
        registerActivityLifecycleCallbacks(AppsDependenciesProvider.Companion.getInstance().mApplicationLifeCycleListener);
        // Wraps whatever handler was set before, so crashes are reported first and then handed to
        // it; installed last, once the dependencies it injects are set up.
        Thread.setDefaultUncaughtExceptionHandler(
                new DefaultExceptionHandler(this, Thread.getDefaultUncaughtExceptionHandler()));
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }
}
