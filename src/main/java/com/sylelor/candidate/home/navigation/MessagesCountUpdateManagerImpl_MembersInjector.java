package com.sylelor.candidate.home.navigation;

import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesCountUpdateManagerImpl_MembersInjector implements MembersInjector<MessagesCountUpdateManagerImpl> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider;

  private final Provider<AuthorizationHandler> mAuthorizationHandlerProvider;

  public MessagesCountUpdateManagerImpl_MembersInjector(Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider,
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mApplicationLifeCycleListenerProvider = mApplicationLifeCycleListenerProvider;
    this.mAuthorizationHandlerProvider = mAuthorizationHandlerProvider;
  }

  public static MembersInjector<MessagesCountUpdateManagerImpl> create(Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider,
      Provider<AuthorizationHandler> mAuthorizationHandlerProvider) {
    return new MessagesCountUpdateManagerImpl_MembersInjector(mCoreApisExecutorProvider, mApplicationLifeCycleListenerProvider, mAuthorizationHandlerProvider);
  }

  @Override
  public void injectMembers(MessagesCountUpdateManagerImpl instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMApplicationLifeCycleListener(instance, mApplicationLifeCycleListenerProvider.get());
    injectMAuthorizationHandler(instance, mAuthorizationHandlerProvider.get());
  }

  public static void injectMCoreApisExecutor(MessagesCountUpdateManagerImpl instance, CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMApplicationLifeCycleListener(MessagesCountUpdateManagerImpl instance, ApplicationLifeCycleListener mApplicationLifeCycleListener) {
    instance.mApplicationLifeCycleListener = mApplicationLifeCycleListener;
  }

  public static void injectMAuthorizationHandler(MessagesCountUpdateManagerImpl instance, AuthorizationHandler mAuthorizationHandler) {
    instance.mAuthorizationHandler = mAuthorizationHandler;
  }
}
