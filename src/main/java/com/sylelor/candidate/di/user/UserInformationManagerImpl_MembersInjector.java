/*
 * Implements Dagger's MembersInjector for UserInformationManagerImpl. It keeps one Provider per
 * injected field, and on injectMembers it asks each Provider for an instance and writes it
 * straight into the matching field. The static inject methods set one field from a value the
 * caller supplies, with no Provider involved. They assign fields directly, so this class has to
 * stay in the target's package while those fields are not private.
 */
package com.sylelor.candidate.di.user;

import com.sylelor.candidate.di.fcm.FCMTokenManager;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.notificationcenter.NotificationCenterApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInformationManagerImpl_MembersInjector implements MembersInjector<UserInformationManagerImpl> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<FCMTokenManager> mFCMTokenManagerProvider;

  private final Provider<NotificationCenterApisExecutor> mNotificationCenterApisExecutorProvider;

  /**
   * Only stores the three Providers; none is queried until injectMembers runs.
   */
  public UserInformationManagerImpl_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<FCMTokenManager> mFCMTokenManagerProvider,
      Provider<NotificationCenterApisExecutor> mNotificationCenterApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mFCMTokenManagerProvider = mFCMTokenManagerProvider;
    this.mNotificationCenterApisExecutorProvider = mNotificationCenterApisExecutorProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<UserInformationManagerImpl> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<FCMTokenManager> mFCMTokenManagerProvider,
      Provider<NotificationCenterApisExecutor> mNotificationCenterApisExecutorProvider) {
    return new UserInformationManagerImpl_MembersInjector(
        mCoreApisExecutorProvider, mFCMTokenManagerProvider, mNotificationCenterApisExecutorProvider);
  }

  @Override
  public void injectMembers(UserInformationManagerImpl instance) {
    // Every call to injectMembers asks each Provider again, so whether instances are shared
    // depends on how each Provider is scoped. The core executor is set first, then the token
    // manager, then the notification executor.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMFCMTokenManager(instance, mFCMTokenManagerProvider.get());
    injectMNotificationCenterApisExecutor(instance, mNotificationCenterApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(
      UserInformationManagerImpl instance, CoreApisExecutor mCoreApisExecutor) {
    // Writes the field directly, replacing any earlier value.
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMFCMTokenManager(
      UserInformationManagerImpl instance, FCMTokenManager mFCMTokenManager) {
    instance.mFCMTokenManager = mFCMTokenManager;
  }

  public static void injectMNotificationCenterApisExecutor(
      UserInformationManagerImpl instance,
      NotificationCenterApisExecutor mNotificationCenterApisExecutor) {
    instance.mNotificationCenterApisExecutor = mNotificationCenterApisExecutor;
  }
}
