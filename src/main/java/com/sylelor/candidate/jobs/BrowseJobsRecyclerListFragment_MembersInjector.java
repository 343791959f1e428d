/*
 * Implements Dagger's MembersInjector for BrowseJobsRecyclerListFragment. It holds one Provider
 * per injected field, and injectMembers takes a value from each provider and writes it straight
 * into the fragment's package-visible fields. create builds an injector from the three providers,
 * and the static inject methods each set one field, so they can also be used on their own.
 */
package com.sylelor.candidate.jobs;

import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowseJobsRecyclerListFragment_MembersInjector implements MembersInjector<BrowseJobsRecyclerListFragment> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider;

  private final Provider<PassedJobsManager> mPassedJobsManagerProvider;

  public BrowseJobsRecyclerListFragment_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<PassedJobsManager> mPassedJobsManagerProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mMessagesCountUpdateManagerProvider = mMessagesCountUpdateManagerProvider;
    this.mPassedJobsManagerProvider = mPassedJobsManagerProvider;
  }

  public static MembersInjector<BrowseJobsRecyclerListFragment> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<PassedJobsManager> mPassedJobsManagerProvider) {
    return new BrowseJobsRecyclerListFragment_MembersInjector(mCoreApisExecutorProvider, mMessagesCountUpdateManagerProvider, mPassedJobsManagerProvider);
  }

  /**
   * Fields are set in declaration order, and each call asks every provider again, so whether the
   * fragment gets shared or new objects depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(BrowseJobsRecyclerListFragment instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMMessagesCountUpdateManager(instance, mMessagesCountUpdateManagerProvider.get());
    injectMPassedJobsManager(instance, mPassedJobsManagerProvider.get());
  }

  /**
   * Direct assignment needs the fragment's fields to be non-private and this class to share its
   * package.
   */
  public static void injectMCoreApisExecutor(BrowseJobsRecyclerListFragment instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMMessagesCountUpdateManager(BrowseJobsRecyclerListFragment instance,
      MessagesCountUpdateManager mMessagesCountUpdateManager) {
    instance.mMessagesCountUpdateManager = mMessagesCountUpdateManager;
  }

  public static void injectMPassedJobsManager(BrowseJobsRecyclerListFragment instance,
      PassedJobsManager mPassedJobsManager) {
    instance.mPassedJobsManager = mPassedJobsManager;
  }
}
