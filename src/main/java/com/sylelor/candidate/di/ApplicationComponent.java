/*
 * Declares the application's Dagger component, which Dagger turns into a generated implementation
 * that holds the shared object graph built from the two listed modules. The interface has no
 * provision methods; every method is a members-injection overload that takes an already created
 * object and fills its @Inject fields and methods from that graph. Singleton-scoped bindings are
 * created once per component instance and reused by every overload. Injected members of an object
 * stay unset until its overload runs, so each class relying on injection needs a matching method
 * here.
 */
package com.sylelor.candidate.di;

import com.sylelor.candidate.context.DefaultExceptionHandler;
import com.sylelor.candidate.context.SylelorApplication;
import com.sylelor.candidate.di.account.AccountManagerImpl;
import com.sylelor.candidate.di.analytics.AnalyticsTrackerImpl;
import com.sylelor.candidate.di.auth.AuthorizationHandlerImpl;
import com.sylelor.candidate.di.auth.LoginManagerImpl;
import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManagerImpl;
import com.sylelor.candidate.di.auth.amplify.TokenAuthenticatorProvider;
import com.sylelor.candidate.di.domains.DomainsManagerProvider;
import com.sylelor.candidate.di.firebase.FirebaseInitializerProvider;
import com.sylelor.candidate.di.harriconfig.SylelorConfigDependencyProvider;
import com.sylelor.candidate.di.jobs.PassedJobsManagerImpl;
import com.sylelor.candidate.di.net.ApiInterceptor;
import com.sylelor.candidate.di.net.ApisHeadersInterceptor;
import com.sylelor.candidate.di.net.AuthorizationHandlerProvider;
import com.sylelor.candidate.di.net.LegacyApiErrorInterceptor;
import com.sylelor.candidate.di.net.authenticators.TokenAuthenticator;
import com.sylelor.candidate.di.net.cookies.SylelorCookieStore;
import com.sylelor.candidate.di.photos.PhotosManagerImpl;
import com.sylelor.candidate.di.servertime.ServerTimeInterceptorProvider;
import com.sylelor.candidate.di.slack.SlackLoggerImpl;
import com.sylelor.candidate.di.user.UserInformationManagerImpl;
import com.sylelor.candidate.di.viewmodel.ViewModelFactoryProvider;
import com.sylelor.candidate.di.viewmodel.ViewModelsModule;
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
import com.sylelor.candidate.settings.candidateoptout.sheet.CandidateOptOutBottomSheet;
import com.sylelor.candidate.shortlist.JobApplicationsFragment;
import com.sylelor.candidate.shortlist.ManageJobsApplicationsFragment;
import com.sylelor.candidate.shortlist.PassedJobsFragment;
import com.sylelor.candidate.shortlist.PassedJobsListAdapter;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                ApplicationModulesProvider.class,
                ViewModelsModule.class
        }
)
public interface ApplicationComponent {
    // Members injection is chosen by the argument's static type. If a subclass instance is passed
    // to an overload, only the members declared on that parameter type and its supertypes are
    // injected, not those added by the subclass.
    void inject(SylelorApplication p);

    // The parameter type sits in this same package, so it needs no import; it gets its members
    // filled the same way as any other overload.
    void inject(AppsDependenciesProvider p);

    /**
     * include all injectable implementation instances
     */
    /*
     * com.sylelor.candidate.di.account
     */
    void inject(AccountManagerImpl p);

    /*
     * com.sylelor.candidate.di.analytics
     */
    void inject(AnalyticsTrackerImpl p);

    /*
     * com.sylelor.candidate.di.auth
     */
    void inject(AuthorizationHandlerImpl p);

    /*
     * com.sylelor.candidate.di.auth
     */
    void inject(LoginManagerImpl p);

    /*
     * com.sylelor.candidate.di.auth.amplify
     */
    void inject(AmplifyAuthManagerImpl p);

    // This is the TokenAuthenticatorProvider from the amplify package. The simple name binds to
    // that class through its import, and a second class with the same simple name is handled
    // further down.
    void inject(TokenAuthenticatorProvider p);

    /*
     * com.sylelor.candidate.di.domains
     */
    void inject(DomainsManagerProvider p);

    /*
     * com.sylelor.candidate.di.firebase
     */
    void inject(FirebaseInitializerProvider p);

    /*
     * com.sylelor.candidate.di.harriconfig
     */
    void inject(SylelorConfigDependencyProvider p);

    /*
     * com.sylelor.candidate.di.jobs
     */
    void inject(PassedJobsManagerImpl p);

    /*
     * com.sylelor.candidate.di.net
     */
    void inject(ApiInterceptor p);

    // Overloads are matched by parameter type, so the order and grouping of these declarations do
    // not affect the generated code.
    void inject(ApisHeadersInterceptor p);

    // Like every overload here, this one only fills fields and methods marked with @Inject. It
    // does not construct an AuthorizationHandlerProvider or register it anywhere in the graph.
    void inject(AuthorizationHandlerProvider p);

    // Injection into this type happens only when this method is called on an existing instance.
    // Until then its injected members stay unset.
    void inject(LegacyApiErrorInterceptor p);

    // The class is written with its full name because the simple name TokenAuthenticatorProvider
    // already refers to the amplify class imported above. Being distinct parameter types, the two
    // overloads get separate generated injectors.
    void inject(com.sylelor.candidate.di.net.TokenAuthenticatorProvider p);

    // TokenAuthenticator comes from the authenticators subpackage of the net package. It gets its
    // own overload because members injection is generated per concrete parameter type.
    void inject(TokenAuthenticator p);

