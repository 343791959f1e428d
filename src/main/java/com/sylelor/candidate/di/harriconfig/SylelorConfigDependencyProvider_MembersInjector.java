/*
 * Dagger members injector that sets the buildConfigProvider field on an existing
 * SylelorConfigDependencyProvider. It takes the value from its provider each time injectMembers
 * runs, and the static helper assigns a value the caller supplies.
 */
package com.sylelor.candidate.di.harriconfig;

import com.sylelor.candidate.di.harriconfig.provider.BuildConfigProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SylelorConfigDependencyProvider_MembersInjector implements MembersInjector<SylelorConfigDependencyProvider> {
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public SylelorConfigDependencyProvider_MembersInjector(
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.buildConfigProvider = buildConfigProvider;
  }

  public static MembersInjector<SylelorConfigDependencyProvider> create(
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new SylelorConfigDependencyProvider_MembersInjector(buildConfigProvider);
  }

  @Override
  public void injectMembers(SylelorConfigDependencyProvider instance) {
    // Calls get on the provider once per injection, so each instance receives whatever that
    // binding yields, shared or fresh.
    injectBuildConfigProvider(instance, buildConfigProvider.get());
  }

  public static void injectBuildConfigProvider(SylelorConfigDependencyProvider instance,
      BuildConfigProvider buildConfigProvider) {
    // Direct assignment, so the field must be visible from this package.
    instance.buildConfigProvider = buildConfigProvider;
  }
}
