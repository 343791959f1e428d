/*
 * Adapts the module's provideActivityLifeCycleListener method into a Factory of
 * ApplicationLifeCycleListener, with one module instance fixed at creation.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideActivityLifeCycleListenerFactory implements Factory<ApplicationLifeCycleListener> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideActivityLifeCycleListenerFactory(
      ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public ApplicationLifeCycleListener get() {
    return provideActivityLifeCycleListener(module);
  }

  /**
   * Static creation method equivalent to the constructor; either way the factory only stores the
   * module reference.
   */
  public static ApplicationModulesProvider_ProvideActivityLifeCycleListenerFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideActivityLifeCycleListenerFactory(module);
  }

  /**
   * A null result from the module is turned into a NullPointerException here instead of being
   * handed to the requesting class.
   */
  public static ApplicationLifeCycleListener provideActivityLifeCycleListener(
      ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideActivityLifeCycleListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
