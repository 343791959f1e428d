package com.sylelor.candidate.di.viewmodel;

import android.content.Context;

import com.sylelor.candidate.di.ApplicationDependencyInjector;

import javax.inject.Inject;

/**
 * Used where there is no dependency injection, to get the view model factory from dagger.
 */
public class ViewModelFactoryProvider {

    @Inject
    ViewModelFactory viewModelFactory;

    public ViewModelFactoryProvider(Context context) {
        ApplicationDependencyInjector.inject(context, this);
    }

    public ViewModelFactory getViewModelFactory() {
        return viewModelFactory;
    }
}
