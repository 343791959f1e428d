/*
 * Assigns seven injected collaborators to a LoginFragment through Dagger's MembersInjector
 * contract. The Providers are stored once, through the constructor or the create factory, and are
 * kept for the injector's lifetime. Each injectMembers call asks every provider for a value with
 * get() and passes it to a static inject method, which writes exactly one field of the fragment.
 * Because the static methods take the value directly, a single field can also be set without any
 * provider. The fragment's target fields must not be private, because these methods assign them
 * from the same package.
 */
package com.sylelor.candidate.launcher;

import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.auth.LoginManager;
import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManager;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutor;
import com.sylelor.candidate.di.preferences.ApplicationPreferences;
import com.sylelor.candidate.di.user.UserInformationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  /**
   * get() is called on each provider once per injectMembers call, so a provider without a scope
   * may hand a different instance to each fragment that is injected.
   */
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<UserInformationManager> mUserInformationManagerProvider;

  private final Provider<AuthorizationHandler> mAuthorizationHandlerProvider;

  private final Provider<AmplifyAuthManager> mAmplifyAuthManagerProvider;

  private final Provider<ApplicationPreferences> mApplicationPreferencesProvider;

  private final Provider<LoginManager> mLoginManagerProvider;

  private final Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider;

  public LoginFragment_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<UserInformationManager> mUserInformationManagerProvider,
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider,
      Provider<AmplifyAuthManager> mAmplifyAuthManagerProvider,
      Provider<ApplicationPreferences> mApplicationPreferencesProvider,
      Provider<LoginManager> mLoginManagerProvider,
      Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mUserInformationManagerProvider = mUserInformationManagerProvider;
    this.mAuthorizationHandlerProvider = mAuthorizationHandlerProvider;
    this.mAmplifyAuthManagerProvider = mAmplifyAuthManagerProvider;
    this.mApplicationPreferencesProvider = mApplicationPreferencesProvider;
    this.mLoginManagerProvider = mLoginManagerProvider;
    this.mCoreReaderApisExecutorProvider = mCoreReaderApisExecutorProvider;
  }

  /**
   * Static factory with the same parameters in the same order as the constructor. Swapping two
   * arguments of the same Provider type would still compile, so the order must match the field
   * order exactly.
   */
  public static MembersInjector<LoginFragment> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<UserInformationManager> mUserInformationManagerProvider,
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider,
      Provider<AmplifyAuthManager> mAmplifyAuthManagerProvider,
      Provider<ApplicationPreferences> mApplicationPreferencesProvider,
      Provider<LoginManager> mLoginManagerProvider,
      Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider) {
    return new LoginFragment_MembersInjector(mCoreApisExecutorProvider, mUserInformationManagerProvider, mAuthorizationHandlerProvider, mAmplifyAuthManagerProvider, mApplicationPreferencesProvider, mLoginManagerProvider, mCoreReaderApisExecutorProvider);
  }

  /**
   * Fields are filled in the fixed order below. If a provider's get() throws, the fields already
   * written stay set and the later ones keep their previous value, which is null on a fresh
   * fragment.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMUserInformationManager(instance, mUserInformationManagerProvider.get());
    injectMAuthorizationHandler(instance, mAuthorizationHandlerProvider.get());
    injectMAmplifyAuthManager(instance, mAmplifyAuthManagerProvider.get());
    injectMApplicationPreferences(instance, mApplicationPreferencesProvider.get());
    injectMLoginManager(instance, mLoginManagerProvider.get());
    injectMCoreReaderApisExecutor(instance, mCoreReaderApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(LoginFragment instance,
      CoreApisExecutor mCoreApisExecutor) {
    // Plain field writes with no null check. A provider that returns null leaves the fragment
    // holding null for that collaborator.
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMUserInformationManager(LoginFragment instance,
      UserInformationManager mUserInformationManager) {
    instance.mUserInformationManager = mUserInformationManager;
  }

  public static void injectMAuthorizationHandler(LoginFragment instance,
      AuthorizationHandler mAuthorizationHandler) {
    instance.mAuthorizationHandler = mAuthorizationHandler;
  }

  public static void injectMAmplifyAuthManager(LoginFragment instance,
      AmplifyAuthManager mAmplifyAuthManager) {
    instance.mAmplifyAuthManager = mAmplifyAuthManager;
  }

  public static void injectMApplicationPreferences(LoginFragment instance,
      ApplicationPreferences mApplicationPreferences) {
    instance.mApplicationPreferences = mApplicationPreferences;
  }

  public static void injectMLoginManager(LoginFragment instance, LoginManager mLoginManager) {
    instance.mLoginManager = mLoginManager;
  }

  public static void injectMCoreReaderApisExecutor(LoginFragment instance,
      CoreReaderApisExecutor mCoreReaderApisExecutor) {
    instance.mCoreReaderApisExecutor = mCoreReaderApisExecutor;
  }
}
