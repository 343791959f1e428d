/*
 * Routes objects to the application-wide ApplicationComponent so that the component's per-type
 * inject methods can supply their dependencies. Every public method first finds the component
 * through the given Context's application object, then hands the target to the component's inject
 * overload for the same type. No state is kept here, and the component is looked up again on each
 * call, so the caller must make sure the application context is a SylelorApplication whose
 * component is ready. Java picks the overload at compile time from the argument's declared type.
 * Most overloads take a separate Context. The SylelorApplication, LandingPageActivity
 * single-argument and TwoStepVerificationActivity overloads use the target itself as the Context.
 */
package com.sylelor.candidate.di;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sylelor.candidate.context.DefaultExceptionHandler;
import com.sylelor.candidate.context.SylelorApplication;
import com.sylelor.candidate.di.account.AccountManagerImpl;
import com.sylelor.candidate.di.analytics.AnalyticsTrackerImpl;
import com.sylelor.candidate.di.auth.AuthorizationHandlerImpl;
import com.sylelor.candidate.di.auth.LoginManagerImpl;
import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManagerImpl;
import com.sylelor.candidate.di.domains.DomainsManagerProvider;
import com.sylelor.candidate.di.firebase.FirebaseInitializerProvider;
import com.sylelor.candidate.di.harriconfig.SylelorConfigDependencyProvider;
import com.sylelor.candidate.di.jobs.PassedJobsManagerImpl;
import com.sylelor.candidate.di.net.ApiInterceptor;
import com.sylelor.candidate.di.net.ApisHeadersInterceptor;
import com.sylelor.candidate.di.net.AuthorizationHandlerProvider;
import com.sylelor.candidate.di.net.LegacyApiErrorInterceptor;
import com.sylelor.candidate.di.net.TokenAuthenticatorProvider;
import com.sylelor.candidate.di.net.authenticators.TokenAuthenticator;
import com.sylelor.candidate.di.net.cookies.SylelorCookieStore;
import com.sylelor.candidate.di.photos.PhotosManagerImpl;
import com.sylelor.candidate.di.servertime.ServerTimeInterceptorProvider;
import com.sylelor.candidate.di.slack.SlackLoggerImpl;
import com.sylelor.candidate.di.user.UserInformationManagerImpl;
import com.sylelor.candidate.di.viewmodel.ViewModelFactoryProvider;
import com.sylelor.candidate.employer.EmployerDetailsFragmentDialog;
import com.sylelor.candidate.events.EventBrowseJobsFragment;
import com.sylelor.candidate.events.EventJobInfoDetailsFragmentDialog;
import com.sylelor.candidate.events.EventJobsSearchCardsFragment;
import com.sylelor.candidate.events.EventsFragment;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManagerImpl;
import com.sylelor.candidate.home.navigation.NavigationFragment;
import com.sylelor.candidate.jobs.BrowseJobRecyclerViewAdapter;
import com.sylelor.candidate.jobs.BrowseJobsFragment;
import com.sylelor.candidate.jobs.BrowseJobsRecyclerListFragment;
import com.sylelor.candidate.jobs.HecsFragmentDialog;
import com.sylelor.candidate.jobs.SearchJobsCardsFragmentDialog;
import com.sylelor.candidate.jobs.SearchJobsListFragmentDialog;
import com.sylelor.candidate.jobs.apply.ApplicationAvailabilitySurveyFragment;
import com.sylelor.candidate.jobs.apply.ApplicationContactInformation;
import com.sylelor.candidate.jobs.apply.ApplicationEligibilityFragment;
import com.sylelor.candidate.jobs.apply.ApplicationLocationsFragment;
import com.sylelor.candidate.jobs.apply.ApplicationProfileInfoFragment;
import com.sylelor.candidate.jobs.apply.ApplicationQuestionFragment;
import com.sylelor.candidate.jobs.apply.ApplicationResumeFragment;
import com.sylelor.candidate.jobs.apply.JobApplicationFormActivity;
import com.sylelor.candidate.jobs.apply.JobsApplicationsListAdapter;
import com.sylelor.candidate.jobs.details.JobDetailsFragmentDialog;
import com.sylelor.candidate.launcher.ChooserFragment;
import com.sylelor.candidate.launcher.LandingPageActivity;
import com.sylelor.candidate.launcher.LoginFragment;
import com.sylelor.candidate.launcher.SignupFormFragment;
import com.sylelor.candidate.media.MediaCropFragmentDialog;
import com.sylelor.candidate.media.MediaUploadFragmentDialog;
import com.sylelor.candidate.media.UploadFileFragment;
import com.sylelor.candidate.media.UserGalleryGridAdapter;
import com.sylelor.candidate.media.UserGalleryItemsPagerAdapter;
import com.sylelor.candidate.media.UserMediaFragment;
import com.sylelor.candidate.messages.ApplicationsMessagesListAdapter;
import com.sylelor.candidate.messages.MessagesFragment;
import com.sylelor.candidate.messages.MessagingChatFragmentDialog;
import com.sylelor.candidate.mfa.TwoStepVerificationActivity;
import com.sylelor.candidate.positions.PositionActivity;
import com.sylelor.candidate.positions.PositionsLookupsFragmentDialog;
import com.sylelor.candidate.positions.PositionsSelectorFragmentDialog;
import com.sylelor.candidate.profile.DeleteAccountBottomSheet;
import com.sylelor.candidate.profile.DeleteAccountConfirmationFragmentDialog;
import com.sylelor.candidate.profile.EditUserProfileDetailsFragmentDialog;
import com.sylelor.candidate.profile.SuccessfulDeletionActivity;
import com.sylelor.candidate.profile.UserInfoDetailsFragmentDialog;
import com.sylelor.candidate.profile.UserProfileDetailsFragmentDialog;
import com.sylelor.candidate.profile.about.AboutMeFragmentDialog;
import com.sylelor.candidate.profile.education.EducationEditFragmentDialog;
import com.sylelor.candidate.profile.experience.ExperienceEditFragmentDialog;
import com.sylelor.candidate.profile.reference.ReferenceEditFragmentDialog;
import com.sylelor.candidate.profile.skills.SkillsFragmentDialog;
import com.sylelor.candidate.services.SylelorFirebaseMessagingService;
import com.sylelor.candidate.services.LocalNotificationService;
import com.sylelor.candidate.settings.ChangePasswordFragmentDialog;
import com.sylelor.candidate.settings.ForgetPasswordFragment;
import com.sylelor.candidate.settings.ForgotPasswordFragmentDialog;
import com.sylelor.candidate.settings.SettingsFragment;
import com.sylelor.candidate.settings.candidateoptout.adapter.CandidateOptInOutViewHolder;
import com.sylelor.candidate.shortlist.JobApplicationsFragment;
import com.sylelor.candidate.shortlist.ManageJobsApplicationsFragment;
import com.sylelor.candidate.shortlist.PassedJobsFragment;
import com.sylelor.candidate.shortlist.PassedJobsListAdapter;

