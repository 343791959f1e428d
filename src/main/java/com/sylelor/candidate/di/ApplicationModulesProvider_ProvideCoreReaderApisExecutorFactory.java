/*
 * Hands out a CoreReaderApisExecutor taken from ApplicationModulesProvider, routing get() through
 * the static provide method so both paths apply the same null check. The factory keeps only the
 * module reference, so each get() calls the module method again, and any sharing of instances is
 * decided by that method.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideCoreReaderApisExecutorFactory implements Factory<CoreReaderApisExecutor> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideCoreReaderApisExecutorFactory(ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public CoreReaderApisExecutor get() {
    return provideCoreReaderApisExecutor(module);
  }

  public static ApplicationModulesProvider_ProvideCoreReaderApisExecutorFactory create(ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideCoreReaderApisExecutorFactory(module);
  }

  /**
   * A null result from the module fails fast here with a NullPointerException instead of being
   * injected.
   */
  public static CoreReaderApisExecutor provideCoreReaderApisExecutor(ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideCoreReaderApisExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
