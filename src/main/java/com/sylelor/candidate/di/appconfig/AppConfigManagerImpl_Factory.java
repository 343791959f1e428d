/*
 * Builds AppConfigManagerImpl objects from eight Providers, one for each constructor dependency.
 * The constructor, or the static create, stores the providers. get then pulls one value from each
 * provider and passes them in a fixed order to the AppConfigManagerImpl constructor. newInstance
 * skips providers entirely and takes dependencies that are already resolved. The factory keeps no
 * state other than the providers.
 */
package com.sylelor.candidate.di.appconfig;

import com.sylelor.candidate.di.appconfig.checkforupdate.CheckForUpdateHelper;
import com.sylelor.candidate.di.appconfig.maintenance.MaintenanceHelper;
import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.domains.DomainsManager;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;
import com.sylelor.candidate.di.net.connectivity.ConnectivityListener;
import com.sylelor.candidate.di.net.pulling.PullingManager;
import com.sylelor.candidate.di.net.version.VersionApisExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigManagerImpl_Factory implements Factory<AppConfigManagerImpl> {
  /**
   * Providers are stored unresolved: nothing is fetched until get runs, so creating the factory
   * creates no dependencies.
   */
  private final Provider<PullingManager> pullingManagerProvider;

  private final Provider<VersionApisExecutor> versionApisExecutorProvider;

  /**
   * Its value is passed as the ApplicationLifeCycleListener argument, third in the constructor
   * call.
   */
  private final Provider<ApplicationLifeCycleListener> applicationLifeCycleProvider;

  private final Provider<DomainsManager> domainsManagerProvider;

  private final Provider<AuthorizationHandler> authHandlerProvider;

  private final Provider<CheckForUpdateHelper> checkForUpdateHelperProvider;

  private final Provider<MaintenanceHelper> maintenanceHelperProvider;

  private final Provider<ConnectivityListener> connectivityListenerProvider;

  /**
   * Stores each provider in the field of matching type without null checks, so a null provider
   * fails only when get calls it.
   */
  public AppConfigManagerImpl_Factory(
      Provider<PullingManager> pullingManagerProvider,
      Provider<VersionApisExecutor> versionApisExecutorProvider,
      Provider<ApplicationLifeCycleListener> applicationLifeCycleProvider,
      Provider<DomainsManager> domainsManagerProvider,
      Provider<AuthorizationHandler> authHandlerProvider,
      Provider<CheckForUpdateHelper> checkForUpdateHelperProvider,
      Provider<MaintenanceHelper> maintenanceHelperProvider,
      Provider<ConnectivityListener> connectivityListenerProvider) {
    this.pullingManagerProvider = pullingManagerProvider;
    this.versionApisExecutorProvider = versionApisExecutorProvider;
    this.applicationLifeCycleProvider = applicationLifeCycleProvider;
    this.domainsManagerProvider = domainsManagerProvider;
    this.authHandlerProvider = authHandlerProvider;
    this.checkForUpdateHelperProvider = checkForUpdateHelperProvider;
    this.maintenanceHelperProvider = maintenanceHelperProvider;
    this.connectivityListenerProvider = connectivityListenerProvider;
  }

  @Override
  public AppConfigManagerImpl get() {
    // Every call builds a new AppConfigManagerImpl and calls get once on each of the eight
    // providers, from pullingManager through connectivityListener. The order follows the
    // constructor's parameters, and because all eight types differ, a misordered argument would
    // not compile.
    return new AppConfigManagerImpl(
        pullingManagerProvider.get(),
        versionApisExecutorProvider.get(),
        applicationLifeCycleProvider.get(),
        domainsManagerProvider.get(),
        authHandlerProvider.get(),
        checkForUpdateHelperProvider.get(),
        maintenanceHelperProvider.get(),
        connectivityListenerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it returns a factory holding the same eight providers.
   */
  public static AppConfigManagerImpl_Factory create(
      Provider<PullingManager> pullingManagerProvider,
      Provider<VersionApisExecutor> versionApisExecutorProvider,
      Provider<ApplicationLifeCycleListener> applicationLifeCycleProvider,
      Provider<DomainsManager> domainsManagerProvider,
      Provider<AuthorizationHandler> authHandlerProvider,
      Provider<CheckForUpdateHelper> checkForUpdateHelperProvider,
      Provider<MaintenanceHelper> maintenanceHelperProvider,
      Provider<ConnectivityListener> connectivityListenerProvider) {
    return new AppConfigManagerImpl_Factory(
        pullingManagerProvider,
        versionApisExecutorProvider,
        applicationLifeCycleProvider,
        domainsManagerProvider,
        authHandlerProvider,
        checkForUpdateHelperProvider,
        maintenanceHelperProvider,
        connectivityListenerProvider);
  }

  /**
   * Builds directly from the supplied dependencies without any provider and, like get, returns a
   * new object on each call.
   */
  public static AppConfigManagerImpl newInstance(
      PullingManager pullingManager,
      VersionApisExecutor versionApisExecutor,
      ApplicationLifeCycleListener applicationLifeCycleListener,
      DomainsManager domainsManager,
      AuthorizationHandler authHandler,
      CheckForUpdateHelper checkForUpdateHelper,
      MaintenanceHelper maintenanceHelper,
      ConnectivityListener connectivityListener) {
    return new AppConfigManagerImpl(
        pullingManager,
        versionApisExecutor,
        applicationLifeCycleListener,
        domainsManager,
        authHandler,
        checkForUpdateHelper,
        maintenanceHelper,
        connectivityListener);
  }
}