/**
 * Has no fields, and every member is static, so callers use it without creating an instance.
 * Adding a new injectable type takes two steps: a matching inject overload on
 * ApplicationComponent, and a wrapper here whose parameter has exactly that type. Without the
 * wrapper, callers have no typed entry point.
 */
public class ApplicationDependencyInjector {

    /**
     * Goes through getApplicationContext() rather than casting the argument itself, so any Context
     * works: an activity, a service or the application. The cast throws ClassCastException if the
     * application object is not a SylelorApplication, for example under a test runner that
     * installs a different Application class. The component is fetched fresh on every call, so
     * whatever SylelorApplication returns at that moment is used.
     */
    private static ApplicationComponent getApplicationComponent(@NonNull Context context) {
        return ((SylelorApplication) context.getApplicationContext()).getApplicationComponent();
    }

    /**
     * The application is passed as both the Context and the target. Its getApplicationContext()
     * reaches the same SylelorApplication, so its component must already be available when this
     * runs.
     */
    public static void inject(@NonNull SylelorApplication application) {
        getApplicationComponent(application).inject(application);
    }

    /**
     * The cookie store has no Context of its own, so the caller supplies one. It is used only to
     * reach the application; the component's call runs directly on the caller's thread before this
     * method returns.
     */
    public static void inject(@NonNull Context context, @NonNull SylelorCookieStore sylelorCookieStore) {
        getApplicationComponent(context).inject(sylelorCookieStore);
    }

