/*
 * Members injector for LocalNotificationService. It holds a Provider of
 * ApplicationLifeCycleListener, and on injectMembers it asks the provider for an instance and
 * writes it straight into the receiver's field. The direct write needs that field to be
 * non-private and this class to sit in the same package. Provider.get runs on every injectMembers
 * call, so whether each receiver gets a new listener depends on that provider's scope.
 */
package com.sylelor.candidate.services;

import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class LocalNotificationService_MembersInjector implements MembersInjector<LocalNotificationService> {
  private final Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider;

  public LocalNotificationService_MembersInjector(Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider) {
    this.mApplicationLifeCycleListenerProvider = mApplicationLifeCycleListenerProvider;
  }

  public static MembersInjector<LocalNotificationService> create(Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider) {
    return new LocalNotificationService_MembersInjector(mApplicationLifeCycleListenerProvider);
  }

  @Override
  public void injectMembers(LocalNotificationService instance) {
    injectMApplicationLifeCycleListener(instance, mApplicationLifeCycleListenerProvider.get());
  }

  public static void injectMApplicationLifeCycleListener(LocalNotificationService instance, ApplicationLifeCycleListener mApplicationLifeCycleListener) {
    instance.mApplicationLifeCycleListener = mApplicationLifeCycleListener;
  }
}