    // If the cookie store's injected members depend on @Singleton bindings, it shares those
    // instances with every other object injected by the same component.
    void inject(SylelorCookieStore p);

    /*
     * com.sylelor.candidate.di.photos
     */
    void inject(PhotosManagerImpl p);

    /*
     * com.sylelor.candidate.di.servertime
     */
    void inject(ServerTimeInterceptorProvider p);

    /*
     * com.sylelor.candidate.di.slack
     */
    void inject(SlackLoggerImpl p);

    /*
     * com.sylelor.candidate.di.user
     */
    void inject(UserInformationManagerImpl p);

    /**
     * inject view model factory
     */
    void inject(ViewModelFactoryProvider p);

    /**
     * inject activities and fragments to be able to use injected instances implementations.
     */
    void inject(EmployerDetailsFragmentDialog p);

    // The same overload pattern continues for the event screens. Each class gets a separate method
    // because Dagger builds a dedicated members injector for each declared parameter type.
    void inject(EventBrowseJobsFragment p);

    void inject(EventJobInfoDetailsFragmentDialog p);

    void inject(EventJobsSearchCardsFragment p);

    void inject(EventsFragment p);

    // Android creates activity instances itself, so Dagger cannot build them through constructor
    // injection. Members injection on the existing instance is how they receive the graph's
    // objects.
    void inject(CoreActivity p);

    // A class under the home navigation package whose name ends in Impl. Its injected members are
    // filled only when this method is called on it.
    void inject(MessagesCountUpdateManagerImpl p);

    void inject(NavigationFragment p);

    // An adapter passed here gets its @Inject members filled only when this method is invoked on
    // the instance. Creating the adapter alone does not trigger injection.
    void inject(BrowseJobRecyclerViewAdapter p);

    void inject(BrowseJobsFragment p);

    void inject(BrowseJobsRecyclerListFragment p);

    void inject(HecsFragmentDialog p);

    void inject(SearchJobsCardsFragmentDialog p);

    void inject(SearchJobsListFragmentDialog p);

    void inject(ApplicationAvailabilitySurveyFragment p);

    void inject(ApplicationContactInformation p);

    void inject(ApplicationEligibilityFragment p);

    void inject(ApplicationLocationsFragment p);

    void inject(ApplicationProfileInfoFragment p);

    void inject(ApplicationQuestionFragment p);

    void inject(ApplicationResumeFragment p);

    // Each activity and fragment class in the apply flow needs its own entry. A shared superclass
    // overload would skip members declared on the subclasses.
    void inject(JobApplicationFormActivity p);

    void inject(JobsApplicationsListAdapter p);

    void inject(JobDetailsFragmentDialog p);

    void inject(ChooserFragment p);

    void inject(LandingPageActivity p);

    void inject(LoginFragment p);

    void inject(SignupFormFragment p);

    void inject(MediaCropFragmentDialog p);

    void inject(MediaUploadFragmentDialog p);

    void inject(UploadFileFragment p);

    // As with the other adapters, injection here covers the members declared on this class and its
    // supertypes, according to the parameter's static type.
    void inject(UserGalleryGridAdapter p);

    void inject(UserGalleryItemsPagerAdapter p);

    void inject(UserMediaFragment p);

    void inject(ApplicationsMessagesListAdapter p);

    void inject(MessagesFragment p);

    void inject(MessagingChatFragmentDialog p);

    // Activities listed here receive singleton instances shared with the networking and auth types
    // injected above, as long as both sides use @Singleton bindings.
    void inject(TwoStepVerificationActivity p);

    void inject(PositionActivity p);

    void inject(PositionsLookupsFragmentDialog p);

    void inject(PositionsSelectorFragmentDialog p);

    // Bottom sheets and dialog fragments are instantiated outside Dagger, so they depend on this
    // method for their injected members.
    void inject(DeleteAccountBottomSheet p);

    void inject(DeleteAccountConfirmationFragmentDialog p);

    void inject(EditUserProfileDetailsFragmentDialog p);

    void inject(SuccessfulDeletionActivity p);

    void inject(UserInfoDetailsFragmentDialog p);

    void inject(UserProfileDetailsFragmentDialog p);

    void inject(AboutMeFragmentDialog p);

    void inject(EducationEditFragmentDialog p);

    void inject(ExperienceEditFragmentDialog p);

    void inject(ReferenceEditFragmentDialog p);

    void inject(SkillsFragmentDialog p);

    // Android services are also instantiated by the system rather than by Dagger. These two
    // overloads are how they receive their dependencies.
    void inject(SylelorFirebaseMessagingService p);

    void inject(LocalNotificationService p);

    void inject(ChangePasswordFragmentDialog p);

    void inject(ForgetPasswordFragment p);

    void inject(ForgotPasswordFragmentDialog p);

    void inject(SettingsFragment p);

    // View holders are not created by Dagger, so this method is the only route for their @Inject
    // members to be set.
    void inject(CandidateOptInOutViewHolder p);

    void inject(CandidateOptOutBottomSheet p);

    void inject(JobApplicationsFragment p);

    void inject(ManageJobsApplicationsFragment p);

    void inject(PassedJobsFragment p);

    // The parameter name differs from the others but has no effect, since Dagger matches
    // members-injection methods by parameter type alone.
    void inject(PassedJobsListAdapter adapter);

    // DefaultExceptionHandler is in the context package with SylelorApplication, and it is
    // injected the same way as the other types.
    void inject(DefaultExceptionHandler p);
}