    /**
     * Takes the TokenAuthenticatorProvider from the di.net package that is imported above. A
     * second overload further down takes the class of the same simple name in di.auth.amplify, and
     * the import decides which one this is.
     */
    public static void inject(@NonNull Context context, @NonNull TokenAuthenticatorProvider tokenAuthenticatorProvider) {
        getApplicationComponent(context).inject(tokenAuthenticatorProvider);
    }

    /**
     * The Context only unlocks the component and is not tied to the target in any way. Any Context
     * whose application is a SylelorApplication gives the same component for the photos manager.
     */
    public static void inject(@NonNull Context context, @NonNull PhotosManagerImpl photosManager) {
        getApplicationComponent(context).inject(photosManager);
    }

    public static void inject(@NonNull Context context, @NonNull SlackLoggerImpl slackLogger) {
        getApplicationComponent(context).inject(slackLogger);
    }

    /**
     * The exception handler is routed like the other non-UI targets. The caller must already hold
     * a Context whose application is a SylelorApplication, or the cast inside
     * getApplicationComponent fails.
     */
    public static void inject(@NonNull Context context, @NonNull DefaultExceptionHandler exceptionHandler) {
        getApplicationComponent(context).inject(exceptionHandler);
    }

    /**
     * The notification service is given a Context parameter even though it may itself be a
     * Context. The Context argument, not the target, is used for the lookup.
     */
    public static void inject(@NonNull Context context, @NonNull LocalNotificationService localNotificationService) {
        getApplicationComponent(context).inject(localNotificationService);
    }

    public static void inject(@NonNull Context context, @NonNull AnalyticsTrackerImpl analyticsTracker) {
        getApplicationComponent(context).inject(analyticsTracker);
    }

    /**
     * This overload and the next are distinct because AuthorizationHandlerImpl and
     * AuthorizationHandlerProvider are different parameter types. A call binds to whichever type
     * the argument is declared as, even though both parameters carry similar names.
     */
    public static void inject(@NonNull Context context, @NonNull AuthorizationHandlerImpl authorizationHandler) {
        getApplicationComponent(context).inject(authorizationHandler);
    }

    /**
     * Selected only when the argument's static type is AuthorizationHandlerProvider. If a subclass
     * matched both this and another overload equally well, the call would not compile as
     * ambiguous.
     */
    public static void inject(@NonNull Context context, @NonNull AuthorizationHandlerProvider authorizationHandler) {
        getApplicationComponent(context).inject(authorizationHandler);
    }

    /**
     * The legacy error interceptor joins the other network types routed here, such as
     * ApiInterceptor and ApisHeadersInterceptor further down. Each has its own overload rather
     * than a shared supertype parameter.
     */
    public static void inject(@NonNull Context context, @NonNull LegacyApiErrorInterceptor legacyApiErrorInterceptor) {
        getApplicationComponent(context).inject(legacyApiErrorInterceptor);
    }

    /**
     * UI targets from here on all follow the same pattern. The Context argument resolves the
     * component, and the fragment or dialog is handed over unchanged.
     */
    public static void inject(@NonNull Context context, @NonNull UserMediaFragment userMediaFragment) {
        getApplicationComponent(context).inject(userMediaFragment);
    }

    public static void inject(@NonNull Context context, @NonNull UploadFileFragment uploadFileFragment) {
        getApplicationComponent(context).inject(uploadFileFragment);
    }

    public static void inject(@NonNull Context context, @NonNull EducationEditFragmentDialog educationEditFragmentDialog) {
        getApplicationComponent(context).inject(educationEditFragmentDialog);
    }

    /**
     * The activity is passed twice by callers that use it as the Context. A separate Context is
     * still accepted, so an activity could also be injected through another component holder's
     * Context.
     */
    public static void inject(@NonNull Context context, @NonNull JobApplicationFormActivity jobApplicationFormActivity) {
        getApplicationComponent(context).inject(jobApplicationFormActivity);
    }

    public static void inject(@NonNull Context context, @NonNull ApplicationProfileInfoFragment applicationProfileInfoFragment) {
        getApplicationComponent(context).inject(applicationProfileInfoFragment);
    }

    public static void inject(@NonNull Context context, @NonNull ExperienceEditFragmentDialog experienceEditFragmentDialog) {
        getApplicationComponent(context).inject(experienceEditFragmentDialog);
    }

    public static void inject(@NonNull Context context, @NonNull ReferenceEditFragmentDialog referenceEditFragmentDialog) {
        getApplicationComponent(context).inject(referenceEditFragmentDialog);
    }

