package com.sylelor.candidate.home.navigation;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.di.user.UserInformationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider;

  private final Provider<PhotosManager> mPhotosManagerProvider;

  private final Provider<UserInformationManager> mUserInformationManagerProvider;

  public NavigationFragment_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<PhotosManager> mPhotosManagerProvider,
      Provider<UserInformationManager> mUserInformationManagerProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mMessagesCountUpdateManagerProvider = mMessagesCountUpdateManagerProvider;
    this.mPhotosManagerProvider = mPhotosManagerProvider;
    this.mUserInformationManagerProvider = mUserInformationManagerProvider;
  }

  public static MembersInjector<NavigationFragment> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<PhotosManager> mPhotosManagerProvider,
      Provider<UserInformationManager> mUserInformationManagerProvider) {
    return new NavigationFragment_MembersInjector(mCoreApisExecutorProvider, mMessagesCountUpdateManagerProvider, mPhotosManagerProvider, mUserInformationManagerProvider);
  }

  @Override
  public void injectMembers(NavigationFragment instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMMessagesCountUpdateManager(instance, mMessagesCountUpdateManagerProvider.get());
    injectMPhotosManager(instance, mPhotosManagerProvider.get());
    injectMUserInformationManager(instance, mUserInformationManagerProvider.get());
  }

  public static void injectMCoreApisExecutor(NavigationFragment instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMMessagesCountUpdateManager(NavigationFragment instance,
      MessagesCountUpdateManager mMessagesCountUpdateManager) {
    instance.mMessagesCountUpdateManager = mMessagesCountUpdateManager;
  }

  public static void injectMPhotosManager(NavigationFragment instance,
      PhotosManager mPhotosManager) {
    instance.mPhotosManager = mPhotosManager;
  }

  public static void injectMUserInformationManager(NavigationFragment instance,
      UserInformationManager mUserInformationManager) {
    instance.mUserInformationManager = mUserInformationManager;
  }
}
