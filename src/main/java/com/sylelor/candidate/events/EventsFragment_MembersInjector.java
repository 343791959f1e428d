/*
 * Dagger member injector for EventsFragment. It keeps providers for the core API executor and the
 * user information manager, and injectMembers takes one value from each and assigns the fragment's
 * two @Inject fields, executor first. The static create factory and the per-field inject methods
 * set both fields or just one.
 */
package com.sylelor.candidate.events;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.user.UserInformationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class EventsFragment_MembersInjector implements MembersInjector<EventsFragment> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<UserInformationManager> mUserInformationManagerProvider;

  public EventsFragment_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<UserInformationManager> mUserInformationManagerProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mUserInformationManagerProvider = mUserInformationManagerProvider;
  }

  public static MembersInjector<EventsFragment> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<UserInformationManager> mUserInformationManagerProvider) {
    return new EventsFragment_MembersInjector(
        mCoreApisExecutorProvider, mUserInformationManagerProvider);
  }

  @Override
  public void injectMembers(EventsFragment instance) {
    // Values are fetched on each injectMembers call, so injecting the same fragment twice replaces
    // both fields with whatever the providers return at that time.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMUserInformationManager(instance, mUserInformationManagerProvider.get());
  }

  public static void injectMCoreApisExecutor(EventsFragment instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMUserInformationManager(EventsFragment instance,
      UserInformationManager mUserInformationManager) {
    instance.mUserInformationManager = mUserInformationManager;
  }
}