    public static void inject(@NonNull Context context, @NonNull SkillsFragmentDialog skillsFragmentDialog) {
        getApplicationComponent(context).inject(skillsFragmentDialog);
    }

    /**
     * The parameter is named userProfileDetailsFragmentDialog, but its type is
     * EditUserProfileDetailsFragmentDialog. The type is what separates this overload from the
     * UserProfileDetailsFragmentDialog one a few methods below.
     */
    public static void inject(@NonNull Context context, @NonNull EditUserProfileDetailsFragmentDialog userProfileDetailsFragmentDialog) {
        getApplicationComponent(context).inject(userProfileDetailsFragmentDialog);
    }

    /**
     * One of two routes for LandingPageActivity. This one takes an explicit Context; the
     * single-argument form further down reaches the same component method. Calls with two
     * arguments resolve here, and calls with one resolve there.
     */
    public static void inject(@NonNull Context context, @NonNull LandingPageActivity landingPageActivity) {
        getApplicationComponent(context).inject(landingPageActivity);
    }

    public static void inject(@NonNull Context context, @NonNull UserInfoDetailsFragmentDialog userInfoDetailsFragmentDialog) {
        getApplicationComponent(context).inject(userInfoDetailsFragmentDialog);
    }

    public static void inject(@NonNull Context context, @NonNull UserProfileDetailsFragmentDialog userProfileDetailsFragmentDialog) {
        getApplicationComponent(context).inject(userProfileDetailsFragmentDialog);
    }

    public static void inject(@NonNull Context context, @NonNull MediaCropFragmentDialog mediaCropFragmentDialog) {
        getApplicationComponent(context).inject(mediaCropFragmentDialog);
    }

    /**
     * Handles MediaUploadFragmentDialog, not the crop dialog above it. Overload choice depends
     * only on the declared type, not on the parameter name.
     */
    public static void inject(@NonNull Context context, @NonNull MediaUploadFragmentDialog mediaCropFragmentDialog) {
        getApplicationComponent(context).inject(mediaCropFragmentDialog);
    }

    public static void inject(@NonNull Context context, @NonNull LoginFragment loginFragment) {
        getApplicationComponent(context).inject(loginFragment);
    }

    public static void inject(@NonNull Context context, @NonNull SignupFormFragment signupFormFragment) {
        getApplicationComponent(context).inject(signupFormFragment);
    }
    public static void inject(@NonNull Context context, @NonNull ChooserFragment chooserFragment) {
        getApplicationComponent(context).inject(chooserFragment);
    }

    public static void inject(@NonNull Context context, @NonNull SettingsFragment settingsFragment) {
        getApplicationComponent(context).inject(settingsFragment);
    }

    /**
     * The user information manager is injected by the same lookup. Nothing here checks whether it
     * was injected before, so calling twice simply repeats the component call.
     */
    public static void inject(@NonNull Context context, @NonNull UserInformationManagerImpl userInformationManager) {
        getApplicationComponent(context).inject(userInformationManager);
    }

    /**
     * The list fragment and the BrowseJobsFragment overload below are separate types, each with
     * its own overload. An argument declared as a common supertype would match neither and fail to
     * compile.
     */
    public static void inject(@NonNull Context context, @NonNull BrowseJobsRecyclerListFragment browseJobsListFragment) {
        getApplicationComponent(context).inject(browseJobsListFragment);
    }

    public static void inject(@NonNull Context context, @NonNull BrowseJobsFragment browseJobsFragment) {
        getApplicationComponent(context).inject(browseJobsFragment);
    }

    public static void inject(@NonNull Context context, @NonNull JobDetailsFragmentDialog jobDetailsFragmentDialog) {
        getApplicationComponent(context).inject(jobDetailsFragmentDialog);
    }

    public static void inject(@NonNull Context context, @NonNull HecsFragmentDialog hecsFragmentDialog) {
        getApplicationComponent(context).inject(hecsFragmentDialog);
    }

    public static void inject(@NonNull Context context, @NonNull SearchJobsCardsFragmentDialog searchJobsFragmentDialog) {
        getApplicationComponent(context).inject(searchJobsFragmentDialog);
    }

