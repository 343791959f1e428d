/*
 * Sets the three @Inject fields of an AuthorizationHandlerImpl from javax.inject providers.
 * injectMembers asks each provider for a value at the moment of the call and writes the fields in
 * order: preferences, lifecycle listener, Amplify manager. Each static inject method sets one
 * field and can be called alone. The fields are package-private so that this class, in the same
 * package, can write them.
 */
package com.sylelor.candidate.di.auth;

import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManager;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;
import com.sylelor.candidate.di.preferences.ApplicationPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthorizationHandlerImpl_MembersInjector implements MembersInjector<AuthorizationHandlerImpl> {
  private final Provider<ApplicationPreferences> mApplicationPreferencesProvider;

  private final Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider;

  private final Provider<AmplifyAuthManager> mAmplifyAuthManagerProvider;

  public AuthorizationHandlerImpl_MembersInjector(
      Provider<ApplicationPreferences> mApplicationPreferencesProvider,
      Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider,
      Provider<AmplifyAuthManager> mAmplifyAuthManagerProvider) {
    this.mApplicationPreferencesProvider = mApplicationPreferencesProvider;
    this.mApplicationLifeCycleListenerProvider = mApplicationLifeCycleListenerProvider;
    this.mAmplifyAuthManagerProvider = mAmplifyAuthManagerProvider;
  }

  public static MembersInjector<AuthorizationHandlerImpl> create(
      Provider<ApplicationPreferences> mApplicationPreferencesProvider,
      Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider,
      Provider<AmplifyAuthManager> mAmplifyAuthManagerProvider) {
    // Builds a new injector on each call; it keeps the providers, not their values.
    return new AuthorizationHandlerImpl_MembersInjector(mApplicationPreferencesProvider, mApplicationLifeCycleListenerProvider, mAmplifyAuthManagerProvider);
  }

  @Override
  public void injectMembers(AuthorizationHandlerImpl instance) {
    // Values are fetched only when injectMembers runs, with one get() per field for each instance
    // injected.
    injectMApplicationPreferences(instance, mApplicationPreferencesProvider.get());
    injectMApplicationLifeCycleListener(instance, mApplicationLifeCycleListenerProvider.get());
    injectMAmplifyAuthManager(instance, mAmplifyAuthManagerProvider.get());
  }

  public static void injectMApplicationPreferences(AuthorizationHandlerImpl instance,
      ApplicationPreferences mApplicationPreferences) {
    // A direct field write with no null check, so a null from the provider is stored as it is.
    instance.mApplicationPreferences = mApplicationPreferences;
  }

  public static void injectMApplicationLifeCycleListener(AuthorizationHandlerImpl instance,
      ApplicationLifeCycleListener mApplicationLifeCycleListener) {
    instance.mApplicationLifeCycleListener = mApplicationLifeCycleListener;
  }

  public static void injectMAmplifyAuthManager(AuthorizationHandlerImpl instance,
      AmplifyAuthManager mAmplifyAuthManager) {
    instance.mAmplifyAuthManager = mAmplifyAuthManager;
  }
}
