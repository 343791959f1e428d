/*
 * Supplies the app's application-wide services to Dagger: each @Provides method builds or hands
 * back one object, and a component that includes this module calls the matching method when
 * something asks for that type. The module is created once with a Context, keeps it in a field and
 * passes that same object to most of the constructors below. Every method carries @Singleton, so a
 * singleton-scoped component keeps the first result of each and reuses it. The last six methods
 * construct nothing; they receive an implementation object that Dagger builds and return it typed
 * as its interface.
 */
package com.sylelor.candidate.di;

import android.content.Context;

import com.sylelor.candidate.di.account.AccountManager;
import com.sylelor.candidate.di.account.AccountManagerImpl;
import com.sylelor.candidate.di.analytics.AnalyticsTracker;
import com.sylelor.candidate.di.analytics.AnalyticsTrackerImpl;
import com.sylelor.candidate.di.appconfig.AppConfigManager;
import com.sylelor.candidate.di.appconfig.AppConfigManagerImpl;
import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.auth.AuthorizationHandlerImpl;
import com.sylelor.candidate.di.auth.LoginManager;
import com.sylelor.candidate.di.auth.LoginManagerImpl;
import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManager;
import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManagerImpl;
import com.sylelor.candidate.di.auth.amplify.TokenProvider;
import com.sylelor.candidate.di.auth.amplify.TokenProviderImpl;
import com.sylelor.candidate.di.domains.DomainsManager;
import com.sylelor.candidate.di.domains.DomainsManagerImpl;
import com.sylelor.candidate.di.fcm.FCMTokenManager;
import com.sylelor.candidate.di.fcm.FCMTokenManagerImpl;
import com.sylelor.candidate.di.firebase.FirebaseInitializer;
import com.sylelor.candidate.di.firebase.FirebaseInitializerImpl;
import com.sylelor.candidate.di.harriconfig.provider.BuildConfigProvider;
import com.sylelor.candidate.di.harriconfig.provider.BuildConfigProviderImpl;
import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.jobs.PassedJobsManagerImpl;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListenerImpl;
import com.sylelor.candidate.di.net.authenticators.TokenAuthenticator;
import com.sylelor.candidate.di.net.connectivity.ConnectivityListener;
import com.sylelor.candidate.di.net.connectivity.ConnectivityListenerImpl;
import com.sylelor.candidate.di.net.cookies.SylelorCookiesManager;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.core.CoreApisExecutorImpl;
import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutor;
import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutorImpl;
import com.sylelor.candidate.di.net.external.ExternalIntegrationApisExecutor;
import com.sylelor.candidate.di.net.external.ExternalIntegrationApisExecutorImpl;
import com.sylelor.candidate.di.net.harritracker.SylelorTrackerApisExecutor;
import com.sylelor.candidate.di.net.harritracker.SylelorTrackerApisExecutorImpl;
import com.sylelor.candidate.di.net.media.MediaApisExecutor;
import com.sylelor.candidate.di.net.media.MediaApisExecutorImpl;
import com.sylelor.candidate.di.net.notificationcenter.NotificationCenterApisExecutor;
import com.sylelor.candidate.di.net.notificationcenter.NotificationCenterApisExecutorImpl;
import com.sylelor.candidate.di.net.pulling.PullingManager;
import com.sylelor.candidate.di.net.pulling.PullingManagerImpl;
import com.sylelor.candidate.di.net.talentpool.TalentPoolApisExecutor;
import com.sylelor.candidate.di.net.talentpool.TalentPoolApisExecutorImpl;
import com.sylelor.candidate.di.net.userauth.SecondaryAuthenticationApisExecutor;
import com.sylelor.candidate.di.net.userauth.SecondaryAuthenticationApisExecutorImpl;
import com.sylelor.candidate.di.net.version.VersionApisExecutor;
import com.sylelor.candidate.di.net.version.VersionApisExecutorImpl;
import com.sylelor.candidate.di.photos.InitialsManager;
import com.sylelor.candidate.di.photos.InitialsManagerImpl;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.di.photos.PhotosManagerImpl;
import com.sylelor.candidate.di.preferences.ApplicationPreferences;
import com.sylelor.candidate.di.preferences.ApplicationPreferencesImpl;
import com.sylelor.candidate.di.servertime.ServerTimeManager;
import com.sylelor.candidate.di.servertime.ServerTimeManagerImpl;
import com.sylelor.candidate.di.slack.SlackLogger;
import com.sylelor.candidate.di.slack.SlackLoggerImpl;
import com.sylelor.candidate.di.talentpool.TalentPoolManager;
import com.sylelor.candidate.di.talentpool.TalentPoolManagerImpl;
import com.sylelor.candidate.di.user.UserInformationManager;
import com.sylelor.candidate.di.user.UserInformationManagerImpl;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManagerImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModulesProvider {
    /**
     * The module's only state; it is set once and never replaced, so every service below that
     * takes a Context receives this same object.
     */
    private final Context mContext;

    /**
     * Stores the argument without checking it; a null Context is accepted here and first fails
     * when provideContext's factory rejects a null return value.
     */
    public ApplicationModulesProvider(Context context) {
        mContext = context;
    }

    /**
     * Lets any injected class request a Context from the graph; the result is the object given to
     * the constructor, not a new or derived one.
     */
    @Provides
    @Singleton
    Context provideContext() {
        return mContext;
    }

    /**
     * SylelorCookiesManager is a concrete class bound to itself rather than to an interface, so
     * consumers inject SylelorCookiesManager directly and, under the singleton scope, share one
     * instance.
     */
    @Singleton
    @Provides
    SylelorCookiesManager provideSylelorCookiesManager() {
        return new SylelorCookiesManager(mContext);
    }

    @Singleton
    @Provides
    ApplicationPreferences provideApplicationPreferences() {
        return new ApplicationPreferencesImpl(mContext);
    }

    @Singleton
    @Provides
    AuthorizationHandler provideAuthorizationHandler() {
        return new AuthorizationHandlerImpl(mContext);
    }

    @Singleton
    @Provides
    CoreApisExecutor provideCoreApisExecutor() {
        return new CoreApisExecutorImpl(mContext);
    }

    @Singleton
    @Provides
    VersionApisExecutor provideVersionApisExecutor() {
        return new VersionApisExecutorImpl(mContext);
    }

    @Singleton
    @Provides
    BuildConfigProvider provideBuildConfigProvider() {
        return new BuildConfigProviderImpl(mContext);
    }

    @Singleton
    @Provides
    FirebaseInitializer provideFirebaseInitializer() {
        return new FirebaseInitializerImpl(mContext);
    }

    @Singleton
    @Provides
    MediaApisExecutor provideMediaApisExecutor() {
        return new MediaApisExecutorImpl(mContext);
    }

    @Singleton
    @Provides
    InitialsManager provideInitialsManagerModule() {
        return new InitialsManagerImpl(mContext);
    }

    @Singleton
    @Provides
    PhotosManager provideIUserProfilePhotoManager() {
        return new PhotosManagerImpl(mContext);
    }

    @Singleton
    @Provides
    SlackLogger provideSlackLogger() {
        return new SlackLoggerImpl(mContext);
    }

    @Singleton
    @Provides
    AnalyticsTracker provideAnalyticsTracker() {
        return new AnalyticsTrackerImpl(mContext);
    }

    /**
     * Built with no arguments, so FCMTokenManagerImpl gets nothing from the module's Context.
     */
    @Singleton
    @Provides
    FCMTokenManager provideGCMTokenManager() {
        return new FCMTokenManagerImpl();
    }

    /**
     * The method is named privadeUserInformationManager, and
     * ApplicationModulesProvider_PrivadeUserInformationManagerFactory calls it by that exact name,
     * so a rename has to be matched there.
     */
    @Singleton
    @Provides
    UserInformationManager privadeUserInformationManager() {
        return new UserInformationManagerImpl(mContext);
    }

    @Singleton
    @Provides
    DomainsManager provideDomainsManager() {
        return new DomainsManagerImpl(mContext);
    }

    @Singleton
    @Provides
    PassedJobsManager providePassedJobsManager() {
        return new PassedJobsManagerImpl(mContext);
    }

    @Singleton
    @Provides
    MessagesCountUpdateManager provideMessagesCountManager() {
        return new MessagesCountUpdateManagerImpl(mContext);
    }

    @Singleton
    @Provides
    NotificationCenterApisExecutor provideNotificationCenterApisExecutor() {
        return new NotificationCenterApisExecutorImpl(mContext);
    }

    /**
     * Built with no arguments; Dagger matches on the return type, so consumers request
     * ApplicationLifeCycleListener whatever this method is called.
     */
    @Singleton
    @Provides
    ApplicationLifeCycleListener provideActivityLifeCycleListener() {
        return new ApplicationLifeCycleListenerImpl();
    }

    @Singleton
    @Provides
    AmplifyAuthManager provideAmplifyAuthManager() {
        return new AmplifyAuthManagerImpl(mContext);
    }

    @Singleton
    @Provides
    TokenProvider provideTokenProvider() {
        return new TokenProviderImpl();
    }

    /**
     * Another concrete class bound to itself: injection points ask for TokenAuthenticator and,
     * under the singleton scope, share the instance built here.
     */
    @Singleton
    @Provides
    TokenAuthenticator provideTokenAuthenticator() {
        return new TokenAuthenticator(mContext);
    }

    @Singleton
    @Provides
    LoginManager provideLoginManager() {
        return new LoginManagerImpl(mContext);
    }

    @Singleton
    @Provides
    ExternalIntegrationApisExecutor provideExternalIntegrationApisExecutor() {
        return new ExternalIntegrationApisExecutorImpl(mContext);
    }

    @Singleton
    @Provides
    CoreReaderApisExecutor provideCoreReaderApisExecutor() {
        return new CoreReaderApisExecutorImpl(mContext);
    }

    @Singleton
    @Provides
    SecondaryAuthenticationApisExecutor provideUsersSecondaryAuthenticationLambdaApisExecutor() {
        return new SecondaryAuthenticationApisExecutorImpl(mContext);
    }

    @Singleton
    @Provides
    AccountManager provideAccountManager() {
        return new AccountManagerImpl(mContext);
    }

    @Singleton
    @Provides
    SylelorTrackerApisExecutor provideSylelorTrackerApisExecutor() {
        return new SylelorTrackerApisExecutorImpl(mContext);
    }

    /**
     * Dagger constructs the AppConfigManagerImpl argument and resolves its dependencies; this
     * method only returns that same object typed as AppConfigManager, without using the module
     * Context.
     */
    @Provides
    @Singleton
    AppConfigManager provideAppConfigManager(AppConfigManagerImpl appConfigManagerImpl) {
        return appConfigManagerImpl;
    }

    /**
     * Returns the injected ConnectivityListenerImpl unchanged, so requests for
     * ConnectivityListener receive whatever object Dagger built for the parameter.
     */
    @Singleton
    @Provides
    ConnectivityListener provideConnectivityListener(ConnectivityListenerImpl connectivityListenerImpl) {
        return connectivityListenerImpl;
    }

    /**
     * Same pattern: PullingManager is bound to the injected PullingManagerImpl without creating
     * anything here.
     */
    @Provides
    @Singleton
    PullingManager providePullingManager(PullingManagerImpl pullingManagerImpl) {
        return pullingManagerImpl;
    }

    @Singleton
    @Provides
    ServerTimeManager provideServerTimeManager(ServerTimeManagerImpl serverTimeManagerImpl) {
        return serverTimeManagerImpl;
    }

    /**
     * Unlike the earlier API executors, this one is not built with the module Context; Dagger
     * supplies the implementation and this method exposes it as the interface.
     */
    @Provides
    @Singleton
    TalentPoolApisExecutor provideTalentPoolApiExecutor(TalentPoolApisExecutorImpl talentPoolApisExecutor) {
        return talentPoolApisExecutor;
    }

    @Provides
    @Singleton
    TalentPoolManager provideTalentPoolManager(TalentPoolManagerImpl talentPoolManager) {
        return talentPoolManager;
    }
}