    /**
     * EventJobsSearchCardsFragment sits between the two search dialogs, but it is a distinct
     * parameter type. Its neighbours' similar names have no effect on which method a call binds
     * to.
     */
    public static void inject(@NonNull Context context, @NonNull EventJobsSearchCardsFragment searchJobsFragment) {
        getApplicationComponent(context).inject(searchJobsFragment);
    }

    public static void inject(@NonNull Context context, @NonNull SearchJobsListFragmentDialog searchJobsFragmentDialog) {
        getApplicationComponent(context).inject(searchJobsFragmentDialog);
    }

    public static void inject(@NonNull Context context, @NonNull EventsFragment eventFragment) {
        getApplicationComponent(context).inject(eventFragment);
    }

    public static void inject(@NonNull Context context, @NonNull EmployerDetailsFragmentDialog employerDetailsFragmentDialog) {
        getApplicationComponent(context).inject(employerDetailsFragmentDialog);
    }

    public static void inject(@NonNull Context context, @NonNull EventBrowseJobsFragment eventJobsListFragment) {
        getApplicationComponent(context).inject(eventJobsListFragment);
    }

    public static void inject(@NonNull Context context, @NonNull EventJobInfoDetailsFragmentDialog eventJobInfoDetailsFragmentDialog) {
        getApplicationComponent(context).inject(eventJobInfoDetailsFragmentDialog);
    }

    /**
     * Adapters reach the component the same way as screens. They must be given a Context from
     * outside, because only the Context argument is used for the lookup.
     */
    public static void inject(@NonNull Context context, @NonNull BrowseJobRecyclerViewAdapter browseJobRecyclerViewAdapter) {
        getApplicationComponent(context).inject(browseJobRecyclerViewAdapter);
    }

    public static void inject(@NonNull Context context, @NonNull CoreActivity coreActivity) {
        getApplicationComponent(context).inject(coreActivity);
    }

    public static void inject(@NonNull Context context, @NonNull PassedJobsListAdapter passedJobsListAdapter) {
        getApplicationComponent(context).inject(passedJobsListAdapter);
    }

    public static void inject(@NonNull Context context, @NonNull JobsApplicationsListAdapter jobsApplicationsListAdapter) {
        getApplicationComponent(context).inject(jobsApplicationsListAdapter);
    }

    public static void inject(@NonNull Context context, @NonNull ChangePasswordFragmentDialog  changePasswordFragmentDialog) {
        getApplicationComponent(context).inject(changePasswordFragmentDialog);
    }

    public static void inject(@NonNull Context context, @NonNull ForgetPasswordFragment forgotPasswordFragment) {
        getApplicationComponent(context).inject(forgotPasswordFragment);
    }

    public static void inject(@NonNull Context context, @NonNull ForgotPasswordFragmentDialog forgotPasswordFragmentDialog) {
        getApplicationComponent(context).inject(forgotPasswordFragmentDialog);
    }

    /**
     * Here the component injects a provider class from this package. That means providers can
     * themselves be filled in by the component they belong to.
     */
    public static void inject(@NonNull Context context, @NonNull AppsDependenciesProvider appsDependenciesProvider) {
        getApplicationComponent(context).inject(appsDependenciesProvider);
    }

    /**
     * Uses the activity itself as the Context, since an Activity is a Context. For example,
     * inject(activity) runs activity.getApplicationContext(), casts the result to
     * SylelorApplication, and calls component.inject(activity), the same end point as the
     * two-argument form.
     */
    public static void inject(@NonNull LandingPageActivity landingPageActivity) {
        getApplicationComponent(landingPageActivity).inject(landingPageActivity);
    }

    public static void inject(@NonNull Context context, @NonNull PositionsLookupsFragmentDialog positionsFragmentDialog) {
        getApplicationComponent(context).inject(positionsFragmentDialog);
    }

    public static void inject(@NonNull Context context, @NonNull PositionsSelectorFragmentDialog positionsSelectorFragmentDialog) {
        getApplicationComponent(context).inject(positionsSelectorFragmentDialog);
    }

    public static void inject(@NonNull Context context, @NonNull PassedJobsFragment passedJobsFragment) {
        getApplicationComponent(context).inject(passedJobsFragment);
    }

    public static void inject(@NonNull Context context, @NonNull ManageJobsApplicationsFragment manageJobsApplicationsFragment) {
        getApplicationComponent(context).inject(manageJobsApplicationsFragment);
    }

