/*
 * Sets every dependency field of a LandingPageActivity from a fixed set of twelve providers, one
 * provider for each field. The providers are taken once, when the injector is constructed through
 * the constructor or create. After that, each injectMembers call asks each provider for a value
 * and writes it straight into the activity's field of the same type. The static inject helpers do
 * the single-field writes, so code that already holds a value can set one field without going
 * through a provider.
 */
package com.sylelor.candidate.launcher;

import com.sylelor.candidate.di.analytics.AnalyticsTracker;
import com.sylelor.candidate.di.appconfig.AppConfigManager;
import com.sylelor.candidate.di.appconfig.checkforupdate.CheckForUpdateHelper;
import com.sylelor.candidate.di.appconfig.maintenance.MaintenanceHelper;
import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.domains.DomainsManager;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutor;
import com.sylelor.candidate.di.net.version.VersionApisExecutor;
import com.sylelor.candidate.di.preferences.ApplicationPreferences;
import com.sylelor.candidate.di.user.UserInformationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Silences unchecked and raw-type warnings for the generic Provider and MembersInjector uses in
 * this class.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class LandingPageActivity_MembersInjector implements MembersInjector<LandingPageActivity> {
    // Each provider field is read on every injectMembers call, so whether two activities share an
    // instance depends only on how that provider is bound, not on this class.
    private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;
    private final Provider<VersionApisExecutor> mVersionApisExecutorProvider;
    private final Provider<UserInformationManager> mUserInformationManagerProvider;
    private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;
    private final Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider;
    private final Provider<AuthorizationHandler> mAuthorizationHandlerProvider;
    private final Provider<ApplicationPreferences> mApplicationPreferencesProvider;
    private final Provider<DomainsManager> mDomainsManagerProvider;
    private final Provider<AppConfigManager> mAppConfigManagerProvider;
    private final Provider<CheckForUpdateHelper> mCheckForUpdateHelperProvider;
    private final Provider<MaintenanceHelper> mMaintenanceHelperProvider;
    private final Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider;

    // Stores the providers as given, without null checks; a null provider only fails later, with a
    // NullPointerException, when injectMembers calls get on it.
    public LandingPageActivity_MembersInjector(
            Provider<CoreApisExecutor> mCoreApisExecutorProvider,
            Provider<VersionApisExecutor> mVersionApisExecutorProvider,
            Provider<UserInformationManager> mUserInformationManagerProvider,
            Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
            Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider,
            Provider<AuthorizationHandler> mAuthorizationHandlerProvider,
            Provider<ApplicationPreferences> mApplicationPreferencesProvider,
            Provider<DomainsManager> mDomainsManagerProvider,
            Provider<AppConfigManager> mAppConfigManagerProvider,
            Provider<CheckForUpdateHelper> mCheckForUpdateHelperProvider,
            Provider<MaintenanceHelper> mMaintenanceHelperProvider,
            Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider) {
        this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
        this.mVersionApisExecutorProvider = mVersionApisExecutorProvider;
        this.mUserInformationManagerProvider = mUserInformationManagerProvider;
        this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
        this.mApplicationLifeCycleListenerProvider = mApplicationLifeCycleListenerProvider;
        this.mAuthorizationHandlerProvider = mAuthorizationHandlerProvider;
        this.mApplicationPreferencesProvider = mApplicationPreferencesProvider;
        this.mDomainsManagerProvider = mDomainsManagerProvider;
        this.mAppConfigManagerProvider = mAppConfigManagerProvider;
        this.mCheckForUpdateHelperProvider = mCheckForUpdateHelperProvider;
        this.mMaintenanceHelperProvider = mMaintenanceHelperProvider;
        this.mCoreReaderApisExecutorProvider = mCoreReaderApisExecutorProvider;
    }

    // Static factory that forwards its arguments in the same order to the constructor; every
    // parameter has a distinct type, so passing two providers in swapped positions is a compile
    // error rather than a silent mix-up.
    public static MembersInjector<LandingPageActivity> create(
            Provider<CoreApisExecutor> mCoreApisExecutorProvider,
            Provider<VersionApisExecutor> mVersionApisExecutorProvider,
            Provider<UserInformationManager> mUserInformationManagerProvider,
            Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
            Provider<ApplicationLifeCycleListener> mApplicationLifeCycleListenerProvider,
            Provider<AuthorizationHandler> mAuthorizationHandlerProvider,
            Provider<ApplicationPreferences> mApplicationPreferencesProvider,
            Provider<DomainsManager> mDomainsManagerProvider,
            Provider<AppConfigManager> mAppConfigManagerProvider,
            Provider<CheckForUpdateHelper> mCheckForUpdateHelperProvider,
            Provider<MaintenanceHelper> mMaintenanceHelperProvider,
            Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider) {
        return new LandingPageActivity_MembersInjector(
                mCoreApisExecutorProvider,
                mVersionApisExecutorProvider,
                mUserInformationManagerProvider,
                mAnalyticsTrackerProvider,
                mApplicationLifeCycleListenerProvider,
                mAuthorizationHandlerProvider,
                mApplicationPreferencesProvider,
                mDomainsManagerProvider,
                mAppConfigManagerProvider,
                mCheckForUpdateHelperProvider,
                mMaintenanceHelperProvider,
                mCoreReaderApisExecutorProvider);
    }

    // Calls get on each provider exactly once, in declaration order, and assigns the result before
    // moving to the next; if a provider throws part-way, the fields before it are already set and
    // the ones after it stay at their previous values. A null instance fails at the first field
    // write, after the first provider has already been queried.
    @Override
    public void injectMembers(LandingPageActivity instance) {
        // The value is fetched from the provider before the helper runs, so any work the provider
        // does happens even if the assignment then fails.
        injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
        injectMVersionApisExecutor(instance, mVersionApisExecutorProvider.get());
        injectMUserInformationManager(instance, mUserInformationManagerProvider.get());
        injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
        injectMApplicationLifeCycleListener(instance, mApplicationLifeCycleListenerProvider.get());
        injectMAuthorizationHandler(instance, mAuthorizationHandlerProvider.get());
        injectMApplicationPreferences(instance, mApplicationPreferencesProvider.get());
        injectMDomainsManager(instance, mDomainsManagerProvider.get());
        injectMAppConfigManager(instance, mAppConfigManagerProvider.get());
        injectMCheckForUpdateHelper(instance, mCheckForUpdateHelperProvider.get());
        injectMMaintenanceHelper(instance, mMaintenanceHelperProvider.get());
        injectMCoreReaderApisExecutor(instance, mCoreReaderApisExecutorProvider.get());
    }

    // Writes the field directly, so LandingPageActivity must keep mCoreApisExecutor non-private
    // and in this package; making it private breaks this assignment.
    public static void injectMCoreApisExecutor(LandingPageActivity instance,
            CoreApisExecutor mCoreApisExecutor) {
        instance.mCoreApisExecutor = mCoreApisExecutor;
    }

    // Same direct-write rule as above; no check is made on the value, so null is stored as given.
    public static void injectMVersionApisExecutor(LandingPageActivity instance,
            VersionApisExecutor mVersionApisExecutor) {
        instance.mVersionApisExecutor = mVersionApisExecutor;
    }

    public static void injectMUserInformationManager(LandingPageActivity instance,
            UserInformationManager mUserInformationManager) {
        instance.mUserInformationManager = mUserInformationManager;
    }

    public static void injectMAnalyticsTracker(LandingPageActivity instance,
            AnalyticsTracker mAnalyticsTracker) {
        instance.mAnalyticsTracker = mAnalyticsTracker;
    }

    // Stores the listener on the activity only; nothing here registers it with any lifecycle
    // source.
    public static void injectMApplicationLifeCycleListener(LandingPageActivity instance,
            ApplicationLifeCycleListener mApplicationLifeCycleListener) {
        instance.mApplicationLifeCycleListener = mApplicationLifeCycleListener;
    }

    public static void injectMAuthorizationHandler(LandingPageActivity instance,
            AuthorizationHandler mAuthorizationHandler) {
        instance.mAuthorizationHandler = mAuthorizationHandler;
    }

    public static void injectMApplicationPreferences(LandingPageActivity instance,
            ApplicationPreferences mApplicationPreferences) {
        instance.mApplicationPreferences = mApplicationPreferences;
    }

    public static void injectMDomainsManager(LandingPageActivity instance,
            DomainsManager mDomainsManager) {
        instance.mDomainsManager = mDomainsManager;
    }

    public static void injectMAppConfigManager(LandingPageActivity instance,
            AppConfigManager mAppConfigManager) {
        instance.mAppConfigManager = mAppConfigManager;
    }

    public static void injectMCheckForUpdateHelper(LandingPageActivity instance,
            CheckForUpdateHelper mCheckForUpdateHelper) {
        instance.mCheckForUpdateHelper = mCheckForUpdateHelper;
    }

    public static void injectMMaintenanceHelper(LandingPageActivity instance,
            MaintenanceHelper mMaintenanceHelper) {
        instance.mMaintenanceHelper = mMaintenanceHelper;
    }

    // The last field set by injectMembers, so if any earlier provider throws, this field keeps its
    // previous value.
    public static void injectMCoreReaderApisExecutor(LandingPageActivity instance,
            CoreReaderApisExecutor mCoreReaderApisExecutor) {
        instance.mCoreReaderApisExecutor = mCoreReaderApisExecutor;
    }
}
