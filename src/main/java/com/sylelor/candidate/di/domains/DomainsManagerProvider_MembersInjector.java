/*
 * Dagger members injector that sets DomainsManagerProvider.mDomainsManager from a Provider.
 */
package com.sylelor.candidate.di.domains;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DomainsManagerProvider_MembersInjector implements MembersInjector<DomainsManagerProvider> {
  private final Provider<DomainsManager> mDomainsManagerProvider;

  public DomainsManagerProvider_MembersInjector(
      Provider<DomainsManager> mDomainsManagerProvider) {
    this.mDomainsManagerProvider = mDomainsManagerProvider;
  }

  public static MembersInjector<DomainsManagerProvider> create(
      Provider<DomainsManager> mDomainsManagerProvider) {
    return new DomainsManagerProvider_MembersInjector(mDomainsManagerProvider);
  }

  @Override
  public void injectMembers(DomainsManagerProvider instance) {
    // Calls get() on the provider for each injection, so whether instances are shared depends on
    // how that provider is scoped.
    injectMDomainsManager(instance, mDomainsManagerProvider.get());
  }

  /**
   * Assigns the field directly, which requires mDomainsManager to stay non-private; the static
   * form lets a caller inject an instance it has already obtained.
   */
  public static void injectMDomainsManager(DomainsManagerProvider instance,
      DomainsManager mDomainsManager) {
    instance.mDomainsManager = mDomainsManager;
  }
}
