/*
 * Dagger members injector that fills the two injected fields of a JobApplicationFormActivity. The
 * providers are kept from the constructor or create. injectMembers asks each provider for a value
 * and passes it to a static setter. That setter assigns the activity field directly, so those
 * fields cannot be private.
 */
package com.sylelor.candidate.jobs.apply;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobApplicationFormActivity_MembersInjector implements MembersInjector<JobApplicationFormActivity> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<MessagesCountUpdateManager> mMessagesCountUpdateManageProvider;

  public JobApplicationFormActivity_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManageProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mMessagesCountUpdateManageProvider = mMessagesCountUpdateManageProvider;
  }

  public static MembersInjector<JobApplicationFormActivity> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MessagesCountUpdateManager> mMessagesCountUpdateManageProvider) {
    return new JobApplicationFormActivity_MembersInjector(
        mCoreApisExecutorProvider, mMessagesCountUpdateManageProvider);
  }

  @Override
  public void injectMembers(JobApplicationFormActivity instance) {
    // Each get() asks the provider for a value; whether that is a new or a shared instance depends
    // on how the binding is scoped.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMMessagesCountUpdateManage(instance, mMessagesCountUpdateManageProvider.get());
  }

  public static void injectMCoreApisExecutor(
      JobApplicationFormActivity instance, CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMMessagesCountUpdateManage(
      JobApplicationFormActivity instance, MessagesCountUpdateManager mMessagesCountUpdateManage) {
    instance.mMessagesCountUpdateManage = mMessagesCountUpdateManage;
  }
}
