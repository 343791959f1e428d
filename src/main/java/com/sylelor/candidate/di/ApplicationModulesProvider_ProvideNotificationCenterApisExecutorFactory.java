/*
 * Makes a NotificationCenterApisExecutor available through the Factory interface by delegating to
 * ApplicationModulesProvider. The instance path through get() and the static path end in the same
 * provide method, so the null check applies whichever one a caller uses. The module reference
 * never changes after construction.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.net.notificationcenter.NotificationCenterApisExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideNotificationCenterApisExecutorFactory implements Factory<NotificationCenterApisExecutor> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideNotificationCenterApisExecutorFactory(
      ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public NotificationCenterApisExecutor get() {
    return provideNotificationCenterApisExecutor(module);
  }

  public static ApplicationModulesProvider_ProvideNotificationCenterApisExecutorFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideNotificationCenterApisExecutorFactory(module);
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static NotificationCenterApisExecutor provideNotificationCenterApisExecutor(
      ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideNotificationCenterApisExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
