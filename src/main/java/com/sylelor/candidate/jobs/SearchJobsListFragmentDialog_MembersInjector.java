/*
 * Fills three dependencies of a SearchJobsListFragmentDialog: the API executor, the messages-count
 * manager and the passed-jobs manager. The providers are captured at construction. On each
 * injectMembers call, every provider is asked for a value, and a static setter writes it straight
 * into the dialog's field. The dialog calls the injection in onCreate, so these fields are set
 * before its views are built.
 */
package com.sylelor.candidate.jobs;

import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchJobsListFragmentDialog_MembersInjector
        implements MembersInjector<SearchJobsListFragmentDialog> {
  /**
   * Kept for the injector's lifetime; get is called on it once per injectMembers call.
   */
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider;

  private final Provider<PassedJobsManager> mPassedJobsManagerProvider;

  public SearchJobsListFragmentDialog_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<PassedJobsManager> mPassedJobsManagerProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mMessagesCountUpdateManagerProvider = mMessagesCountUpdateManagerProvider;
    this.mPassedJobsManagerProvider = mPassedJobsManagerProvider;
  }

  public static MembersInjector<SearchJobsListFragmentDialog> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
      Provider<PassedJobsManager> mPassedJobsManagerProvider) {
    return new SearchJobsListFragmentDialog_MembersInjector(
        mCoreApisExecutorProvider,
        mMessagesCountUpdateManagerProvider,
        mPassedJobsManagerProvider);
  }

  /**
   * Values are requested in a fixed order, executor first and passed-jobs manager last.
   */
  @Override
  public void injectMembers(SearchJobsListFragmentDialog instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMMessagesCountUpdateManager(instance, mMessagesCountUpdateManagerProvider.get());
    injectMPassedJobsManager(instance, mPassedJobsManagerProvider.get());
  }

  /**
   * Static, so a single field can be set without an injector. It writes the field from another
   * class in the same package, so that field cannot be private.
   */
  public static void injectMCoreApisExecutor(
      SearchJobsListFragmentDialog instance, CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMMessagesCountUpdateManager(
      SearchJobsListFragmentDialog instance,
      MessagesCountUpdateManager mMessagesCountUpdateManager) {
    instance.mMessagesCountUpdateManager = mMessagesCountUpdateManager;
  }

  public static void injectMPassedJobsManager(
      SearchJobsListFragmentDialog instance, PassedJobsManager mPassedJobsManager) {
    instance.mPassedJobsManager = mPassedJobsManager;
  }
}
