/*
 * Fills the six dependency fields of a ChooserFragment from Dagger providers. The constructor, or
 * the static create factory that wraps it, stores one Provider per dependency. injectMembers then
 * calls get on each provider and passes the result to a matching static setter, which writes
 * straight into the fragment's package-visible field. The static setters can also be called alone
 * to set a single field. Each injectMembers call asks every provider again, so whether two
 * fragments share an instance depends on how the provider is scoped.
 */
package com.sylelor.candidate.launcher;

import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManager;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutor;
import com.sylelor.candidate.di.preferences.ApplicationPreferences;
import com.sylelor.candidate.di.user.UserInformationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no fragment reference, so one injector can fill any number of ChooserFragment instances.
 */
public final class ChooserFragment_MembersInjector implements MembersInjector<ChooserFragment> {
  /**
   * Each provider field is final and set once in the constructor; a null provider only fails
   * later, with a NullPointerException, when injectMembers calls get on it.
   */
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<UserInformationManager> mUserInformationManagerProvider;

  private final Provider<AmplifyAuthManager> mAmplifyAuthManagerProvider;

  private final Provider<ApplicationPreferences> mApplicationPreferencesProvider;

  private final Provider<AuthorizationHandler> mAuthorizationHandlerProvider;

  private final Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider;

  public ChooserFragment_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<UserInformationManager> mUserInformationManagerProvider,
      Provider<AmplifyAuthManager> mAmplifyAuthManagerProvider,
      Provider<ApplicationPreferences> mApplicationPreferencesProvider,
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider,
      Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mUserInformationManagerProvider = mUserInformationManagerProvider;
    this.mAmplifyAuthManagerProvider = mAmplifyAuthManagerProvider;
    this.mApplicationPreferencesProvider = mApplicationPreferencesProvider;
    this.mAuthorizationHandlerProvider = mAuthorizationHandlerProvider;
    this.mCoreReaderApisExecutorProvider = mCoreReaderApisExecutorProvider;
  }

  /**
   * Behaves exactly like the constructor but returns the injector as the MembersInjector
   * interface.
   */
  public static MembersInjector<ChooserFragment> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<UserInformationManager> mUserInformationManagerProvider,
      Provider<AmplifyAuthManager> mAmplifyAuthManagerProvider,
      Provider<ApplicationPreferences> mApplicationPreferencesProvider,
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider,
      Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider) {
    return new ChooserFragment_MembersInjector(mCoreApisExecutorProvider, mUserInformationManagerProvider, mAmplifyAuthManagerProvider, mApplicationPreferencesProvider, mAuthorizationHandlerProvider, mCoreReaderApisExecutorProvider);
  }

  @Override
  public void injectMembers(ChooserFragment instance) {
    // Fields are filled in declaration order; if a provider throws, the later fields of the
    // instance stay unset.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMUserInformationManager(instance, mUserInformationManagerProvider.get());
    injectMAmplifyAuthManager(instance, mAmplifyAuthManagerProvider.get());
    injectMApplicationPreferences(instance, mApplicationPreferencesProvider.get());
    injectMAuthorizationHandler(instance, mAuthorizationHandlerProvider.get());
    injectMCoreReaderApisExecutor(instance, mCoreReaderApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(ChooserFragment instance,
      CoreApisExecutor mCoreApisExecutor) {
    // Plain field write with no null check, so passing null clears the fragment's executor.
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMUserInformationManager(ChooserFragment instance,
      UserInformationManager mUserInformationManager) {
    instance.mUserInformationManager = mUserInformationManager;
  }

  public static void injectMAmplifyAuthManager(ChooserFragment instance,
      AmplifyAuthManager mAmplifyAuthManager) {
    instance.mAmplifyAuthManager = mAmplifyAuthManager;
  }

  public static void injectMApplicationPreferences(ChooserFragment instance,
      ApplicationPreferences mApplicationPreferences) {
    instance.mApplicationPreferences = mApplicationPreferences;
  }

  public static void injectMAuthorizationHandler(ChooserFragment instance,
      AuthorizationHandler mAuthorizationHandler) {
    instance.mAuthorizationHandler = mAuthorizationHandler;
  }

  public static void injectMCoreReaderApisExecutor(ChooserFragment instance,
      CoreReaderApisExecutor mCoreReaderApisExecutor) {
    instance.mCoreReaderApisExecutor = mCoreReaderApisExecutor;
  }
}
