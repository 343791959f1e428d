/*
 * Dagger MembersInjector for SylelorFirebaseMessagingService. It holds one Provider for each @Inject
 * field and, in injectMembers, asks each provider for a value and assigns it straight to that
 * field. The direct assignment works because the fields are package-private and this class is in
 * the same package. The static create factory and the per-field inject methods let callers build
 * the injector or set a single dependency.
 */
package com.sylelor.candidate.services;

import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.fcm.FCMTokenManager;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;
import com.sylelor.candidate.di.net.notificationcenter.NotificationCenterApisExecutor;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stateless apart from its providers, so one injector can serve any number of service instances.
 */
public final class SylelorFirebaseMessagingService_MembersInjector implements MembersInjector<SylelorFirebaseMessagingService> {
  private final Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider;

  private final Provider<FCMTokenManager> mFcmTokenManagerProvider;

  private final Provider<AuthorizationHandler> mAuthorizationHandlerProvider;

  private final Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider;

  private final Provider<NotificationCenterApisExecutor> mNotificationCenterApisExecutorProvider;

  /**
   * The providers are stored and not called here; no dependency is resolved until injectMembers
   * runs.
   */
  public SylelorFirebaseMessagingService_MembersInjector(
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<FCMTokenManager> mFcmTokenManagerProvider,
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider,
      Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider,
      Provider<NotificationCenterApisExecutor> mNotificationCenterApisExecutorProvider) {
    this.mMessagesCountUpdateManagerProvider = mMessagesCountUpdateManagerProvider;
    this.mFcmTokenManagerProvider = mFcmTokenManagerProvider;
    this.mAuthorizationHandlerProvider = mAuthorizationHandlerProvider;
    this.mApplicationLifeCycleListenerProvider = mApplicationLifeCycleListenerProvider;
    this.mNotificationCenterApisExecutorProvider = mNotificationCenterApisExecutorProvider;
  }

  public static MembersInjector<SylelorFirebaseMessagingService> create(
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<FCMTokenManager> mFcmTokenManagerProvider,
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider,
      Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider,
      Provider<NotificationCenterApisExecutor> mNotificationCenterApisExecutorProvider) {
    return new SylelorFirebaseMessagingService_MembersInjector(
        mMessagesCountUpdateManagerProvider,
        mFcmTokenManagerProvider,
        mAuthorizationHandlerProvider,
        mApplicationLifeCycleListenerProvider,
        mNotificationCenterApisExecutorProvider);
  }

  @Override
  public void injectMembers(SylelorFirebaseMessagingService instance) {
    // Each get() happens at injection time, so whether a service receives a shared or a new object
    // depends on each provider's binding. The five fields are set in declaration order.
    injectMMessagesCountUpdateManager(instance, mMessagesCountUpdateManagerProvider.get());
    injectMFcmTokenManager(instance, mFcmTokenManagerProvider.get());
    injectMAuthorizationHandler(instance, mAuthorizationHandlerProvider.get());
    injectMApplicationLifeCycleListener(instance, mApplicationLifeCycleListenerProvider.get());
    injectMNotificationCenterApisExecutor(instance, mNotificationCenterApisExecutorProvider.get());
  }

  /**
   * Writes one field directly. Making the service field private would break this assignment.
   */
  public static void injectMMessagesCountUpdateManager(
      SylelorFirebaseMessagingService instance,
      MessagesCountUpdateManager mMessagesCountUpdateManager) {
    instance.mMessagesCountUpdateManager = mMessagesCountUpdateManager;
  }

  public static void injectMFcmTokenManager(
      SylelorFirebaseMessagingService instance, FCMTokenManager mFcmTokenManager) {
    instance.mFcmTokenManager = mFcmTokenManager;
  }

  public static void injectMAuthorizationHandler(
      SylelorFirebaseMessagingService instance,
      AuthorizationHandler mAuthorizationHandler) {
    instance.mAuthorizationHandler = mAuthorizationHandler;
  }

  public static void injectMApplicationLifeCycleListener(
      SylelorFirebaseMessagingService instance,
      ApplicationLifeCycleListener mApplicationLifeCycleListener) {
    instance.mApplicationLifeCycleListener = mApplicationLifeCycleListener;
  }

  public static void injectMNotificationCenterApisExecutor(
      SylelorFirebaseMessagingService instance,
      NotificationCenterApisExecutor mNotificationCenterApisExecutor) {
    instance.mNotificationCenterApisExecutor = mNotificationCenterApisExecutor;
  }
}
