/*
 * Dagger members injector that fills six fields of SignupFormFragment from six providers, one per
 * dependency. The providers are captured once, in the constructor or in create(). On each
 * injectMembers call, every provider is asked for a value and the value is written straight into
 * the fragment's package-visible field. The public static inject methods write a single field each
 * and can be called without an injector instance. The fragment must not read these fields before
 * injection has run.
 */
package com.sylelor.candidate.launcher;

import com.sylelor.candidate.di.account.AccountManager;
import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManager;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.preferences.ApplicationPreferences;
import com.sylelor.candidate.di.user.UserInformationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state beyond its providers, so one instance can inject any number of fragments.
 */
public final class SignupFormFragment_MembersInjector implements MembersInjector<SignupFormFragment> {
  /**
   * One provider per injected field; whether get() returns a shared or a new object depends on how
   * each provider was bound.
   */
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<UserInformationManager> mUserInformationManagerProvider;

  private final Provider<AmplifyAuthManager> mAmplifyAuthManagerProvider;

  private final Provider<ApplicationPreferences> mApplicationPreferencesProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<AuthorizationHandler> mAuthorizationHandlerProvider;

  /**
   * The argument order must match the order used in create().
   */
  public SignupFormFragment_MembersInjector(Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<UserInformationManager> mUserInformationManagerProvider,
      Provider<AmplifyAuthManager> mAmplifyAuthManagerProvider,
      Provider<ApplicationPreferences> mApplicationPreferencesProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mUserInformationManagerProvider = mUserInformationManagerProvider;
    this.mAmplifyAuthManagerProvider = mAmplifyAuthManagerProvider;
    this.mApplicationPreferencesProvider = mApplicationPreferencesProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mAuthorizationHandlerProvider = mAuthorizationHandlerProvider;
  }

  /**
   * Factory used by the generated component; it just forwards the six providers in the same order
   * to the constructor.
   */
  public static MembersInjector<SignupFormFragment> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<UserInformationManager> mUserInformationManagerProvider,
      Provider<AmplifyAuthManager> mAmplifyAuthManagerProvider,
      Provider<ApplicationPreferences> mApplicationPreferencesProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider) {
    return new SignupFormFragment_MembersInjector(mCoreApisExecutorProvider, mUserInformationManagerProvider, mAmplifyAuthManagerProvider, mApplicationPreferencesProvider, mAccountManagerProvider, mAuthorizationHandlerProvider);
  }

  /**
   * Calls get() on each provider once per injected instance, in field declaration order, so a
   * provider that builds new objects gives every fragment its own copy.
   */
  @Override
  public void injectMembers(SignupFormFragment instance) {
    // Each call is a plain field assignment, so values already present on the instance are
    // overwritten without checks, including with null if a provider returns null.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMUserInformationManager(instance, mUserInformationManagerProvider.get());
    injectMAmplifyAuthManager(instance, mAmplifyAuthManagerProvider.get());
    injectMApplicationPreferences(instance, mApplicationPreferencesProvider.get());
    injectMAccountManager(instance, mAccountManagerProvider.get());
    injectMAuthorizationHandler(instance, mAuthorizationHandlerProvider.get());
  }

  /**
   * Static and side-effect free apart from the one assignment, so tests can set a single
   * dependency by hand.
   */
  public static void injectMCoreApisExecutor(SignupFormFragment instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMUserInformationManager(SignupFormFragment instance,
      UserInformationManager mUserInformationManager) {
    instance.mUserInformationManager = mUserInformationManager;
  }

  public static void injectMAmplifyAuthManager(SignupFormFragment instance,
      AmplifyAuthManager mAmplifyAuthManager) {
    instance.mAmplifyAuthManager = mAmplifyAuthManager;
  }

  public static void injectMApplicationPreferences(SignupFormFragment instance,
      ApplicationPreferences mApplicationPreferences) {
    instance.mApplicationPreferences = mApplicationPreferences;
  }

  public static void injectMAccountManager(SignupFormFragment instance,
      AccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }

  public static void injectMAuthorizationHandler(SignupFormFragment instance,
      AuthorizationHandler mAuthorizationHandler) {
    instance.mAuthorizationHandler = mAuthorizationHandler;
  }
}
