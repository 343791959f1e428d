/*
 * Returns a PassedJobsManager produced by ApplicationModulesProvider.providePassedJobsManager each
 * time get() is called. The factory holds no state other than the module, so it behaves the same
 * whether it was built with the constructor or with create.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.jobs.PassedJobsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvidePassedJobsManagerFactory implements Factory<PassedJobsManager> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvidePassedJobsManagerFactory(
      ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public PassedJobsManager get() {
    return providePassedJobsManager(module);
  }

  public static ApplicationModulesProvider_ProvidePassedJobsManagerFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvidePassedJobsManagerFactory(module);
  }

  /**
   * Null from the module is rejected with a NullPointerException.
   */
  public static PassedJobsManager providePassedJobsManager(ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.providePassedJobsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
