/*
 * Adapts provideBuildConfigProvider into a Factory of BuildConfigProvider bound to one module
 * instance.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.harriconfig.provider.BuildConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulesProvider_ProvideBuildConfigProviderFactory implements Factory<BuildConfigProvider> {
  private final ApplicationModulesProvider module;

  public ApplicationModulesProvider_ProvideBuildConfigProviderFactory(
      ApplicationModulesProvider module) {
    this.module = module;
  }

  /**
   * Each call goes through the module and so constructs a new BuildConfigProviderImpl; this class
   * holds no built instance.
   */
  @Override
  public BuildConfigProvider get() {
    return provideBuildConfigProvider(module);
  }

  public static ApplicationModulesProvider_ProvideBuildConfigProviderFactory create(
      ApplicationModulesProvider module) {
    return new ApplicationModulesProvider_ProvideBuildConfigProviderFactory(module);
  }

  /**
   * Static so it can be called with just a module; a null return makes checkNotNull throw with the
   * fixed message.
   */
  public static BuildConfigProvider provideBuildConfigProvider(ApplicationModulesProvider instance) {
    return Preconditions.checkNotNull(instance.provideBuildConfigProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
