/*
 * Fills the three injected fields of a MessagesFragment from Dagger providers. The constructor, or
 * the equivalent static create, stores one Provider per field. injectMembers then asks each
 * provider for a value and passes it to the matching static setter, in the order executor, count
 * manager, lifecycle listener.
 */
package com.sylelor.candidate.messages;

import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesFragment_MembersInjector implements MembersInjector<MessagesFragment> {
  /**
   * Providers are stored instead of values, so each injectMembers call fetches fresh results from
   * get(). Whether those results are shared instances depends on how each provider is bound.
   */
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider;

  private final Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider;

  public MessagesFragment_MembersInjector(Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mMessagesCountUpdateManagerProvider = mMessagesCountUpdateManagerProvider;
    this.mApplicationLifeCycleListenerProvider = mApplicationLifeCycleListenerProvider;
  }

  /**
   * Static factory that returns the same thing as calling the constructor with these three
   * providers.
   */
  public static MembersInjector<MessagesFragment> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider) {
    return new MessagesFragment_MembersInjector(mCoreApisExecutorProvider, mMessagesCountUpdateManagerProvider, mApplicationLifeCycleListenerProvider);
  }

  @Override
  public void injectMembers(MessagesFragment instance) {
    // Every provider's get() runs on every injection. If any provider throws, the fields after it
    // stay unassigned.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMMessagesCountUpdateManager(instance, mMessagesCountUpdateManagerProvider.get());
    injectMApplicationLifeCycleListener(instance, mApplicationLifeCycleListenerProvider.get());
  }

  /**
   * Writes straight into the fragment's field, so that field must be visible to this package and
   * not private. The static form lets one field be set without a full injector.
   */
  public static void injectMCoreApisExecutor(MessagesFragment instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMMessagesCountUpdateManager(MessagesFragment instance,
      MessagesCountUpdateManager mMessagesCountUpdateManager) {
    instance.mMessagesCountUpdateManager = mMessagesCountUpdateManager;
  }

  public static void injectMApplicationLifeCycleListener(MessagesFragment instance,
      ApplicationLifeCycleListener mApplicationLifeCycleListener) {
    instance.mApplicationLifeCycleListener = mApplicationLifeCycleListener;
  }
}
