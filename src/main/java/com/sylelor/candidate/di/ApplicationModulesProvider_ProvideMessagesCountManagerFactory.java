/*
 * Supplies a MessagesCountUpdateManager, a type from the home navigation package, by calling
 * provideMessagesCountManager on the stored ApplicationModulesProvider. The module method name
 * omits Update, so look up this binding by its return type. Each get() repeats the module call
 * because the factory holds no instance.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideMessagesCountManagerFactory implements Factory<MessagesCountUpdateManager> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideMessagesCountManagerFactory(
      ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public MessagesCountUpdateManager get() {
    return provideMessagesCountManager(module);
  }

  public static ApplicationModulesProvider_ProvideMessagesCountManagerFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideMessagesCountManagerFactory(module);
  }

  /**
   * Throws a NullPointerException when the module gives back null.
   */
  public static MessagesCountUpdateManager provideMessagesCountManager(
      ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideMessagesCountManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
