/*
 * Wraps the module's privadeUserInformationManager method as a Dagger Factory: create ties a
 * factory to one module instance, and get forwards to the static helper.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.user.UserInformationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_PrivadeUserInformationManagerFactory implements Factory<UserInformationManager> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_PrivadeUserInformationManagerFactory(
      ApplicationModulesProvider module) {
    this.module = module;
  }

  @Override
  public UserInformationManager get() {
    return privadeUserInformationManager(module);
  }

  public static ApplicationModulesProvider_PrivadeUserInformationManagerFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_PrivadeUserInformationManagerFactory(module);
  }

  /**
   * Calls the module method directly and passes its result through checkNotNull, which throws a
   * NullPointerException with the given message when the module returns null.
   */
  public static UserInformationManager privadeUserInformationManager(
      ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.privadeUserInformationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
