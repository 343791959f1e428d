package com.sylelor.candidate.home;

import com.sylelor.candidate.di.appconfig.maintenance.MaintenanceHelper;
import com.sylelor.candidate.di.fcm.FCMTokenManager;
import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.notificationcenter.NotificationCenterApisExecutor;
import com.sylelor.candidate.di.user.UserInformationManager;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoreActivity_MembersInjector implements MembersInjector<CoreActivity> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<MessagesCountUpdateManager> mMessagesCountUpdateManageProvider;

  private final Provider<UserInformationManager> mUserInformationManagerProvider;

  private final Provider<PassedJobsManager> mPassedJobsManagerProvider;

  private final Provider<FCMTokenManager> mFCMTokenManagerProvider;

  private final Provider<NotificationCenterApisExecutor> mNotificationCenterApisExecutorProvider;

  private final Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider;

  private final Provider<MaintenanceHelper> mMaintenanceHelperProvider;

  public CoreActivity_MembersInjector(Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManageProvider,
      Provider<UserInformationManager> mUserInformationManagerProvider,
      Provider<PassedJobsManager> mPassedJobsManagerProvider,
      Provider<FCMTokenManager> mFCMTokenManagerProvider,
      Provider<NotificationCenterApisExecutor> mNotificationCenterApisExecutorProvider,
      Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider,
      Provider<MaintenanceHelper> mMaintenanceHelperProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mMessagesCountUpdateManageProvider = mMessagesCountUpdateManageProvider;
    this.mUserInformationManagerProvider = mUserInformationManagerProvider;
    this.mPassedJobsManagerProvider = mPassedJobsManagerProvider;
    this.mFCMTokenManagerProvider = mFCMTokenManagerProvider;
    this.mNotificationCenterApisExecutorProvider = mNotificationCenterApisExecutorProvider;
    this.mApplicationLifeCycleListenerProvider = mApplicationLifeCycleListenerProvider;
    this.mMaintenanceHelperProvider = mMaintenanceHelperProvider;
  }

  public static MembersInjector<CoreActivity> create(Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManageProvider,
      Provider<UserInformationManager> mUserInformationManagerProvider,
      Provider<PassedJobsManager> mPassedJobsManagerProvider,
      Provider<FCMTokenManager> mFCMTokenManagerProvider,
      Provider<NotificationCenterApisExecutor> mNotificationCenterApisExecutorProvider,
      Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider,
      Provider<MaintenanceHelper> mMaintenanceHelperProvider) {
    return new CoreActivity_MembersInjector(mCoreApisExecutorProvider, mMessagesCountUpdateManageProvider, mUserInformationManagerProvider, mPassedJobsManagerProvider, mFCMTokenManagerProvider, mNotificationCenterApisExecutorProvider, mApplicationLifeCycleListenerProvider, mMaintenanceHelperProvider);
  }

  @Override
  public void injectMembers(CoreActivity instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMMessagesCountUpdateManage(instance, mMessagesCountUpdateManageProvider.get());
    injectMUserInformationManager(instance, mUserInformationManagerProvider.get());
    injectMPassedJobsManager(instance, mPassedJobsManagerProvider.get());
    injectMFCMTokenManager(instance, mFCMTokenManagerProvider.get());
    injectMNotificationCenterApisExecutor(instance, mNotificationCenterApisExecutorProvider.get());
    injectMApplicationLifeCycleListener(instance, mApplicationLifeCycleListenerProvider.get());
    injectMMaintenanceHelper(instance, mMaintenanceHelperProvider.get());
  }

  public static void injectMCoreApisExecutor(CoreActivity instance, CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMMessagesCountUpdateManage(CoreActivity instance, MessagesCountUpdateManager mMessagesCountUpdateManage) {
    instance.mMessagesCountUpdateManage = mMessagesCountUpdateManage;
  }

  public static void injectMUserInformationManager(CoreActivity instance, UserInformationManager mUserInformationManager) {
    instance.mUserInformationManager = mUserInformationManager;
  }

  public static void injectMPassedJobsManager(CoreActivity instance, PassedJobsManager mPassedJobsManager) {
    instance.mPassedJobsManager = mPassedJobsManager;
  }

  public static void injectMFCMTokenManager(CoreActivity instance, FCMTokenManager mFCMTokenManager) {
    instance.mFCMTokenManager = mFCMTokenManager;
  }

  public static void injectMNotificationCenterApisExecutor(CoreActivity instance, NotificationCenterApisExecutor mNotificationCenterApisExecutor) {
    instance.mNotificationCenterApisExecutor = mNotificationCenterApisExecutor;
  }

  public static void injectMApplicationLifeCycleListener(CoreActivity instance, ApplicationLifeCycleListener mApplicationLifeCycleListener) {
    instance.mApplicationLifeCycleListener = mApplicationLifeCycleListener;
  }

  public static void injectMMaintenanceHelper(CoreActivity instance, MaintenanceHelper mMaintenanceHelper) {
    instance.mMaintenanceHelper = mMaintenanceHelper;
  }
}
