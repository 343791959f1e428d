/*
 * Builds and holds the application's shared object graph from one ApplicationModulesProvider
 * handed in through the Builder. The constructor runs initialize, which turns that module into
 * Provider fields; most are wrapped in DoubleCheck, so each of those yields one instance per
 * component, created on its first get(). Each public inject overload passes its target to a
 * private helper, which reads values from those providers and writes them into the target through
 * the matching _MembersInjector setters. The first inject call that touches a binding therefore
 * decides when that object is built. A ViewModelFactory gets a map from four ViewModel classes to
 * their providers, so screens can fetch view models by class.
 */
package com.sylelor.candidate.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.sylelor.candidate.config.SylelorConfigSwitcherViewModel;
import com.sylelor.candidate.config.SylelorConfigSwitcherViewModel_Factory;
import com.sylelor.candidate.context.DefaultExceptionHandler;
import com.sylelor.candidate.context.DefaultExceptionHandler_MembersInjector;
import com.sylelor.candidate.context.SylelorApplication;
import com.sylelor.candidate.di.account.AccountManager;
import com.sylelor.candidate.di.account.AccountManagerImpl;
import com.sylelor.candidate.di.account.AccountManagerImpl_MembersInjector;
import com.sylelor.candidate.di.analytics.AnalyticsTracker;
import com.sylelor.candidate.di.analytics.AnalyticsTrackerImpl;
import com.sylelor.candidate.di.analytics.AnalyticsTrackerImpl_MembersInjector;
import com.sylelor.candidate.di.appconfig.AppConfigManager;
import com.sylelor.candidate.di.appconfig.AppConfigManagerImpl;
import com.sylelor.candidate.di.appconfig.AppConfigManagerImpl_Factory;
import com.sylelor.candidate.di.appconfig.cache.CacheRehydration;
import com.sylelor.candidate.di.appconfig.cache.CacheRehydration_Factory;
import com.sylelor.candidate.di.appconfig.checkforupdate.CheckForUpdateHelper;
import com.sylelor.candidate.di.appconfig.checkforupdate.CheckForUpdateHelper_Factory;
import com.sylelor.candidate.di.appconfig.maintenance.MaintenanceHelper;
import com.sylelor.candidate.di.appconfig.maintenance.MaintenanceHelper_Factory;
import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.auth.AuthorizationHandlerImpl;
import com.sylelor.candidate.di.auth.AuthorizationHandlerImpl_MembersInjector;
import com.sylelor.candidate.di.auth.LoginManager;
import com.sylelor.candidate.di.auth.LoginManagerImpl;
import com.sylelor.candidate.di.auth.LoginManagerImpl_MembersInjector;
import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManager;
import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManagerImpl;
import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManagerImpl_MembersInjector;
import com.sylelor.candidate.di.auth.amplify.TokenProvider;
import com.sylelor.candidate.di.domains.DomainsManager;
import com.sylelor.candidate.di.domains.DomainsManagerProvider;
import com.sylelor.candidate.di.domains.DomainsManagerProvider_MembersInjector;
import com.sylelor.candidate.di.fcm.FCMTokenManager;
import com.sylelor.candidate.di.firebase.FirebaseInitializer;
import com.sylelor.candidate.di.firebase.FirebaseInitializerProvider;
import com.sylelor.candidate.di.firebase.FirebaseInitializerProvider_MembersInjector;
import com.sylelor.candidate.di.ixreno.IxrenoClient;
import com.sylelor.candidate.di.ixreno.IxrenoClient_Factory;
import com.sylelor.candidate.di.harriconfig.SylelorConfigDependencyProvider;
import com.sylelor.candidate.di.harriconfig.SylelorConfigDependencyProvider_MembersInjector;
import com.sylelor.candidate.di.harriconfig.provider.BuildConfigProvider;
import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.jobs.PassedJobsManagerImpl;
import com.sylelor.candidate.di.jobs.PassedJobsManagerImpl_MembersInjector;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;
import com.sylelor.candidate.di.net.ApiInterceptor;
import com.sylelor.candidate.di.net.ApiInterceptor_MembersInjector;
import com.sylelor.candidate.di.net.ApisHeadersInterceptor;
import com.sylelor.candidate.di.net.ApisHeadersInterceptor_MembersInjector;
import com.sylelor.candidate.di.net.AuthorizationHandlerProvider;
import com.sylelor.candidate.di.net.AuthorizationHandlerProvider_MembersInjector;
import com.sylelor.candidate.di.net.LegacyApiErrorInterceptor;
import com.sylelor.candidate.di.net.LegacyApiErrorInterceptor_MembersInjector;
import com.sylelor.candidate.di.net.TokenAuthenticatorProvider;
import com.sylelor.candidate.di.net.TokenAuthenticatorProvider_MembersInjector;
import com.sylelor.candidate.di.net.authenticators.TokenAuthenticator;
import com.sylelor.candidate.di.net.authenticators.TokenAuthenticator_MembersInjector;
import com.sylelor.candidate.di.net.connectivity.ConnectivityListener;
import com.sylelor.candidate.di.net.connectivity.ConnectivityListenerImpl;
import com.sylelor.candidate.di.net.connectivity.ConnectivityListenerImpl_Factory;
import com.sylelor.candidate.di.net.cookies.SylelorCookieStore;
import com.sylelor.candidate.di.net.cookies.SylelorCookieStore_MembersInjector;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutor;
import com.sylelor.candidate.di.net.harritracker.SylelorTrackerApisExecutor;
import com.sylelor.candidate.di.net.media.MediaApisExecutor;
import com.sylelor.candidate.di.net.notificationcenter.NotificationCenterApisExecutor;
import com.sylelor.candidate.di.net.pulling.PullingManager;
import com.sylelor.candidate.di.net.pulling.PullingManagerImpl;
import com.sylelor.candidate.di.net.pulling.PullingManagerImpl_Factory;
import com.sylelor.candidate.di.net.talentpool.TalentPoolApisExecutor;
import com.sylelor.candidate.di.net.talentpool.TalentPoolApisExecutorImpl;
import com.sylelor.candidate.di.net.talentpool.TalentPoolApisExecutorImpl_Factory;
import com.sylelor.candidate.di.net.userauth.SecondaryAuthenticationApisExecutor;
import com.sylelor.candidate.di.net.version.VersionApisExecutor;
import com.sylelor.candidate.di.photos.InitialsManager;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.di.photos.PhotosManagerImpl;
import com.sylelor.candidate.di.photos.PhotosManagerImpl_MembersInjector;
import com.sylelor.candidate.di.preferences.ApplicationPreferences;
import com.sylelor.candidate.di.servertime.ServerTimeInterceptor;
import com.sylelor.candidate.di.servertime.ServerTimeInterceptorProvider;
import com.sylelor.candidate.di.servertime.ServerTimeInterceptorProvider_MembersInjector;
import com.sylelor.candidate.di.servertime.ServerTimeInterceptor_Factory;
import com.sylelor.candidate.di.servertime.ServerTimeManager;
import com.sylelor.candidate.di.servertime.ServerTimeManagerImpl;
import com.sylelor.candidate.di.servertime.ServerTimeManagerImpl_Factory;
import com.sylelor.candidate.di.slack.SlackLogger;
import com.sylelor.candidate.di.slack.SlackLoggerImpl;
import com.sylelor.candidate.di.slack.SlackLoggerImpl_MembersInjector;
import com.sylelor.candidate.di.talentpool.TalentPoolManager;
import com.sylelor.candidate.di.talentpool.TalentPoolManagerImpl;
import com.sylelor.candidate.di.talentpool.TalentPoolManagerImpl_Factory;
import com.sylelor.candidate.di.user.UserInformationManager;
import com.sylelor.candidate.di.user.UserInformationManagerImpl;
import com.sylelor.candidate.di.user.UserInformationManagerImpl_MembersInjector;
import com.sylelor.candidate.di.viewmodel.ViewModelFactory;
import com.sylelor.candidate.di.viewmodel.ViewModelFactoryProvider;
import com.sylelor.candidate.di.viewmodel.ViewModelFactoryProvider_MembersInjector;
import com.sylelor.candidate.di.viewmodel.ViewModelFactory_Factory;
import com.sylelor.candidate.employer.EmployerDetailsFragmentDialog;
import com.sylelor.candidate.employer.EmployerDetailsFragmentDialog_MembersInjector;
import com.sylelor.candidate.events.EventBrowseJobsFragment;
import com.sylelor.candidate.events.EventBrowseJobsFragment_MembersInjector;
import com.sylelor.candidate.events.EventJobInfoDetailsFragmentDialog;
import com.sylelor.candidate.events.EventJobInfoDetailsFragmentDialog_MembersInjector;
import com.sylelor.candidate.events.EventJobsSearchCardsFragment;
import com.sylelor.candidate.events.EventJobsSearchCardsFragment_MembersInjector;
import com.sylelor.candidate.events.EventsFragment;
import com.sylelor.candidate.events.EventsFragment_MembersInjector;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.home.CoreActivity_MembersInjector;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManagerImpl;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManagerImpl_MembersInjector;
import com.sylelor.candidate.home.navigation.NavigationFragment;
import com.sylelor.candidate.home.navigation.NavigationFragment_MembersInjector;
import com.sylelor.candidate.jobs.BrowseJobRecyclerViewAdapter;
import com.sylelor.candidate.jobs.BrowseJobRecyclerViewAdapter_MembersInjector;
import com.sylelor.candidate.jobs.BrowseJobsFragment;
import com.sylelor.candidate.jobs.BrowseJobsFragment_MembersInjector;
import com.sylelor.candidate.jobs.BrowseJobsRecyclerListFragment;
import com.sylelor.candidate.jobs.BrowseJobsRecyclerListFragment_MembersInjector;
import com.sylelor.candidate.jobs.HecsFragmentDialog;
import com.sylelor.candidate.jobs.HecsFragmentDialog_MembersInjector;
import com.sylelor.candidate.jobs.SearchJobsCardsFragmentDialog;
import com.sylelor.candidate.jobs.SearchJobsCardsFragmentDialog_MembersInjector;
import com.sylelor.candidate.jobs.SearchJobsListFragmentDialog;
import com.sylelor.candidate.jobs.SearchJobsListFragmentDialog_MembersInjector;
import com.sylelor.candidate.jobs.apply.ApplicationAvailabilitySurveyFragment;
import com.sylelor.candidate.jobs.apply.ApplicationAvailabilitySurveyFragment_MembersInjector;
import com.sylelor.candidate.jobs.apply.ApplicationContactInformation;
import com.sylelor.candidate.jobs.apply.ApplicationContactInformation_MembersInjector;
import com.sylelor.candidate.jobs.apply.ApplicationEligibilityFragment;
import com.sylelor.candidate.jobs.apply.ApplicationEligibilityFragment_MembersInjector;
import com.sylelor.candidate.jobs.apply.ApplicationLocationsFragment;
import com.sylelor.candidate.jobs.apply.ApplicationLocationsFragment_MembersInjector;
import com.sylelor.candidate.jobs.apply.ApplicationProfileInfoFragment;
import com.sylelor.candidate.jobs.apply.ApplicationProfileInfoFragment_MembersInjector;
import com.sylelor.candidate.jobs.apply.ApplicationQuestionFragment;
import com.sylelor.candidate.jobs.apply.ApplicationQuestionFragment_MembersInjector;
import com.sylelor.candidate.jobs.apply.ApplicationResumeFragment;
import com.sylelor.candidate.jobs.apply.ApplicationResumeFragment_MembersInjector;
import com.sylelor.candidate.jobs.apply.JobApplicationFormActivity;
import com.sylelor.candidate.jobs.apply.JobApplicationFormActivity_MembersInjector;
import com.sylelor.candidate.jobs.apply.JobsApplicationsListAdapter;
import com.sylelor.candidate.jobs.apply.JobsApplicationsListAdapter_MembersInjector;
import com.sylelor.candidate.jobs.details.JobDetailsFragmentDialog;
import com.sylelor.candidate.jobs.details.JobDetailsFragmentDialog_MembersInjector;
import com.sylelor.candidate.launcher.ChooserFragment;
import com.sylelor.candidate.launcher.ChooserFragment_MembersInjector;
import com.sylelor.candidate.launcher.LandingPageActivity;
import com.sylelor.candidate.launcher.LandingPageActivity_MembersInjector;
import com.sylelor.candidate.launcher.LoginFragment;
import com.sylelor.candidate.launcher.LoginFragment_MembersInjector;
import com.sylelor.candidate.launcher.SignupFormFragment;
import com.sylelor.candidate.launcher.SignupFormFragment_MembersInjector;
import com.sylelor.candidate.maintenance.MaintenanceViewModel;
import com.sylelor.candidate.maintenance.MaintenanceViewModel_Factory;
import com.sylelor.candidate.media.MediaCropFragmentDialog;
import com.sylelor.candidate.media.MediaCropFragmentDialog_MembersInjector;
import com.sylelor.candidate.media.MediaUploadFragmentDialog;
import com.sylelor.candidate.media.MediaUploadFragmentDialog_MembersInjector;
import com.sylelor.candidate.media.UploadFileFragment;
import com.sylelor.candidate.media.UploadFileFragment_MembersInjector;
import com.sylelor.candidate.media.UserGalleryGridAdapter;
import com.sylelor.candidate.media.UserGalleryGridAdapter_MembersInjector;
import com.sylelor.candidate.media.UserGalleryItemsPagerAdapter;
import com.sylelor.candidate.media.UserGalleryItemsPagerAdapter_MembersInjector;
import com.sylelor.candidate.media.UserMediaFragment;
import com.sylelor.candidate.media.UserMediaFragment_MembersInjector;
import com.sylelor.candidate.messages.ApplicationsMessagesListAdapter;
import com.sylelor.candidate.messages.ApplicationsMessagesListAdapter_MembersInjector;
import com.sylelor.candidate.messages.MessagesFragment;
import com.sylelor.candidate.messages.MessagesFragment_MembersInjector;
import com.sylelor.candidate.messages.MessagingChatFragmentDialog;
import com.sylelor.candidate.messages.MessagingChatFragmentDialog_MembersInjector;
import com.sylelor.candidate.mfa.TwoStepVerificationActivity;
import com.sylelor.candidate.mfa.TwoStepVerificationActivity_MembersInjector;
import com.sylelor.candidate.positions.PositionActivity;
import com.sylelor.candidate.positions.PositionActivity_MembersInjector;
import com.sylelor.candidate.positions.PositionsLookupsFragmentDialog;
import com.sylelor.candidate.positions.PositionsLookupsFragmentDialog_MembersInjector;
import com.sylelor.candidate.positions.PositionsSelectorFragmentDialog;
import com.sylelor.candidate.positions.PositionsSelectorFragmentDialog_MembersInjector;
import com.sylelor.candidate.profile.DeleteAccountBottomSheet;
import com.sylelor.candidate.profile.DeleteAccountBottomSheet_MembersInjector;
import com.sylelor.candidate.profile.DeleteAccountConfirmationFragmentDialog;
import com.sylelor.candidate.profile.DeleteAccountConfirmationFragmentDialog_MembersInjector;
import com.sylelor.candidate.profile.EditUserProfileDetailsFragmentDialog;
import com.sylelor.candidate.profile.EditUserProfileDetailsFragmentDialog_MembersInjector;
import com.sylelor.candidate.profile.SuccessfulDeletionActivity;
import com.sylelor.candidate.profile.UserInfoDetailsFragmentDialog;
import com.sylelor.candidate.profile.UserInfoDetailsFragmentDialog_MembersInjector;
import com.sylelor.candidate.profile.UserProfileDetailsFragmentDialog;
import com.sylelor.candidate.profile.UserProfileDetailsFragmentDialog_MembersInjector;
import com.sylelor.candidate.profile.about.AboutMeFragmentDialog;
import com.sylelor.candidate.profile.about.AboutMeFragmentDialog_MembersInjector;
import com.sylelor.candidate.profile.education.EducationEditFragmentDialog;
import com.sylelor.candidate.profile.education.EducationEditFragmentDialog_MembersInjector;
import com.sylelor.candidate.profile.experience.ExperienceEditFragmentDialog;
import com.sylelor.candidate.profile.experience.ExperienceEditFragmentDialog_MembersInjector;
import com.sylelor.candidate.profile.reference.ReferenceEditFragmentDialog;
import com.sylelor.candidate.profile.reference.ReferenceEditFragmentDialog_MembersInjector;
import com.sylelor.candidate.profile.skills.SkillsFragmentDialog;
import com.sylelor.candidate.profile.skills.SkillsFragmentDialog_MembersInjector;
import com.sylelor.candidate.services.SylelorFirebaseMessagingService;
import com.sylelor.candidate.services.SylelorFirebaseMessagingService_MembersInjector;
import com.sylelor.candidate.services.LocalNotificationService;
import com.sylelor.candidate.services.LocalNotificationService_MembersInjector;
import com.sylelor.candidate.settings.ChangePasswordFragmentDialog;
import com.sylelor.candidate.settings.ChangePasswordFragmentDialog_MembersInjector;
import com.sylelor.candidate.settings.ForgetPasswordFragment;
import com.sylelor.candidate.settings.ForgetPasswordFragment_MembersInjector;
import com.sylelor.candidate.settings.ForgotPasswordFragmentDialog;
import com.sylelor.candidate.settings.ForgotPasswordFragmentDialog_MembersInjector;
import com.sylelor.candidate.settings.SettingsFragment;
import com.sylelor.candidate.settings.SettingsFragment_MembersInjector;
import com.sylelor.candidate.settings.candidateoptout.CandidateOptInOutViewModel;
import com.sylelor.candidate.settings.candidateoptout.CandidateOptInOutViewModel_Factory;
import com.sylelor.candidate.settings.candidateoptout.adapter.CandidateOptInOutViewHolder;
import com.sylelor.candidate.settings.candidateoptout.adapter.CandidateOptInOutViewHolder_MembersInjector;
import com.sylelor.candidate.settings.candidateoptout.sheet.CandidateOptOutBottomSheet;
import com.sylelor.candidate.settings.candidateoptout.sheet.CandidateOptOutBottomSheetViewModel;
import com.sylelor.candidate.settings.candidateoptout.sheet.CandidateOptOutBottomSheetViewModel_Factory;
import com.sylelor.candidate.shortlist.JobApplicationsFragment;
import com.sylelor.candidate.shortlist.ManageJobsApplicationsFragment;
import com.sylelor.candidate.shortlist.ManageJobsApplicationsFragment_MembersInjector;
import com.sylelor.candidate.shortlist.PassedJobsFragment;
import com.sylelor.candidate.shortlist.PassedJobsFragment_MembersInjector;
import com.sylelor.candidate.shortlist.PassedJobsListAdapter;
import com.sylelor.candidate.shortlist.PassedJobsListAdapter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent with one inject overload per target class. All state lives in
 * the provider fields below, which are written only in initialize and then only read. A second
 * component made by another build() call has its own fields, so it also has its own set of cached
 * instances.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Shared ApplicationPreferences. Its readers are the cookie store, the Slack logger, the
   * analytics tracker, the authorization handler, the launcher screens, IxrenoClient and both
   * talent-pool opt-in/opt-out view models, so all of them see the same preferences object.
   */
  private Provider<ApplicationPreferences> provideApplicationPreferencesProvider;

  /**
   * Cached TokenAuthenticator from the module. The same instance is written into both
   * TokenAuthenticatorProvider types: the one in the net package and the one in the amplify
   * package.
   */
  private Provider<TokenAuthenticator> provideTokenAuthenticatorProvider;

  /**
   * InitialsManager from the module. In this component only PhotosManagerImpl receives it.
   */
  private Provider<InitialsManager> provideInitialsManagerModuleProvider;

  /**
   * SlackLogger from the module. In this component only DefaultExceptionHandler receives it.
   */
  private Provider<SlackLogger> provideSlackLoggerProvider;

  /**
   * AnalyticsTracker shared by the exception handler, the landing activity, both API interceptors
   * and AppsDependenciesProvider.
   */
  private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;

  /**
   * Holds an ApplicationLifeCycleListener, whatever the field name says. Besides direct injection,
   * it is a constructor input to the pulling manager, connectivity listener, app config manager
   * and maintenance view model factories.
   */
  private Provider<ApplicationLifeCycleListener> provideActivityLifeCycleListenerProvider;

  /**
   * AmplifyAuthManager, given to the authorization handler implementation, the login manager
   * implementation and the login, signup, chooser and change-password screens.
   */
  private Provider<AmplifyAuthManager> provideAmplifyAuthManagerProvider;

  /**
   * AuthorizationHandler from the module. After CoreApisExecutor it is the most widely shared
   * binding. It also feeds the pulling manager, cache rehydration, maintenance helper and app
   * config manager factories, so those all hold the same handler.
   */
  private Provider<AuthorizationHandler> provideAuthorizationHandlerProvider;

  /**
   * CoreApisExecutor, cached once and injected into nearly every screen, adapter and manager
   * helper in this component.
   */
  private Provider<CoreApisExecutor> provideCoreApisExecutorProvider;

  private Provider<MediaApisExecutor> provideMediaApisExecutorProvider;

  /**
   * Supplies PhotosManager under this field name; it is injected into most job, message, gallery
   * and profile targets.
   */
  private Provider<PhotosManager> provideIUserProfilePhotoManagerProvider;

  /**
   * Supplies UserInformationManager under this field name, as it stands; launcher screens,
   * CoreActivity, NavigationFragment, EventsFragment and the profile editor receive it.
   */
  private Provider<UserInformationManager> privadeUserInformationManagerProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<CoreReaderApisExecutor> provideCoreReaderApisExecutorProvider;

  private Provider<VersionApisExecutor> provideVersionApisExecutorProvider;

  private Provider<DomainsManager> provideDomainsManagerProvider;

  /**
   * Unscoped provider for the implementation; it is not memoized here. It is only handed to the
   * module factory on the next field, whose DoubleCheck wrapper caches the PullingManager that
   * code actually receives.
   */
  private Provider<PullingManagerImpl> pullingManagerImplProvider;

  /**
   * Cached PullingManager built by the module from the implementation provider.
   * AppConfigManagerImpl is its only consumer in this component.
   */
  private Provider<PullingManager> providePullingManagerProvider;

  /**
   * Application Context from the module. It is an input to the update helper, cache rehydration,
   * maintenance helper, connectivity listener and talent pool executor factories.
   */
  private Provider<Context> provideContextProvider;

  private Provider<CheckForUpdateHelper> checkForUpdateHelperProvider;

  private Provider<CacheRehydration> cacheRehydrationProvider;

  /**
   * Built straight from its own _Factory, with no module involved. Because it is memoized, the
   * interceptor given to ServerTimeManagerImpl and the one written into
   * ServerTimeInterceptorProvider are the same object, so time data recorded by one is visible to
   * the other.
   */
  private Provider<ServerTimeInterceptor> serverTimeInterceptorProvider;

  private Provider<ServerTimeManagerImpl> serverTimeManagerImplProvider;

  /**
   * Cached ServerTimeManager built by the module from the implementation singleton;
   * MaintenanceHelper reads it.
   */
  private Provider<ServerTimeManager> provideServerTimeManagerProvider;

  /**
   * MaintenanceHelper singleton. The same instance goes to AppConfigManagerImpl's factory,
   * LandingPageActivity and CoreActivity.
   */
  private Provider<MaintenanceHelper> maintenanceHelperProvider;

  private Provider<ConnectivityListenerImpl> connectivityListenerImplProvider;

  /**
   * Cached ConnectivityListener built by the module from the unscoped implementation factory.
   */
  private Provider<ConnectivityListener> provideConnectivityListenerProvider;

  private Provider<AppConfigManagerImpl> appConfigManagerImplProvider;

  /**
   * Cached AppConfigManager. It is the root of the deepest dependency chain here, and it is read
   * by LandingPageActivity and by every MaintenanceViewModel.
   */
  private Provider<AppConfigManager> provideAppConfigManagerProvider;

  private Provider<LoginManager> provideLoginManagerProvider;

  /**
   * Holds the FCMTokenManager despite the GCM in its name. It goes to UserInformationManagerImpl,
   * CoreActivity, the messaging service and AppsDependenciesProvider.
   */
  private Provider<FCMTokenManager> provideGCMTokenManagerProvider;

  private Provider<NotificationCenterApisExecutor> provideNotificationCenterApisExecutorProvider;

  /**
   * MessagesCountUpdateManager, shared by the job lists, chat, navigation, CoreActivity and the
   * messaging service, so count updates from one reach the others through a single object.
   */
  private Provider<MessagesCountUpdateManager> provideMessagesCountManagerProvider;

  /**
   * PassedJobsManager shared by the browse, search, employer and shortlist targets and by
   * CoreActivity.
   */
  private Provider<PassedJobsManager> providePassedJobsManagerProvider;

  /**
   * TokenProvider singleton. It is read by the headers interceptor, AmplifyAuthManagerImpl,
   * TokenAuthenticator, LoginManagerImpl and SettingsFragment, so all of them use one token
   * source.
   */
  private Provider<TokenProvider> provideTokenProvider;

  /**
   * IxrenoClient built from the shared preferences; SettingsFragment and AppsDependenciesProvider
   * receive the same client.
   */
  private Provider<IxrenoClient> ixrenoClientProvider;

  /**
   * SecondaryAuthenticationApisExecutor; AccountManagerImpl is its only consumer here.
   */
  private Provider<SecondaryAuthenticationApisExecutor> provideUsersSecondaryAuthenticationLambdaApisExecutorProvider;

  /**
   * BuildConfigProvider, read by the config switcher view model factory and by
   * SylelorConfigDependencyProvider.
   */
  private Provider<BuildConfigProvider> provideBuildConfigProvider;

  /**
   * FirebaseInitializer; written only into FirebaseInitializerProvider.
   */
  private Provider<FirebaseInitializer> provideFirebaseInitializerProvider;

  /**
   * Provider of the class-to-provider map that ViewModelFactory uses to pick a view model by
   * class.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Single ViewModelFactory for the component, handed out through ViewModelFactoryProvider.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * This provider and the three view model providers after it are not wrapped in DoubleCheck, so
   * the component does not cache the view models they create.
   */
  private Provider<SylelorConfigSwitcherViewModel> sylelorConfigSwitcherViewModelProvider;

  private Provider<MaintenanceViewModel> maintenanceViewModelProvider;

  private Provider<CandidateOptInOutViewModel> candidateOptInOutViewModelProvider;

  private Provider<CandidateOptOutBottomSheetViewModel> candidateOptOutBottomSheetViewModelProvider;

  /**
   * SylelorTrackerApisExecutor; JobDetailsFragmentDialog is its only consumer.
   */
  private Provider<SylelorTrackerApisExecutor> provideSylelorTrackerApisExecutorProvider;

  /**
   * Unscoped talent pool executor implementation. Like the other implementation/interface pairs,
   * only the module-level provider on the next field is cached.
   */
  private Provider<TalentPoolApisExecutorImpl> talentPoolApisExecutorImplProvider;

  private Provider<TalentPoolApisExecutor> provideTalentPoolApiExecutorProvider;

  private Provider<TalentPoolManagerImpl> talentPoolManagerImplProvider;

  /**
   * Cached TalentPoolManager. Both opt-in/opt-out view model factories read it, so those view
   * models share one manager even though they are not cached themselves.
   */
  private Provider<TalentPoolManager> provideTalentPoolManagerProvider;

  /**
   * Private, so a component can only be made through Builder.build(). Every provider field is
   * assigned before the constructor returns, so no inject call can see an unset field.
   */
  private DaggerApplicationComponent(ApplicationModulesProvider applicationModulesProviderParam) {
    initialize(applicationModulesProviderParam);
  }

  /**
   * Entry point for callers; the returned builder must be given the module before build() is
   * called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. A provider field is read at the moment it is passed to a factory, so each
   * assignment must come after the assignments of every field it uses. Moving a line above one of
   * its inputs would pass null into that factory. Unchecked warnings come from the raw Provider
   * casts in the map builder.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModulesProvider applicationModulesProviderParam) {
    // Each module-only binding is the module factory wrapped in DoubleCheck.provider. Nothing is
    // created here; the module method runs on the first get(), and later get() calls return that
    // same object.
    this.provideApplicationPreferencesProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideApplicationPreferencesFactory.create(applicationModulesProviderParam));
    this.provideTokenAuthenticatorProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideTokenAuthenticatorFactory.create(applicationModulesProviderParam));
    this.provideInitialsManagerModuleProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideInitialsManagerModuleFactory.create(applicationModulesProviderParam));
    this.provideSlackLoggerProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideSlackLoggerFactory.create(applicationModulesProviderParam));
    this.provideAnalyticsTrackerProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideAnalyticsTrackerFactory.create(applicationModulesProviderParam));
    this.provideActivityLifeCycleListenerProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideActivityLifeCycleListenerFactory.create(applicationModulesProviderParam));
    this.provideAmplifyAuthManagerProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideAmplifyAuthManagerFactory.create(applicationModulesProviderParam));
    this.provideAuthorizationHandlerProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideAuthorizationHandlerFactory.create(applicationModulesProviderParam));
    this.provideCoreApisExecutorProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideCoreApisExecutorFactory.create(applicationModulesProviderParam));
    this.provideMediaApisExecutorProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideMediaApisExecutorFactory.create(applicationModulesProviderParam));
    this.provideIUserProfilePhotoManagerProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideIUserProfilePhotoManagerFactory.create(applicationModulesProviderParam));
    this.privadeUserInformationManagerProvider = DoubleCheck.provider(ApplicationModulesProvider_PrivadeUserInformationManagerFactory.create(applicationModulesProviderParam));
    this.provideAccountManagerProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideAccountManagerFactory.create(applicationModulesProviderParam));
    this.provideCoreReaderApisExecutorProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideCoreReaderApisExecutorFactory.create(applicationModulesProviderParam));
    this.provideVersionApisExecutorProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideVersionApisExecutorFactory.create(applicationModulesProviderParam));
    this.provideDomainsManagerProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideDomainsManagerFactory.create(applicationModulesProviderParam));
    // Reads the authorization handler and lifecycle listener providers, so it must follow their
    // assignments.
    this.pullingManagerImplProvider = PullingManagerImpl_Factory.create(provideAuthorizationHandlerProvider, provideActivityLifeCycleListenerProvider);
    // The module factory receives the implementation provider. DoubleCheck then caches whatever
    // PullingManager the module returns, so one shared manager results even though the
    // implementation factory is unscoped.
    this.providePullingManagerProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvidePullingManagerFactory.create(applicationModulesProviderParam, pullingManagerImplProvider));
    this.provideContextProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideContextFactory.create(applicationModulesProviderParam));
    // The update helper and cache rehydration use their own _Factory with Context, and the auth
    // handler in cache rehydration's case. Each is memoized directly with no module wrapper.
    this.checkForUpdateHelperProvider = DoubleCheck.provider(CheckForUpdateHelper_Factory.create(provideContextProvider));
    this.cacheRehydrationProvider = DoubleCheck.provider(CacheRehydration_Factory.create(provideContextProvider, provideAuthorizationHandlerProvider));
    // This create() takes no inputs, so the interceptor has no dependencies from this component.
    this.serverTimeInterceptorProvider = DoubleCheck.provider(ServerTimeInterceptor_Factory.create());
    // Chain: interceptor, then manager implementation, then module-wrapped ServerTimeManager. Each
    // link is cached, and each must be assigned before the next reads it.
    this.serverTimeManagerImplProvider = DoubleCheck.provider(ServerTimeManagerImpl_Factory.create(serverTimeInterceptorProvider));
    this.provideServerTimeManagerProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideServerTimeManagerFactory.create(applicationModulesProviderParam, serverTimeManagerImplProvider));
    // Needs Context, cache rehydration, the auth handler and the server time manager. All four
    // must be assigned above this line, which is why it follows the server time chain.
    this.maintenanceHelperProvider = DoubleCheck.provider(MaintenanceHelper_Factory.create(provideContextProvider, cacheRehydrationProvider, provideAuthorizationHandlerProvider, provideServerTimeManagerProvider));
    // Unscoped connectivity implementation from Context and the lifecycle listener; only the
    // module-wrapped provider on the next line is cached.
    this.connectivityListenerImplProvider = ConnectivityListenerImpl_Factory.create(provideContextProvider, provideActivityLifeCycleListenerProvider);
    this.provideConnectivityListenerProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideConnectivityListenerFactory.create(applicationModulesProviderParam, connectivityListenerImplProvider));
    // Eight inputs. This is the last field-dependent assignment in the app config chain, so every
    // listed provider, including the maintenance helper and connectivity listener, must already be
    // set. Reordering any of them below this line would pass null into the factory.
    this.appConfigManagerImplProvider = AppConfigManagerImpl_Factory.create(providePullingManagerProvider, provideVersionApisExecutorProvider, provideActivityLifeCycleListenerProvider, provideDomainsManagerProvider, provideAuthorizationHandlerProvider, checkForUpdateHelperProvider, maintenanceHelperProvider, provideConnectivityListenerProvider);
    // The first get() on this provider is what builds the AppConfigManager through the module,
    // using the implementation factory above.
    this.provideAppConfigManagerProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideAppConfigManagerFactory.create(applicationModulesProviderParam, appConfigManagerImplProvider));
    // The login manager binding is module-only. The fields of a LoginManagerImpl are filled
    // separately by inject(LoginManagerImpl).
    this.provideLoginManagerProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideLoginManagerFactory.create(applicationModulesProviderParam));
    this.provideGCMTokenManagerProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideGCMTokenManagerFactory.create(applicationModulesProviderParam));
    this.provideNotificationCenterApisExecutorProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideNotificationCenterApisExecutorFactory.create(applicationModulesProviderParam));
    this.provideMessagesCountManagerProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideMessagesCountManagerFactory.create(applicationModulesProviderParam));
    this.providePassedJobsManagerProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvidePassedJobsManagerFactory.create(applicationModulesProviderParam));
    this.provideSylelorTrackerApisExecutorProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideSylelorTrackerApisExecutorFactory.create(applicationModulesProviderParam));
    this.provideTokenProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideTokenProviderFactory.create(applicationModulesProviderParam));
    // IxrenoClient's factory reads only the preferences provider, which was assigned first.
    this.ixrenoClientProvider = DoubleCheck.provider(IxrenoClient_Factory.create(provideApplicationPreferencesProvider));
    this.provideUsersSecondaryAuthenticationLambdaApisExecutorProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideUsersSecondaryAuthenticationLambdaApisExecutorFactory.create(applicationModulesProviderParam));
    this.provideBuildConfigProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideBuildConfigProviderFactory.create(applicationModulesProviderParam));
    this.provideFirebaseInitializerProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideFirebaseInitializerFactory.create(applicationModulesProviderParam));
    // The two view model factories here are left unscoped. Each MaintenanceViewModel still
    // receives the single cached AppConfigManager and lifecycle listener.
    this.sylelorConfigSwitcherViewModelProvider = SylelorConfigSwitcherViewModel_Factory.create(provideBuildConfigProvider);
    this.maintenanceViewModelProvider = MaintenanceViewModel_Factory.create(provideAppConfigManagerProvider, provideActivityLifeCycleListenerProvider);
    // Talent pool chain: Context to executor implementation, module-wrapped executor, manager
    // implementation, module-wrapped manager. Each cached link must exist before the view model
    // factories below read it.
    this.talentPoolApisExecutorImplProvider = TalentPoolApisExecutorImpl_Factory.create(provideContextProvider);
    this.provideTalentPoolApiExecutorProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideTalentPoolApiExecutorFactory.create(applicationModulesProviderParam, talentPoolApisExecutorImplProvider));
    this.talentPoolManagerImplProvider = TalentPoolManagerImpl_Factory.create(provideTalentPoolApiExecutorProvider);
    this.provideTalentPoolManagerProvider = DoubleCheck.provider(ApplicationModulesProvider_ProvideTalentPoolManagerFactory.create(applicationModulesProviderParam, talentPoolManagerImplProvider));
    // Both talent-pool view model factories take the same cached TalentPoolManager and
    // ApplicationPreferences.
    this.candidateOptInOutViewModelProvider = CandidateOptInOutViewModel_Factory.create(provideTalentPoolManagerProvider, provideApplicationPreferencesProvider);
    this.candidateOptOutBottomSheetViewModelProvider = CandidateOptOutBottomSheetViewModel_Factory.create(provideTalentPoolManagerProvider, provideApplicationPreferencesProvider);
    // The 4 passed to builder() matches the four put calls. Each typed view model provider is cast
    // to raw Provider so it fits the Provider<ViewModel> value type; this is the unchecked
    // operation the annotation above covers. The keys are the classes that ViewModelFactory looks
    // up.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(4)
        .put(SylelorConfigSwitcherViewModel.class, (Provider) sylelorConfigSwitcherViewModelProvider)
        .put(MaintenanceViewModel.class, (Provider) maintenanceViewModelProvider)
        .put(CandidateOptInOutViewModel.class, (Provider) candidateOptInOutViewModelProvider)
        .put(CandidateOptOutBottomSheetViewModel.class, (Provider) candidateOptOutBottomSheetViewModelProvider)
        .build();
    // Assigned last because it reads the map provider. DoubleCheck makes one factory per
    // component, while the view models it builds come from the unscoped providers in the map.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Like the other overloads, it hands the target to its private helper and drops the returned
   * reference, since the helper changes the target in place.
   */
  @Override
  public void inject(CoreActivity target) {
    injectCoreActivity(target);
  }

  /**
   * Gives the messaging service its five dependencies. Its first run creates any of those
   * singletons not yet built.
   */
  @Override
  public void inject(SylelorFirebaseMessagingService sylelorFirebaseMessagingService) {
    injectSylelorFirebaseMessagingService(sylelorFirebaseMessagingService);
  }

  @Override
  public void inject(LocalNotificationService target) {
    injectLocalNotificationService(target);
  }

  @Override
  public void inject(SylelorCookieStore target) {
    injectSylelorCookieStore(target);
  }

  /**
   * Empty body: a CandidateOptOutBottomSheet gets no dependencies from this component.
   */
  @Override
  public void inject(CandidateOptOutBottomSheet candidateOptOutBottomSheet) {
  }

  @Override
  public void inject(CandidateOptInOutViewHolder candidateOptInOutViewViewHolder) {
    injectCandidateOptInOutViewHolder(candidateOptInOutViewViewHolder);
  }

  /**
   * Fills a LoginManagerImpl passed in by the caller. This is separate from the module's
   * LoginManager binding cached in provideLoginManagerProvider.
   */
  @Override
  public void inject(LoginManagerImpl target) {
    injectLoginManagerImpl(target);
  }

  @Override
  public void inject(PhotosManagerImpl target) {
    injectPhotosManagerImpl(target);
  }

  @Override
  public void inject(SlackLoggerImpl target) {
    injectSlackLoggerImpl(target);
  }

  /**
   * Writes the Slack logger and analytics tracker into the exception handler.
   */
  @Override
  public void inject(DefaultExceptionHandler target) {
    injectDefaultExceptionHandler(target);
  }

  @Override
  public void inject(AnalyticsTrackerImpl target) {
    injectAnalyticsTrackerImpl(target);
  }

  /**
   * Fills an AuthorizationHandlerImpl passed in. The cached AuthorizationHandler above comes from
   * the module, not from this call.
   */
  @Override
  public void inject(AuthorizationHandlerImpl target) {
    injectAuthorizationHandlerImpl(target);
  }

  @Override
  public void inject(AuthorizationHandlerProvider target) {
    injectAuthorizationHandlerProvider(target);
  }

  @Override
  public void inject(LegacyApiErrorInterceptor target) {
    injectLegacyApiErrorInterceptor(target);
  }

  @Override
  public void inject(UserMediaFragment userMediaFragment) {
    injectUserMediaFragment(userMediaFragment);
  }

  @Override
  public void inject(UploadFileFragment uploadFileFragment) {
    injectUploadFileFragment(uploadFileFragment);
  }

  @Override
  public void inject(EducationEditFragmentDialog target) {
    injectEducationEditFragmentDialog(target);
  }

  @Override
  public void inject(AboutMeFragmentDialog target) {
    injectAboutMeFragmentDialog(target);
  }

  @Override
  public void inject(ApplicationProfileInfoFragment applicationProfileInfoFragment) {
    injectApplicationProfileInfoFragment(applicationProfileInfoFragment);
  }

  @Override
  public void inject(ExperienceEditFragmentDialog target) {
    injectExperienceEditFragmentDialog(target);
  }

  @Override
  public void inject(ReferenceEditFragmentDialog target) {
    injectReferenceEditFragmentDialog(target);
  }

  @Override
  public void inject(SkillsFragmentDialog target) {
    injectSkillsFragmentDialog(target);
  }

  @Override
  public void inject(EditUserProfileDetailsFragmentDialog target) {
    injectEditUserProfileDetailsFragmentDialog(target);
  }

  /**
   * The landing activity has the largest injection here, and its first run can build the whole app
   * config chain.
   */
  @Override
  public void inject(LandingPageActivity landingPageActivity) {
    injectLandingPageActivity(landingPageActivity);
  }

  @Override
  public void inject(UserInfoDetailsFragmentDialog userInfoDetailsFragmentDialog) {
    injectUserInfoDetailsFragmentDialog(userInfoDetailsFragmentDialog);
  }

  @Override
  public void inject(UserProfileDetailsFragmentDialog userProfileDetailsFragmentDialog) {
    injectUserProfileDetailsFragmentDialog(userProfileDetailsFragmentDialog);
  }

  @Override
  public void inject(MediaCropFragmentDialog mediaCropFragmentDialog) {
    injectMediaCropFragmentDialog(mediaCropFragmentDialog);
  }

  @Override
  public void inject(MediaUploadFragmentDialog mediaUploadFragmentDialog) {
    injectMediaUploadFragmentDialog(mediaUploadFragmentDialog);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(SignupFormFragment signupFormFragment) {
    injectSignupFormFragment(signupFormFragment);
  }

  @Override
  public void inject(ChooserFragment chooserFragment) {
    injectChooserFragment(chooserFragment);
  }

  @Override
  public void inject(UserInformationManagerImpl target) {
    injectUserInformationManagerImpl(target);
  }

  @Override
  public void inject(BrowseJobsRecyclerListFragment browseJobsRecyclerListFragment) {
    injectBrowseJobsRecyclerListFragment(browseJobsRecyclerListFragment);
  }

  @Override
  public void inject(BrowseJobsFragment browseJobsFragment) {
    injectBrowseJobsFragment(browseJobsFragment);
  }

  @Override
  public void inject(JobDetailsFragmentDialog jobDetailsFragmentDialog) {
    injectJobDetailsFragmentDialog(jobDetailsFragmentDialog);
  }

  @Override
  public void inject(HecsFragmentDialog hecsFragmentDialog) {
    injectHecsFragmentDialog(hecsFragmentDialog);
  }

  @Override
  public void inject(SearchJobsCardsFragmentDialog searchJobsCardsFragmentDialog) {
    injectSearchJobsCardsFragmentDialog(searchJobsCardsFragmentDialog);
  }

  @Override
  public void inject(EventJobsSearchCardsFragment eventJobsSearchCardsFragment) {
    injectEventJobsSearchCardsFragment(eventJobsSearchCardsFragment);
  }

  @Override
  public void inject(SearchJobsListFragmentDialog searchJobsListFragmentDialog) {
    injectSearchJobsListFragmentDialog(searchJobsListFragmentDialog);
  }

  @Override
  public void inject(EventsFragment eventsFragment) {
    injectEventsFragment(eventsFragment);
  }

  @Override
  public void inject(EmployerDetailsFragmentDialog employerDetailsFragmentDialog) {
    injectEmployerDetailsFragmentDialog(employerDetailsFragmentDialog);
  }

  @Override
  public void inject(EventBrowseJobsFragment eventBrowseJobsFragment) {
    injectEventBrowseJobsFragment(eventBrowseJobsFragment);
  }

  @Override
  public void inject(EventJobInfoDetailsFragmentDialog eventJobInfoDetailsFragmentDialog) {
    injectEventJobInfoDetailsFragmentDialog(eventJobInfoDetailsFragmentDialog);
  }

  @Override
  public void inject(BrowseJobRecyclerViewAdapter browseJobRecyclerViewAdapter) {
    injectBrowseJobRecyclerViewAdapter(browseJobRecyclerViewAdapter);
  }

  @Override
  public void inject(PassedJobsListAdapter passedJobsListAdapter) {
    injectPassedJobsListAdapter(passedJobsListAdapter);
  }

  @Override
  public void inject(JobsApplicationsListAdapter jobsApplicationsListAdapter) {
    injectJobsApplicationsListAdapter(jobsApplicationsListAdapter);
  }

  @Override
  public void inject(ChangePasswordFragmentDialog target) {
    injectChangePasswordFragmentDialog(target);
  }

  @Override
  public void inject(ForgetPasswordFragment forgetPasswordFragment) {
    injectForgetPasswordFragment(forgetPasswordFragment);
  }

  @Override
  public void inject(ForgotPasswordFragmentDialog forgotPasswordFragmentDialog) {
    injectForgotPasswordFragmentDialog(forgotPasswordFragmentDialog);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(PositionsLookupsFragmentDialog positionsLookupsFragmentDialog) {
    injectPositionsLookupsFragmentDialog(positionsLookupsFragmentDialog);
  }

  @Override
  public void inject(PositionsSelectorFragmentDialog positionsSelectorFragmentDialog) {
    injectPositionsSelectorFragmentDialog(positionsSelectorFragmentDialog);
  }

  /**
   * Empty body: a JobApplicationsFragment gets no dependencies from this component.
   */
  @Override
  public void inject(JobApplicationsFragment jobApplicationsFragment) {
  }

  @Override
  public void inject(PassedJobsFragment passedJobsFragment) {
    injectPassedJobsFragment(passedJobsFragment);
  }

  @Override
  public void inject(ManageJobsApplicationsFragment manageJobsApplicationsFragment) {
    injectManageJobsApplicationsFragment(manageJobsApplicationsFragment);
  }

  @Override
  public void inject(ApplicationResumeFragment applicationResumeFragment) {
    injectApplicationResumeFragment(applicationResumeFragment);
  }

  @Override
  public void inject(ApplicationQuestionFragment applicationQuestionFragment) {
    injectApplicationQuestionFragment(applicationQuestionFragment);
  }

  @Override
  public void inject(MessagesFragment messagesFragment) {
    injectMessagesFragment(messagesFragment);
  }

  @Override
  public void inject(MessagingChatFragmentDialog messagingChatFragmentDialog) {
    injectMessagingChatFragmentDialog(messagingChatFragmentDialog);
  }

  @Override
  public void inject(ApplicationsMessagesListAdapter applicationsMessagesListAdapter) {
    injectApplicationsMessagesListAdapter(applicationsMessagesListAdapter);
  }

  @Override
  public void inject(JobApplicationFormActivity jobApplicationFormActivity) {
    injectJobApplicationFormActivity(jobApplicationFormActivity);
  }

  @Override
  public void inject(ApplicationAvailabilitySurveyFragment applicationAvailabilitySurveyFragment) {
    injectApplicationAvailabilitySurveyFragment(applicationAvailabilitySurveyFragment);
  }

  @Override
  public void inject(ApplicationEligibilityFragment applicationEligibilityFragment) {
    injectApplicationEligibilityFragment(applicationEligibilityFragment);
  }

  @Override
  public void inject(ApplicationLocationsFragment applicationLocationsFragment) {
    injectApplicationLocationsFragment(applicationLocationsFragment);
  }

  @Override
  public void inject(ApplicationContactInformation applicationContactInformation) {
    injectApplicationContactInformation(applicationContactInformation);
  }

  @Override
  public void inject(NavigationFragment navigationFragment) {
    injectNavigationFragment(navigationFragment);
  }

  @Override
  public void inject(MessagesCountUpdateManagerImpl target) {
    injectMessagesCountUpdateManagerImpl(target);
  }

  @Override
  public void inject(UserGalleryGridAdapter userGalleryGridAdapter) {
    injectUserGalleryGridAdapter(userGalleryGridAdapter);
  }

  @Override
  public void inject(UserGalleryItemsPagerAdapter userGalleryItemsPagerAdapter) {
    injectUserGalleryItemsPagerAdapter(userGalleryItemsPagerAdapter);
  }

  @Override
  public void inject(PassedJobsManagerImpl target) {
    injectPassedJobsManagerImpl(target);
  }

  @Override
  public void inject(PositionActivity positionActivity) {
    injectPositionActivity(positionActivity);
  }

  @Override
  public void inject(ApiInterceptor apiInterceptor) {
    injectApiInterceptor(apiInterceptor);
  }

  @Override
  public void inject(ApisHeadersInterceptor apisHeadersInterceptor) {
    injectApisHeadersInterceptor(apisHeadersInterceptor);
  }

  @Override
  public void inject(AmplifyAuthManagerImpl target) {
    injectAmplifyAuthManagerImpl(target);
  }

  @Override
  public void inject(TokenAuthenticatorProvider tokenAuthenticatorProvider) {
    injectTokenAuthenticatorProvider(tokenAuthenticatorProvider);
  }

  /**
   * Overload for the TokenAuthenticatorProvider in the amplify package. The simple name clashes
   * with the net one, so both the parameter and the helper name are spelled out.
   */
  @Override
  public void inject(com.sylelor.candidate.di.auth.amplify.TokenAuthenticatorProvider tokenAuthenticatorProvider) {
    injectAmplifyTokenAuthenticatorProvider(tokenAuthenticatorProvider);
  }

  /**
   * Fills a TokenAuthenticator passed in with the token provider and authorization handler. This
   * is independent of the module-built instance cached in provideTokenAuthenticatorProvider.
   */
  @Override
  public void inject(TokenAuthenticator target) {
    injectTokenAuthenticator(target);
  }

  @Override
  public void inject(DomainsManagerProvider domainsManagerProvider) {
    injectDomainsManagerProvider(domainsManagerProvider);
  }

  @Override
  public void inject(TwoStepVerificationActivity twoStepVerificationActivity) {
    injectTwoStepVerificationActivity(twoStepVerificationActivity);
  }

  @Override
  public void inject(DeleteAccountConfirmationFragmentDialog deleteAccountConfirmationFragmentDialog) {
    injectDeleteAccountConfirmationFragmentDialog(deleteAccountConfirmationFragmentDialog);
  }

  @Override
  public void inject(AccountManagerImpl accountManagerImpl) {
    injectAccountManagerImpl(accountManagerImpl);
  }

  @Override
  public void inject(DeleteAccountBottomSheet deleteAccountBottomSheet) {
    injectDeleteAccountBottomSheet(deleteAccountBottomSheet);
  }

  @Override
  public void inject(SylelorConfigDependencyProvider sylelorConfigDependencyProvider) {
    injectSylelorConfigDependencyProvider(sylelorConfigDependencyProvider);
  }

  /**
   * AppsDependenciesProvider lives in this package, so it needs no import.
   */
  @Override
  public void inject(AppsDependenciesProvider appsDependenciesProvider) {
    injectAppsDependenciesProvider(appsDependenciesProvider);
  }

  @Override
  public void inject(FirebaseInitializerProvider firebaseInitializerProvider) {
    injectFirebaseInitializerProvider(firebaseInitializerProvider);
  }

  @Override
  public void inject(ViewModelFactoryProvider viewModelFactoryProvider) {
    injectViewModelFactoryProvider(viewModelFactoryProvider);
  }

  /**
   * Empty body: the application object gets no dependencies from this component.
   */
  @Override
  public void inject(SylelorApplication sylelorApplication) {
  }

  /**
   * Empty body: a SuccessfulDeletionActivity gets no dependencies from this component.
   */
  @Override
  public void inject(SuccessfulDeletionActivity successfulDeletionActivity) {
  }

  @Override
  public void inject(ServerTimeInterceptorProvider serverTimeInterceptorProvider) {
    injectServerTimeInterceptorProvider(serverTimeInterceptorProvider);
  }

  /**
   * Each private helper follows the same pattern: call get() on a cached provider, which creates
   * the object on first use, then pass it to the target's _MembersInjector setter, then return the
   * same target. If a get() throws, the target keeps only the fields set before that call.
   */
  private SylelorCookieStore injectSylelorCookieStore(SylelorCookieStore instance) {
    SylelorCookieStore_MembersInjector.injectMAplApplicationPreferences(instance, provideApplicationPreferencesProvider.get());
    return instance;
  }

  /**
   * The net-package provider receives the shared TokenAuthenticator, the same one the
   * amplify-package provider gets below.
   */
  private TokenAuthenticatorProvider injectTokenAuthenticatorProvider(
      TokenAuthenticatorProvider instance) {
    TokenAuthenticatorProvider_MembersInjector.injectMTokenAuthenticator(instance, provideTokenAuthenticatorProvider.get());
    return instance;
  }

  /**
   * PhotosManagerImpl gets the InitialsManager, its only injected field here.
   */
  private PhotosManagerImpl injectPhotosManagerImpl(PhotosManagerImpl instance) {
    PhotosManagerImpl_MembersInjector.injectMInitialsManager(instance, provideInitialsManagerModuleProvider.get());
    return instance;
  }

  private SlackLoggerImpl injectSlackLoggerImpl(SlackLoggerImpl instance) {
    SlackLoggerImpl_MembersInjector.injectMApplicationPreferences(instance, provideApplicationPreferencesProvider.get());
    return instance;
  }

  /**
   * The Slack logger is set before the analytics tracker. On a first run both singletons are
   * created in that order.
   */
  private DefaultExceptionHandler injectDefaultExceptionHandler(DefaultExceptionHandler instance) {
    DefaultExceptionHandler_MembersInjector.injectMSlackLogger(instance, provideSlackLoggerProvider.get());
    DefaultExceptionHandler_MembersInjector.injectMAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
    return instance;
  }

  /**
   * The notification service only needs the lifecycle listener.
   */
  private LocalNotificationService injectLocalNotificationService(LocalNotificationService instance) {
    LocalNotificationService_MembersInjector.injectMApplicationLifeCycleListener(instance, provideActivityLifeCycleListenerProvider.get());
    return instance;
  }

  private AnalyticsTrackerImpl injectAnalyticsTrackerImpl(AnalyticsTrackerImpl instance) {
    AnalyticsTrackerImpl_MembersInjector.injectMApplicationPreferences(instance, provideApplicationPreferencesProvider.get());
    return instance;
  }

  /**
   * Three fields: preferences, lifecycle listener and AmplifyAuthManager. Each value is the
   * component-wide singleton, so it is shared with every other consumer.
   */
  private AuthorizationHandlerImpl injectAuthorizationHandlerImpl(AuthorizationHandlerImpl instance) {
    AuthorizationHandlerImpl_MembersInjector.injectMApplicationPreferences(instance, provideApplicationPreferencesProvider.get());
    AuthorizationHandlerImpl_MembersInjector.injectMApplicationLifeCycleListener(instance, provideActivityLifeCycleListenerProvider.get());
    AuthorizationHandlerImpl_MembersInjector.injectMAmplifyAuthManager(instance, provideAmplifyAuthManagerProvider.get());
    return instance;
  }

  /**
   * Holds the authorization handler for the networking code. It is the same object the screens and
   * the app config chain use.
   */
  private AuthorizationHandlerProvider injectAuthorizationHandlerProvider(
      AuthorizationHandlerProvider instance) {
    AuthorizationHandlerProvider_MembersInjector.injectMAuthorizationHandler(instance, provideAuthorizationHandlerProvider.get());
    return instance;
  }

  /**
   * The legacy error interceptor receives the same AuthorizationHandler as the rest of the graph.
   */
  private LegacyApiErrorInterceptor injectLegacyApiErrorInterceptor(
      LegacyApiErrorInterceptor instance) {
    LegacyApiErrorInterceptor_MembersInjector.injectMAuthorizationHandler(instance, provideAuthorizationHandlerProvider.get());
    return instance;
  }

  private UserMediaFragment injectUserMediaFragment(UserMediaFragment instance) {
    UserMediaFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  /**
   * Needs both the core and the media executors, the only targets here apart from
   * ApplicationQuestionFragment that get MediaApisExecutor.
   */
  private UploadFileFragment injectUploadFileFragment(UploadFileFragment instance) {
    UploadFileFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    UploadFileFragment_MembersInjector.injectMMediaApisExecutor(instance, provideMediaApisExecutorProvider.get());
    return instance;
  }

  private EducationEditFragmentDialog injectEducationEditFragmentDialog(
      EducationEditFragmentDialog instance) {
    EducationEditFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  private AboutMeFragmentDialog injectAboutMeFragmentDialog(AboutMeFragmentDialog instance) {
    AboutMeFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  private ApplicationProfileInfoFragment injectApplicationProfileInfoFragment(
      ApplicationProfileInfoFragment instance) {
    ApplicationProfileInfoFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  private ExperienceEditFragmentDialog injectExperienceEditFragmentDialog(
      ExperienceEditFragmentDialog instance) {
    ExperienceEditFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  private ReferenceEditFragmentDialog injectReferenceEditFragmentDialog(
      ReferenceEditFragmentDialog instance) {
    ReferenceEditFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  private SkillsFragmentDialog injectSkillsFragmentDialog(SkillsFragmentDialog instance) {
    SkillsFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  /**
   * Five fields: core executor, photos manager, user information manager, account manager and core
   * reader executor. It is one of the few profile dialogs that needs more than the core executor.
   */
  private EditUserProfileDetailsFragmentDialog injectEditUserProfileDetailsFragmentDialog(
      EditUserProfileDetailsFragmentDialog instance) {
    EditUserProfileDetailsFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    EditUserProfileDetailsFragmentDialog_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    EditUserProfileDetailsFragmentDialog_MembersInjector.injectMUserInformationManager(instance, privadeUserInformationManagerProvider.get());
    EditUserProfileDetailsFragmentDialog_MembersInjector.injectMAccountManager(instance, provideAccountManagerProvider.get());
    EditUserProfileDetailsFragmentDialog_MembersInjector.injectMCoreReaderApisExecutor(instance, provideCoreReaderApisExecutorProvider.get());
    return instance;
  }

  /**
   * Twelve fields. Reading the app config manager builds its chain on first use. The update helper
   * and maintenance helper written here are the same cached instances handed to
   * AppConfigManagerImpl's factory.
   */
  private LandingPageActivity injectLandingPageActivity(LandingPageActivity instance) {
    LandingPageActivity_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    LandingPageActivity_MembersInjector.injectMVersionApisExecutor(instance, provideVersionApisExecutorProvider.get());
    LandingPageActivity_MembersInjector.injectMUserInformationManager(instance, privadeUserInformationManagerProvider.get());
    LandingPageActivity_MembersInjector.injectMAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
    LandingPageActivity_MembersInjector.injectMApplicationLifeCycleListener(instance, provideActivityLifeCycleListenerProvider.get());
    LandingPageActivity_MembersInjector.injectMAuthorizationHandler(instance, provideAuthorizationHandlerProvider.get());
    LandingPageActivity_MembersInjector.injectMApplicationPreferences(instance, provideApplicationPreferencesProvider.get());
    LandingPageActivity_MembersInjector.injectMDomainsManager(instance, provideDomainsManagerProvider.get());
    LandingPageActivity_MembersInjector.injectMAppConfigManager(instance, provideAppConfigManagerProvider.get());
    LandingPageActivity_MembersInjector.injectMCheckForUpdateHelper(instance, checkForUpdateHelperProvider.get());
    LandingPageActivity_MembersInjector.injectMMaintenanceHelper(instance, maintenanceHelperProvider.get());
    LandingPageActivity_MembersInjector.injectMCoreReaderApisExecutor(instance, provideCoreReaderApisExecutorProvider.get());
    return instance;
  }

  private UserInfoDetailsFragmentDialog injectUserInfoDetailsFragmentDialog(
      UserInfoDetailsFragmentDialog instance) {
    UserInfoDetailsFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  /**
   * Photos manager first, then the core and reader executors.
   */
  private UserProfileDetailsFragmentDialog injectUserProfileDetailsFragmentDialog(
      UserProfileDetailsFragmentDialog instance) {
    UserProfileDetailsFragmentDialog_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    UserProfileDetailsFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    UserProfileDetailsFragmentDialog_MembersInjector.injectMCoreReaderApisExecutor(instance, provideCoreReaderApisExecutorProvider.get());
    return instance;
  }

  private MediaCropFragmentDialog injectMediaCropFragmentDialog(MediaCropFragmentDialog instance) {
    MediaCropFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  private MediaUploadFragmentDialog injectMediaUploadFragmentDialog(
      MediaUploadFragmentDialog instance) {
    MediaUploadFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  /**
   * Seven fields. The login fragment takes both AmplifyAuthManager and LoginManager, along with
   * the shared preferences and authorization handler.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    LoginFragment_MembersInjector.injectMUserInformationManager(instance, privadeUserInformationManagerProvider.get());
    LoginFragment_MembersInjector.injectMAuthorizationHandler(instance, provideAuthorizationHandlerProvider.get());
    LoginFragment_MembersInjector.injectMAmplifyAuthManager(instance, provideAmplifyAuthManagerProvider.get());
    LoginFragment_MembersInjector.injectMApplicationPreferences(instance, provideApplicationPreferencesProvider.get());
    LoginFragment_MembersInjector.injectMLoginManager(instance, provideLoginManagerProvider.get());
    LoginFragment_MembersInjector.injectMCoreReaderApisExecutor(instance, provideCoreReaderApisExecutorProvider.get());
    return instance;
  }

  /**
   * Six fields. Unlike the login fragment, it takes the account manager and no login manager or
   * reader executor.
   */
  private SignupFormFragment injectSignupFormFragment(SignupFormFragment instance) {
    SignupFormFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    SignupFormFragment_MembersInjector.injectMUserInformationManager(instance, privadeUserInformationManagerProvider.get());
    SignupFormFragment_MembersInjector.injectMAmplifyAuthManager(instance, provideAmplifyAuthManagerProvider.get());
    SignupFormFragment_MembersInjector.injectMApplicationPreferences(instance, provideApplicationPreferencesProvider.get());
    SignupFormFragment_MembersInjector.injectMAccountManager(instance, provideAccountManagerProvider.get());
    SignupFormFragment_MembersInjector.injectMAuthorizationHandler(instance, provideAuthorizationHandlerProvider.get());
    return instance;
  }

  /**
   * Six fields, the same set as the login fragment minus the LoginManager.
   */
  private ChooserFragment injectChooserFragment(ChooserFragment instance) {
    ChooserFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    ChooserFragment_MembersInjector.injectMUserInformationManager(instance, privadeUserInformationManagerProvider.get());
    ChooserFragment_MembersInjector.injectMAmplifyAuthManager(instance, provideAmplifyAuthManagerProvider.get());
    ChooserFragment_MembersInjector.injectMApplicationPreferences(instance, provideApplicationPreferencesProvider.get());
    ChooserFragment_MembersInjector.injectMAuthorizationHandler(instance, provideAuthorizationHandlerProvider.get());
    ChooserFragment_MembersInjector.injectMCoreReaderApisExecutor(instance, provideCoreReaderApisExecutorProvider.get());
    return instance;
  }

  /**
   * Fills a UserInformationManagerImpl passed in with the core executor, FCM token manager and
   * notification center executor.
   */
  private UserInformationManagerImpl injectUserInformationManagerImpl(
      UserInformationManagerImpl instance) {
    UserInformationManagerImpl_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    UserInformationManagerImpl_MembersInjector.injectMFCMTokenManager(instance, provideGCMTokenManagerProvider.get());
    UserInformationManagerImpl_MembersInjector.injectMNotificationCenterApisExecutor(instance, provideNotificationCenterApisExecutorProvider.get());
    return instance;
  }

  /**
   * The recycler list gets the core executor, messages count manager and passed jobs manager.
   * These are the same instances its parent browse fragment receives.
   */
  private BrowseJobsRecyclerListFragment injectBrowseJobsRecyclerListFragment(
      BrowseJobsRecyclerListFragment instance) {
    BrowseJobsRecyclerListFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    BrowseJobsRecyclerListFragment_MembersInjector.injectMMessagesCountUpdateManager(instance, provideMessagesCountManagerProvider.get());
    BrowseJobsRecyclerListFragment_MembersInjector.injectMPassedJobsManager(instance, providePassedJobsManagerProvider.get());
    return instance;
  }

  /**
   * Adds the photos manager on top of the recycler list's three fields.
   */
  private BrowseJobsFragment injectBrowseJobsFragment(BrowseJobsFragment instance) {
    BrowseJobsFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    BrowseJobsFragment_MembersInjector.injectMMessagesCountUpdateManager(instance, provideMessagesCountManagerProvider.get());
    BrowseJobsFragment_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    BrowseJobsFragment_MembersInjector.injectMPassedJobsManager(instance, providePassedJobsManagerProvider.get());
    return instance;
  }

  /**
   * The only target given the tracker executor, alongside four other shared services.
   */
  private JobDetailsFragmentDialog injectJobDetailsFragmentDialog(JobDetailsFragmentDialog instance) {
    JobDetailsFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    JobDetailsFragmentDialog_MembersInjector.injectMMessagesCountUpdateManager(instance, provideMessagesCountManagerProvider.get());
    JobDetailsFragmentDialog_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    JobDetailsFragmentDialog_MembersInjector.injectMCoreReaderApisExecutor(instance, provideCoreReaderApisExecutorProvider.get());
    JobDetailsFragmentDialog_MembersInjector.injectMSylelorTrackerApisExecutor(instance, provideSylelorTrackerApisExecutorProvider.get());
    return instance;
  }

  private HecsFragmentDialog injectHecsFragmentDialog(HecsFragmentDialog instance) {
    HecsFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  private SearchJobsCardsFragmentDialog injectSearchJobsCardsFragmentDialog(
      SearchJobsCardsFragmentDialog instance) {
    SearchJobsCardsFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    SearchJobsCardsFragmentDialog_MembersInjector.injectMMessagesCountUpdateManager(instance, provideMessagesCountManagerProvider.get());
    SearchJobsCardsFragmentDialog_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    SearchJobsCardsFragmentDialog_MembersInjector.injectMPassedJobsManager(instance, providePassedJobsManagerProvider.get());
    return instance;
  }

  private EventJobsSearchCardsFragment injectEventJobsSearchCardsFragment(
      EventJobsSearchCardsFragment instance) {
    EventJobsSearchCardsFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    EventJobsSearchCardsFragment_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    EventJobsSearchCardsFragment_MembersInjector.injectMPassedJobsManager(instance, providePassedJobsManagerProvider.get());
    return instance;
  }

  /**
   * List-style search: unlike the cards dialog, it does not get a photos manager.
   */
  private SearchJobsListFragmentDialog injectSearchJobsListFragmentDialog(
      SearchJobsListFragmentDialog instance) {
    SearchJobsListFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    SearchJobsListFragmentDialog_MembersInjector.injectMMessagesCountUpdateManager(instance, provideMessagesCountManagerProvider.get());
    SearchJobsListFragmentDialog_MembersInjector.injectMPassedJobsManager(instance, providePassedJobsManagerProvider.get());
    return instance;
  }

  private EventsFragment injectEventsFragment(EventsFragment instance) {
    EventsFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    EventsFragment_MembersInjector.injectMUserInformationManager(instance, privadeUserInformationManagerProvider.get());
    return instance;
  }

  /**
   * Five fields; the employer dialog is the only events or employer target that gets the reader
   * executor and the passed jobs manager together.
   */
  private EmployerDetailsFragmentDialog injectEmployerDetailsFragmentDialog(
      EmployerDetailsFragmentDialog instance) {
    EmployerDetailsFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    EmployerDetailsFragmentDialog_MembersInjector.injectMMessagesCountUpdateManager(instance, provideMessagesCountManagerProvider.get());
    EmployerDetailsFragmentDialog_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    EmployerDetailsFragmentDialog_MembersInjector.injectMPassedJobsManager(instance, providePassedJobsManagerProvider.get());
    EmployerDetailsFragmentDialog_MembersInjector.injectMCoreReaderApisExecutor(instance, provideCoreReaderApisExecutorProvider.get());
    return instance;
  }

  private EventBrowseJobsFragment injectEventBrowseJobsFragment(EventBrowseJobsFragment instance) {
    EventBrowseJobsFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    EventBrowseJobsFragment_MembersInjector.injectMMessagesCountUpdateManager(instance, provideMessagesCountManagerProvider.get());
    EventBrowseJobsFragment_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    return instance;
  }

  private EventJobInfoDetailsFragmentDialog injectEventJobInfoDetailsFragmentDialog(
      EventJobInfoDetailsFragmentDialog instance) {
    EventJobInfoDetailsFragmentDialog_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    EventJobInfoDetailsFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    EventJobInfoDetailsFragmentDialog_MembersInjector.injectMCoreReaderApisExecutor(instance, provideCoreReaderApisExecutorProvider.get());
    return instance;
  }

  private BrowseJobRecyclerViewAdapter injectBrowseJobRecyclerViewAdapter(
      BrowseJobRecyclerViewAdapter instance) {
    BrowseJobRecyclerViewAdapter_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    BrowseJobRecyclerViewAdapter_MembersInjector.injectMMessagesCountUpdateManager(instance, provideMessagesCountManagerProvider.get());
    BrowseJobRecyclerViewAdapter_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    BrowseJobRecyclerViewAdapter_MembersInjector.injectMPassedJobsManager(instance, providePassedJobsManagerProvider.get());
    return instance;
  }

  /**
   * Eight fields. The messages count setter name is used as it stands. The maintenance helper here
   * is the same instance LandingPageActivity and AppConfigManagerImpl's factory use.
   */
  private CoreActivity injectCoreActivity(CoreActivity instance) {
    CoreActivity_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    CoreActivity_MembersInjector.injectMMessagesCountUpdateManage(instance, provideMessagesCountManagerProvider.get());
    CoreActivity_MembersInjector.injectMUserInformationManager(instance, privadeUserInformationManagerProvider.get());
    CoreActivity_MembersInjector.injectMPassedJobsManager(instance, providePassedJobsManagerProvider.get());
    CoreActivity_MembersInjector.injectMFCMTokenManager(instance, provideGCMTokenManagerProvider.get());
    CoreActivity_MembersInjector.injectMNotificationCenterApisExecutor(instance, provideNotificationCenterApisExecutorProvider.get());
    CoreActivity_MembersInjector.injectMApplicationLifeCycleListener(instance, provideActivityLifeCycleListenerProvider.get());
    CoreActivity_MembersInjector.injectMMaintenanceHelper(instance, maintenanceHelperProvider.get());
    return instance;
  }

  private PassedJobsListAdapter injectPassedJobsListAdapter(PassedJobsListAdapter instance) {
    PassedJobsListAdapter_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    PassedJobsListAdapter_MembersInjector.injectMMessagesCountUpdateManager(instance, provideMessagesCountManagerProvider.get());
    PassedJobsListAdapter_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    PassedJobsListAdapter_MembersInjector.injectMPassedJobsManager(instance, providePassedJobsManagerProvider.get());
    return instance;
  }

  /**
   * The applications adapter gets no passed jobs manager, unlike the passed jobs adapter above.
   */
  private JobsApplicationsListAdapter injectJobsApplicationsListAdapter(
      JobsApplicationsListAdapter instance) {
    JobsApplicationsListAdapter_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    JobsApplicationsListAdapter_MembersInjector.injectMMessagesCountUpdateManager(instance, provideMessagesCountManagerProvider.get());
    JobsApplicationsListAdapter_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    return instance;
  }

  /**
   * Only the core executor and AmplifyAuthManager are needed to change the password.
   */
  private ChangePasswordFragmentDialog injectChangePasswordFragmentDialog(
      ChangePasswordFragmentDialog instance) {
    ChangePasswordFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    ChangePasswordFragmentDialog_MembersInjector.injectMAmplifyAuthManager(instance, provideAmplifyAuthManagerProvider.get());
    return instance;
  }

  private ForgetPasswordFragment injectForgetPasswordFragment(ForgetPasswordFragment instance) {
    ForgetPasswordFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  private ForgotPasswordFragmentDialog injectForgotPasswordFragmentDialog(
      ForgotPasswordFragmentDialog instance) {
    ForgotPasswordFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  /**
   * Six fields, including the TokenProvider and IxrenoClient singletons shared with the networking
   * and startup code.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    SettingsFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    SettingsFragment_MembersInjector.injectMNotificationCenterApisExecutor(instance, provideNotificationCenterApisExecutorProvider.get());
    SettingsFragment_MembersInjector.injectMAuthorizationHandler(instance, provideAuthorizationHandlerProvider.get());
    SettingsFragment_MembersInjector.injectMTokenProvider(instance, provideTokenProvider.get());
    SettingsFragment_MembersInjector.injectMIxrenoClient(instance, ixrenoClientProvider.get());
    return instance;
  }

  private PositionsLookupsFragmentDialog injectPositionsLookupsFragmentDialog(
      PositionsLookupsFragmentDialog instance) {
    PositionsLookupsFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  private PositionsSelectorFragmentDialog injectPositionsSelectorFragmentDialog(
      PositionsSelectorFragmentDialog instance) {
    PositionsSelectorFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  /**
   * The passed jobs fragment and the manage applications fragment below both get the core executor
   * and the passed jobs manager.
   */
  private PassedJobsFragment injectPassedJobsFragment(PassedJobsFragment instance) {
    PassedJobsFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    PassedJobsFragment_MembersInjector.injectMPassedJobsManager(instance, providePassedJobsManagerProvider.get());
    return instance;
  }

  private ManageJobsApplicationsFragment injectManageJobsApplicationsFragment(
      ManageJobsApplicationsFragment instance) {
    ManageJobsApplicationsFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    ManageJobsApplicationsFragment_MembersInjector.injectMPassedJobsManager(instance, providePassedJobsManagerProvider.get());
    return instance;
  }

  private ApplicationResumeFragment injectApplicationResumeFragment(
      ApplicationResumeFragment instance) {
    ApplicationResumeFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    ApplicationResumeFragment_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    return instance;
  }

  /**
   * Core and media executors plus the photos manager.
   */
  private ApplicationQuestionFragment injectApplicationQuestionFragment(
      ApplicationQuestionFragment instance) {
    ApplicationQuestionFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    ApplicationQuestionFragment_MembersInjector.injectMMediaApisExecutor(instance, provideMediaApisExecutorProvider.get());
    ApplicationQuestionFragment_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    return instance;
  }

  /**
   * The lifecycle listener is shared with CoreActivity and the messaging service.
   */
  private MessagesFragment injectMessagesFragment(MessagesFragment instance) {
    MessagesFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    MessagesFragment_MembersInjector.injectMMessagesCountUpdateManager(instance, provideMessagesCountManagerProvider.get());
    MessagesFragment_MembersInjector.injectMApplicationLifeCycleListener(instance, provideActivityLifeCycleListenerProvider.get());
    return instance;
  }

  private MessagingChatFragmentDialog injectMessagingChatFragmentDialog(
      MessagingChatFragmentDialog instance) {
    MessagingChatFragmentDialog_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    MessagingChatFragmentDialog_MembersInjector.injectMMessagesCountUpdateManager(instance, provideMessagesCountManagerProvider.get());
    MessagingChatFragmentDialog_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    MessagingChatFragmentDialog_MembersInjector.injectMApplicationLifeCycleListener(instance, provideActivityLifeCycleListenerProvider.get());
    return instance;
  }

  private ApplicationsMessagesListAdapter injectApplicationsMessagesListAdapter(
      ApplicationsMessagesListAdapter instance) {
    ApplicationsMessagesListAdapter_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    ApplicationsMessagesListAdapter_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    return instance;
  }

  /**
   * Uses the same messages count setter name as CoreActivity's injector.
   */
  private JobApplicationFormActivity injectJobApplicationFormActivity(
      JobApplicationFormActivity instance) {
    JobApplicationFormActivity_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    JobApplicationFormActivity_MembersInjector.injectMMessagesCountUpdateManage(instance, provideMessagesCountManagerProvider.get());
    return instance;
  }

  private ApplicationAvailabilitySurveyFragment injectApplicationAvailabilitySurveyFragment(
      ApplicationAvailabilitySurveyFragment instance) {
    ApplicationAvailabilitySurveyFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  private ApplicationEligibilityFragment injectApplicationEligibilityFragment(
      ApplicationEligibilityFragment instance) {
    ApplicationEligibilityFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  private ApplicationLocationsFragment injectApplicationLocationsFragment(
      ApplicationLocationsFragment instance) {
    ApplicationLocationsFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  private ApplicationContactInformation injectApplicationContactInformation(
      ApplicationContactInformation instance) {
    ApplicationContactInformation_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  private NavigationFragment injectNavigationFragment(NavigationFragment instance) {
    NavigationFragment_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    NavigationFragment_MembersInjector.injectMMessagesCountUpdateManager(instance, provideMessagesCountManagerProvider.get());
    NavigationFragment_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    NavigationFragment_MembersInjector.injectMUserInformationManager(instance, privadeUserInformationManagerProvider.get());
    return instance;
  }

  /**
   * Fills a MessagesCountUpdateManagerImpl passed in with the core executor, lifecycle listener
   * and authorization handler.
   */
  private MessagesCountUpdateManagerImpl injectMessagesCountUpdateManagerImpl(
      MessagesCountUpdateManagerImpl instance) {
    MessagesCountUpdateManagerImpl_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    MessagesCountUpdateManagerImpl_MembersInjector.injectMApplicationLifeCycleListener(instance, provideActivityLifeCycleListenerProvider.get());
    MessagesCountUpdateManagerImpl_MembersInjector.injectMAuthorizationHandler(instance, provideAuthorizationHandlerProvider.get());
    return instance;
  }

  private UserGalleryGridAdapter injectUserGalleryGridAdapter(UserGalleryGridAdapter instance) {
    UserGalleryGridAdapter_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    UserGalleryGridAdapter_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    return instance;
  }

  private UserGalleryItemsPagerAdapter injectUserGalleryItemsPagerAdapter(
      UserGalleryItemsPagerAdapter instance) {
    UserGalleryItemsPagerAdapter_MembersInjector.injectMPhotosManager(instance, provideIUserProfilePhotoManagerProvider.get());
    return instance;
  }

  /**
   * Fills a PassedJobsManagerImpl passed in with the core executor only.
   */
  private PassedJobsManagerImpl injectPassedJobsManagerImpl(PassedJobsManagerImpl instance) {
    PassedJobsManagerImpl_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  private PositionActivity injectPositionActivity(PositionActivity instance) {
    PositionActivity_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    return instance;
  }

  /**
   * Writes only the analytics tracker into the interceptor.
   */
  private ApiInterceptor injectApiInterceptor(ApiInterceptor instance) {
    ApiInterceptor_MembersInjector.injectMAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
    return instance;
  }

  /**
   * The headers interceptor gets the analytics tracker and the TokenProvider singleton.
   */
  private ApisHeadersInterceptor injectApisHeadersInterceptor(ApisHeadersInterceptor instance) {
    ApisHeadersInterceptor_MembersInjector.injectMAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
    ApisHeadersInterceptor_MembersInjector.injectMTokenProvider(instance, provideTokenProvider.get());
    return instance;
  }

  /**
   * Five fields, all shared with foreground code such as CoreActivity, so the service and the
   * screens act on the same managers.
   */
  private SylelorFirebaseMessagingService injectSylelorFirebaseMessagingService(
      SylelorFirebaseMessagingService instance) {
    SylelorFirebaseMessagingService_MembersInjector.injectMMessagesCountUpdateManager(instance, provideMessagesCountManagerProvider.get());
    SylelorFirebaseMessagingService_MembersInjector.injectMFcmTokenManager(instance, provideGCMTokenManagerProvider.get());
    SylelorFirebaseMessagingService_MembersInjector.injectMAuthorizationHandler(instance, provideAuthorizationHandlerProvider.get());
    SylelorFirebaseMessagingService_MembersInjector.injectMApplicationLifeCycleListener(instance, provideActivityLifeCycleListenerProvider.get());
    SylelorFirebaseMessagingService_MembersInjector.injectMNotificationCenterApisExecutor(instance, provideNotificationCenterApisExecutorProvider.get());
    return instance;
  }

  /**
   * The TokenProvider written here is the same one the authenticator, headers interceptor and
   * login manager use.
   */
  private AmplifyAuthManagerImpl injectAmplifyAuthManagerImpl(AmplifyAuthManagerImpl instance) {
    AmplifyAuthManagerImpl_MembersInjector.injectMTokenProvider(instance, provideTokenProvider.get());
    return instance;
  }

  /**
   * Same TokenAuthenticator singleton as the net-package provider receives.
   */
  private com.sylelor.candidate.di.auth.amplify.TokenAuthenticatorProvider injectAmplifyTokenAuthenticatorProvider(
      com.sylelor.candidate.di.auth.amplify.TokenAuthenticatorProvider instance) {
    com.sylelor.candidate.di.auth.amplify.TokenAuthenticatorProvider_MembersInjector.injectMTokenAuthenticator(instance, provideTokenAuthenticatorProvider.get());
    return instance;
  }

  /**
   * Token provider first, then authorization handler; both are component-wide singletons.
   */
  private TokenAuthenticator injectTokenAuthenticator(TokenAuthenticator instance) {
    TokenAuthenticator_MembersInjector.injectMTokenProvider(instance, provideTokenProvider.get());
    TokenAuthenticator_MembersInjector.injectMAuthorizationHandler(instance, provideAuthorizationHandlerProvider.get());
    return instance;
  }

  /**
   * Gives the shared DomainsManager, which also feeds AppConfigManagerImpl's factory and
   * LandingPageActivity.
   */
  private DomainsManagerProvider injectDomainsManagerProvider(DomainsManagerProvider instance) {
    DomainsManagerProvider_MembersInjector.injectMDomainsManager(instance, provideDomainsManagerProvider.get());
    return instance;
  }

  /**
   * Fills a LoginManagerImpl passed in with the core executor, AmplifyAuthManager and
   * TokenProvider.
   */
  private LoginManagerImpl injectLoginManagerImpl(LoginManagerImpl instance) {
    LoginManagerImpl_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    LoginManagerImpl_MembersInjector.injectMAmplifyAuthManager(instance, provideAmplifyAuthManagerProvider.get());
    LoginManagerImpl_MembersInjector.injectMTokenProvider(instance, provideTokenProvider.get());
    return instance;
  }

  /**
   * Two-step verification only needs the cached LoginManager, the same one LoginFragment holds.
   */
  private TwoStepVerificationActivity injectTwoStepVerificationActivity(
      TwoStepVerificationActivity instance) {
    TwoStepVerificationActivity_MembersInjector.injectMLoginManager(instance, provideLoginManagerProvider.get());
    return instance;
  }

  /**
   * The confirmation dialog gets the account manager and authorization handler; the bottom sheet
   * below gets only the account manager.
   */
  private DeleteAccountConfirmationFragmentDialog injectDeleteAccountConfirmationFragmentDialog(
      DeleteAccountConfirmationFragmentDialog instance) {
    DeleteAccountConfirmationFragmentDialog_MembersInjector.injectMAccountManager(instance, provideAccountManagerProvider.get());
    DeleteAccountConfirmationFragmentDialog_MembersInjector.injectMAuthorizationHandler(instance, provideAuthorizationHandlerProvider.get());
    return instance;
  }

  /**
   * The only target that receives the secondary authentication executor.
   */
  private AccountManagerImpl injectAccountManagerImpl(AccountManagerImpl instance) {
    AccountManagerImpl_MembersInjector.injectMCoreApisExecutor(instance, provideCoreApisExecutorProvider.get());
    AccountManagerImpl_MembersInjector.injectMSecondaryAuthenticationApisExecutor(instance, provideUsersSecondaryAuthenticationLambdaApisExecutorProvider.get());
    AccountManagerImpl_MembersInjector.injectMAuthorizationHandler(instance, provideAuthorizationHandlerProvider.get());
    return instance;
  }

  private DeleteAccountBottomSheet injectDeleteAccountBottomSheet(DeleteAccountBottomSheet instance) {
    DeleteAccountBottomSheet_MembersInjector.injectMAccountManager(instance, provideAccountManagerProvider.get());
    return instance;
  }

  /**
   * This setter has no m prefix; it writes the shared BuildConfigProvider, which is also the input
   * to the config switcher view model factory.
   */
  private SylelorConfigDependencyProvider injectSylelorConfigDependencyProvider(
      SylelorConfigDependencyProvider instance) {
    SylelorConfigDependencyProvider_MembersInjector.injectBuildConfigProvider(instance, provideBuildConfigProvider.get());
    return instance;
  }

  /**
   * Four fields, including the same IxrenoClient that SettingsFragment gets.
   */
  private AppsDependenciesProvider injectAppsDependenciesProvider(AppsDependenciesProvider instance) {
    AppsDependenciesProvider_MembersInjector.injectMFCMTokenManager(instance, provideGCMTokenManagerProvider.get());
    AppsDependenciesProvider_MembersInjector.injectMAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
    AppsDependenciesProvider_MembersInjector.injectMApplicationLifeCycleListener(instance, provideActivityLifeCycleListenerProvider.get());
    AppsDependenciesProvider_MembersInjector.injectIxrenoClient(instance, ixrenoClientProvider.get());
    return instance;
  }

  /**
   * Hands over the cached FirebaseInitializer; nothing else in this component reads it.
   */
  private FirebaseInitializerProvider injectFirebaseInitializerProvider(
      FirebaseInitializerProvider instance) {
    FirebaseInitializerProvider_MembersInjector.injectFirebaseInitializer(instance, provideFirebaseInitializerProvider.get());
    return instance;
  }

  /**
   * Exposes the single ViewModelFactory. Its map holds the four view model providers registered in
   * initialize.
   */
  private ViewModelFactoryProvider injectViewModelFactoryProvider(ViewModelFactoryProvider instance) {
    ViewModelFactoryProvider_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The interceptor written here is the same object ServerTimeManagerImpl was built with.
   */
  private ServerTimeInterceptorProvider injectServerTimeInterceptorProvider(
      ServerTimeInterceptorProvider instance) {
    ServerTimeInterceptorProvider_MembersInjector.injectServerTimeInterceptor(instance, serverTimeInterceptorProvider.get());
    return instance;
  }

  /**
   * The view holder's setter is named injectPhotoManager; it receives the shared PhotosManager.
   */
  private CandidateOptInOutViewHolder injectCandidateOptInOutViewHolder(
      CandidateOptInOutViewHolder instance) {
    CandidateOptInOutViewHolder_MembersInjector.injectPhotoManager(instance, provideIUserProfilePhotoManagerProvider.get());
    return instance;
  }

  /**
   * Collects the single required module before a component is created.
   */
  public static final class Builder {
    /**
     * Null until applicationModulesProvider(...) is called; build() checks it.
     */
    private ApplicationModulesProvider applicationModulesProvider;

    /**
     * Private; callers obtain a Builder through DaggerApplicationComponent.builder().
     */
    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null module. A later call
     * replaces an earlier one. Returns this so calls can be chained.
     */
    public Builder applicationModulesProvider(ApplicationModulesProvider applicationModulesProvider) {
      this.applicationModulesProvider = Preconditions.checkNotNull(applicationModulesProvider);
      return this;
    }

    /**
     * Each call creates a new component with its own cached instances, so two builds from one
     * builder do not share singletons.
     */
    public ApplicationComponent build() {
      // Throws IllegalStateException if the module was never set, before any provider is created.
      Preconditions.checkBuilderRequirement(applicationModulesProvider, ApplicationModulesProvider.class);
      return new DaggerApplicationComponent(applicationModulesProvider);
    }
  }
}
