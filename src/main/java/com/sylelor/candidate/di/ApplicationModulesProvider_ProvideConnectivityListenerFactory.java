/*
 * Supplies ConnectivityListener values for Dagger from two inputs kept from creation: the module
 * and a Provider of ConnectivityListenerImpl. On each get it obtains one implementation from that
 * provider and hands it to the module, which returns the same object typed as the interface.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.di.net.connectivity.ConnectivityListener;
import com.sylelor.candidate.di.net.connectivity.ConnectivityListenerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModulesProvider_ProvideConnectivityListenerFactory implements Factory<ConnectivityListener> {
  private final ApplicationModulesProvider module;

  /**
   * Not read until get runs, so the implementation is obtained once for every request rather than
   * once at construction.
   */
  private final Provider<ConnectivityListenerImpl> connectivityListenerImplProvider;

  public ApplicationModulesProvider_ProvideConnectivityListenerFactory(
      ApplicationModulesProvider module,
      Provider<ConnectivityListenerImpl> connectivityListenerImplProvider) {
    this.module = module;
    this.connectivityListenerImplProvider = connectivityListenerImplProvider;
  }

  @Override
  public ConnectivityListener get() {
    // The provider is called before the module method, since the module only receives the finished
    // implementation.
    return provideConnectivityListener(module, connectivityListenerImplProvider.get());
  }

  public static ApplicationModulesProvider_ProvideConnectivityListenerFactory create(
      ApplicationModulesProvider module,
      Provider<ConnectivityListenerImpl> connectivityListenerImplProvider) {
    return new ApplicationModulesProvider_ProvideConnectivityListenerFactory(module, connectivityListenerImplProvider);
  }

  /**
   * Runs the binding with an implementation already in hand; a null from the module is turned into
   * a NullPointerException.
   */
  public static ConnectivityListener provideConnectivityListener(ApplicationModulesProvider instance,
      ConnectivityListenerImpl connectivityListenerImpl) {
    return Preconditions.checkNotNull(instance.provideConnectivityListener(connectivityListenerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
