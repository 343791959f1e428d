/*
 * Sets the viewModelFactory field of a ViewModelFactoryProvider through Dagger's MembersInjector
 * interface. Each injectMembers call takes a value from the stored Provider and passes it to
 * injectViewModelFactory, which assigns it directly.
 */
package com.sylelor.candidate.di.viewmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelFactoryProvider_MembersInjector
    implements MembersInjector<ViewModelFactoryProvider> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ViewModelFactoryProvider_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ViewModelFactoryProvider> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ViewModelFactoryProvider_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ViewModelFactoryProvider instance) {
    // The Provider is asked on every call, so injecting twice may give a different factory,
    // depending on its scoping.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      ViewModelFactoryProvider instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
