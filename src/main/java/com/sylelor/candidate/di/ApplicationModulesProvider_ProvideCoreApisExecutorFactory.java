/*
 * Supplies a CoreApisExecutor by asking the wrapped ApplicationModulesProvider for one on every
 * get() call, with no caching in this class. The static create method and the constructor build
 * the same factory, and the static provide method lets a caller skip the factory object entirely.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideCoreApisExecutorFactory implements Factory<CoreApisExecutor> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideCoreApisExecutorFactory(ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public CoreApisExecutor get() {
    return provideCoreApisExecutor(module);
  }

  public static ApplicationModulesProvider_ProvideCoreApisExecutorFactory create(ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideCoreApisExecutorFactory(module);
  }

  /**
   * Throws a NullPointerException carrying the given message if the module method returns null, so
   * consumers never receive null.
   */
  public static CoreApisExecutor provideCoreApisExecutor(ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideCoreApisExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
