/*
 * Dagger factory that builds a PullingManagerImpl from an AuthorizationHandler and an
 * ApplicationLifeCycleListener. get asks each Provider for a value and constructs a new instance
 * on every call, so any scoping is left to whatever wraps this factory. newInstance skips the
 * providers and takes both dependencies directly.
 */
package com.sylelor.candidate.di.net.pulling;

import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PullingManagerImpl_Factory implements Factory<PullingManagerImpl> {
  private final Provider<AuthorizationHandler> authorizationHandlerProvider;

  private final Provider<ApplicationLifeCycleListener> applicationLifeCycleProvider;

  public PullingManagerImpl_Factory(
      Provider<AuthorizationHandler> authorizationHandlerProvider,
      Provider<ApplicationLifeCycleListener> applicationLifeCycleProvider) {
    this.authorizationHandlerProvider = authorizationHandlerProvider;
    this.applicationLifeCycleProvider = applicationLifeCycleProvider;
  }

  @Override
  public PullingManagerImpl get() {
    // Providers are resolved here, not in the constructor, so the dependencies are looked up only
    // when an instance is requested.
    return new PullingManagerImpl(authorizationHandlerProvider.get(), applicationLifeCycleProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same two providers in the same order.
   */
  public static PullingManagerImpl_Factory create(
      Provider<AuthorizationHandler> authorizationHandlerProvider,
      Provider<ApplicationLifeCycleListener> applicationLifeCycleProvider) {
    return new PullingManagerImpl_Factory(authorizationHandlerProvider, applicationLifeCycleProvider);
  }

  public static PullingManagerImpl newInstance(AuthorizationHandler authorizationHandler, ApplicationLifeCycleListener applicationLifeCycle) {
    return new PullingManagerImpl(authorizationHandler, applicationLifeCycle);
  }
}
