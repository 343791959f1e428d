/*
 * Fills six fields of a SettingsFragment from six stored Providers. The constructor and create()
 * only store the providers and fetch nothing. injectMembers calls get() on each provider once per
 * call, always in the same order (photos, core APIs, notification center, authorization, token,
 * Ixreno), and hands each value to a matching static inject method that assigns the fragment's
 * field directly. Those static methods can also be called alone with a ready value, and they
 * require the fragment's fields to be reachable from this package.
 */
package com.sylelor.candidate.settings;

import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.auth.amplify.TokenProvider;
import com.sylelor.candidate.di.ixreno.IxrenoClient;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.notificationcenter.NotificationCenterApisExecutor;
import com.sylelor.candidate.di.photos.PhotosManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Each provider below is asked for a value on every injectMembers call, so whether fragments
   * share one instance depends on how the provider was bound.
   */
  private final Provider<PhotosManager> mPhotosManagerProvider;

  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<NotificationCenterApisExecutor> mNotificationCenterApisExecutorProvider;

  private final Provider<AuthorizationHandler> mAuthorizationHandlerProvider;

  /**
   * Despite its name this is a Provider of TokenProvider; the value from its get() goes into the
   * fragment's mTokenProvider field.
   */
  private final Provider<TokenProvider> mTokenProvider;

  private final Provider<IxrenoClient> mIxrenoClientProvider;

  public SettingsFragment_MembersInjector(Provider<PhotosManager> mPhotosManagerProvider,
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<NotificationCenterApisExecutor> mNotificationCenterApisExecutorProvider,
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider,
      Provider<TokenProvider> mTokenProvider,
      Provider<IxrenoClient> mIxrenoClientProvider) {
    this.mPhotosManagerProvider = mPhotosManagerProvider;
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mNotificationCenterApisExecutorProvider = mNotificationCenterApisExecutorProvider;
    this.mAuthorizationHandlerProvider = mAuthorizationHandlerProvider;
    this.mTokenProvider = mTokenProvider;
    this.mIxrenoClientProvider = mIxrenoClientProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type, so callers
   * need not name this class.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<PhotosManager> mPhotosManagerProvider,
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<NotificationCenterApisExecutor> mNotificationCenterApisExecutorProvider,
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider,
      Provider<TokenProvider> mTokenProvider,
      Provider<IxrenoClient> mIxrenoClientProvider) {
    return new SettingsFragment_MembersInjector(mPhotosManagerProvider, mCoreApisExecutorProvider, mNotificationCenterApisExecutorProvider, mAuthorizationHandlerProvider, mTokenProvider, mIxrenoClientProvider);
  }

  /**
   * If any provider's get() throws, the fields set before it stay set and the later ones are left
   * untouched.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectMPhotosManager(instance, mPhotosManagerProvider.get());
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMNotificationCenterApisExecutor(instance, mNotificationCenterApisExecutorProvider.get());
    injectMAuthorizationHandler(instance, mAuthorizationHandlerProvider.get());
    injectMTokenProvider(instance, mTokenProvider.get());
    injectMIxrenoClient(instance, mIxrenoClientProvider.get());
  }

  /**
   * Writes whatever it is given, null included, without checking; injectMembers uses these same
   * methods for each field.
   */
  public static void injectMPhotosManager(SettingsFragment instance,
      PhotosManager mPhotosManager) {
    instance.mPhotosManager = mPhotosManager;
  }

  public static void injectMCoreApisExecutor(SettingsFragment instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMNotificationCenterApisExecutor(SettingsFragment instance,
      NotificationCenterApisExecutor mNotificationCenterApisExecutor) {
    instance.mNotificationCenterApisExecutor = mNotificationCenterApisExecutor;
  }

  public static void injectMAuthorizationHandler(SettingsFragment instance,
      AuthorizationHandler mAuthorizationHandler) {
    instance.mAuthorizationHandler = mAuthorizationHandler;
  }

  public static void injectMTokenProvider(SettingsFragment instance, TokenProvider mTokenProvider) {
    instance.mTokenProvider = mTokenProvider;
  }

  public static void injectMIxrenoClient(SettingsFragment instance,
      IxrenoClient mIxrenoClient) {
    instance.mIxrenoClient = mIxrenoClient;
  }
}