    public static void inject(@NonNull Context context, @NonNull ApplicationResumeFragment applicationResumeFragment) {
        getApplicationComponent(context).inject(applicationResumeFragment);
    }

    public static void inject(@NonNull Context context, @NonNull ApplicationQuestionFragment applicationQuestionFragment) {
        getApplicationComponent(context).inject(applicationQuestionFragment);
    }

    public static void inject(@NonNull Context context, @NonNull MessagesFragment messagesFragment) {
        getApplicationComponent(context).inject(messagesFragment);
    }

    public static void inject(@NonNull Context context, @NonNull MessagingChatFragmentDialog messagingChatFragmentDialog) {
        getApplicationComponent(context).inject(messagingChatFragmentDialog);
    }

    /**
     * The parameter named applicationMessagesAdapter has type ApplicationsMessagesListAdapter.
     * That type, imported from the messages package, is what selects this overload.
     */
    public static void inject(@NonNull Context context, @NonNull ApplicationsMessagesListAdapter applicationMessagesAdapter) {
        getApplicationComponent(context).inject(applicationMessagesAdapter);
    }

    public static void inject(@NonNull Context context, @NonNull AboutMeFragmentDialog aboutMeFragmentDialog) {
        getApplicationComponent(context).inject(aboutMeFragmentDialog);
    }

    public static void inject(@NonNull Context context, @NonNull ApplicationAvailabilitySurveyFragment availabilitySurveyFragment) {
        getApplicationComponent(context).inject(availabilitySurveyFragment);
    }

    public static void inject(@NonNull Context context, @NonNull ApplicationEligibilityFragment eligibilityFragment) {
        getApplicationComponent(context).inject(eligibilityFragment);
    }

    /**
     * The parameter is named applicationsFragment, but the overload is for
     * ApplicationLocationsFragment. Callers must pass an argument declared with that type.
     */
    public static void inject(@NonNull Context context, @NonNull ApplicationLocationsFragment applicationsFragment) {
        getApplicationComponent(context).inject(applicationsFragment);
    }

    /**
     * ApplicationContactInformation is routed like the other application-form steps. It has no
     * single-argument form, so a Context is always required.
     */
    public static void inject(@NonNull Context context, @NonNull ApplicationContactInformation applicationContactInformation) {
        getApplicationComponent(context).inject(applicationContactInformation);
    }

    public static void inject(@NonNull Context context, @NonNull UserGalleryItemsPagerAdapter userGalleryItemsPagerAdapter) {
        getApplicationComponent(context).inject(userGalleryItemsPagerAdapter);
    }

    public static void inject(@NonNull Context context, @NonNull UserGalleryGridAdapter userGalleryGridAdapter) {
        getApplicationComponent(context).inject(userGalleryGridAdapter);
    }

    public static void inject(@NonNull Context context, @NonNull NavigationFragment navigationFragment) {
        getApplicationComponent(context).inject(navigationFragment);
    }

    /**
     * The messages count manager is injected on demand through whichever Context the caller holds.
     * This class keeps no reference to it after the call.
     */
    public static void inject(@NonNull Context context, @NonNull MessagesCountUpdateManagerImpl messagesCountUpdateManager) {
        getApplicationComponent(context).inject(messagesCountUpdateManager);
    }

    public static void inject(@NonNull Context context, @NonNull PassedJobsManagerImpl passedJobsManager) {
        getApplicationComponent(context).inject(passedJobsManager);
    }

    public static void inject(@NonNull Context context, @NonNull PositionActivity positionActivity) {
        getApplicationComponent(context).inject(positionActivity);
    }

    public static void inject(@NonNull Context context, @NonNull JobApplicationsFragment jobApplicationsFragment) {
        getApplicationComponent(context).inject(jobApplicationsFragment);
    }

    /**
     * ApiInterceptor and ApisHeadersInterceptor, in the next method, are separate overloads with
     * near-identical names. An import change that merged or renamed one would shift which method
     * calls bind to.
     */
    public static void inject(@NonNull Context context, @NonNull ApiInterceptor apiInterceptor) {
        getApplicationComponent(context).inject(apiInterceptor);
    }

    public static void inject(@NonNull Context context, @NonNull ApisHeadersInterceptor apisHeadersInterceptor) {
        getApplicationComponent(context).inject(apisHeadersInterceptor);
    }

    /**
     * The messaging service is routed through the explicit Context argument like every other
     * two-argument overload. Its own identity as a service plays no part in the lookup.
     */
    public static void inject(@NonNull Context context, @NonNull SylelorFirebaseMessagingService sylelorFirebaseMessagingService) {
        getApplicationComponent(context).inject(sylelorFirebaseMessagingService);
    }
    public static void inject(@NonNull Context context, @NonNull AmplifyAuthManagerImpl amplifyManager) {
        getApplicationComponent(context).inject(amplifyManager);
    }
    /**
     * The fully qualified name is needed because the simple name TokenAuthenticatorProvider is
     * already imported from di.net. The two overloads coexist because their parameter types
     * differ. A caller holding the amplify variant binds here; one holding the di.net variant
     * binds to the earlier method.
     */
    public static void inject(@NonNull Context context, @NonNull com.sylelor.candidate.di.auth.amplify.TokenAuthenticatorProvider tokenAuthenticatorProvider) {
        getApplicationComponent(context).inject(tokenAuthenticatorProvider);
    }

    /**
     * TokenAuthenticator is injected separately from both provider overloads. Constructing the
     * provider does not by itself route the authenticator through the component.
     */
    public static void inject(@NonNull Context context, @NonNull TokenAuthenticator  tokenAuthenticator) {
        getApplicationComponent(context).inject(tokenAuthenticator);
    }

    public static void inject(@NonNull Context context, @NonNull DomainsManagerProvider   domainsManagerProvider) {
        getApplicationComponent(context).inject(domainsManagerProvider);
    }

    public static void inject(@NonNull Context context, @NonNull LoginManagerImpl   loginManagerImpl) {
        getApplicationComponent(context).inject(loginManagerImpl);
    }

    /**
     * There is no Context-taking overload for TwoStepVerificationActivity in this class. Callers
     * pass just the activity, which then serves as its own Context for the lookup.
     */
    public static void inject(@NonNull TwoStepVerificationActivity   twoStepVerificationActivity) {
        getApplicationComponent(twoStepVerificationActivity).inject(twoStepVerificationActivity);
    }

    /**
     * Account-deletion types from here down each get their own overload. The activity here, unlike
     * LandingPageActivity, is reachable only through the two-argument form.
     */
    public static void inject(@NonNull Context context, @NonNull SuccessfulDeletionActivity activity) {
        getApplicationComponent(context).inject(activity);
    }

    public static void inject(@NonNull Context context, @NonNull DeleteAccountConfirmationFragmentDialog dialog) {
        getApplicationComponent(context).inject(dialog);
    }

    /**
     * The parameter name impl is generic, but the type AccountManagerImpl fixes which component
     * method is called.
     */
    public static void inject(@NonNull Context context, @NonNull AccountManagerImpl impl) {
        getApplicationComponent(context).inject(impl);
    }

    public static void inject(@NonNull Context context, @NonNull DeleteAccountBottomSheet fragment) {
        getApplicationComponent(context).inject(fragment);
    }

    /**
     * Configuration, Firebase initializer, view-model factory and server-time providers below are
     * all injected through the same lookup. Any of them called before the component is available
     * fails in the same way as the other overloads.
     */
    public static void inject(@NonNull Context context, @NonNull SylelorConfigDependencyProvider sylelorConfigDependencyProvider) {
        getApplicationComponent(context).inject(sylelorConfigDependencyProvider);
    }

    public static void inject(@NonNull Context context, @NonNull FirebaseInitializerProvider firebaseInitializerProvider) {
        getApplicationComponent(context).inject(firebaseInitializerProvider);
    }

    public static void inject(@NonNull Context context, @NonNull ViewModelFactoryProvider viewModelFactoryProvider) {
        getApplicationComponent(context).inject(viewModelFactoryProvider);
    }

    public static void inject(@NonNull Context context, @NonNull ServerTimeInterceptorProvider serverTimeInterceptorProvider) {
        getApplicationComponent(context).inject(serverTimeInterceptorProvider);
    }

    /**
     * The view holder gets the component through the Context argument, like the adapters above.
     * The caller must take that Context from outside the holder, since the holder itself is never
     * used for the lookup.
     */
    public static void inject(@NonNull Context context, @NonNull CandidateOptInOutViewHolder candidateOptInOutViewHolder) {
        getApplicationComponent(context).inject(candidateOptInOutViewHolder);
    }


}
