/*
 * Runs the app's launch screen: it shows a splash fragment, waits for the app configuration and
 * update status to settle, then sends the user to the landing fragment or straight into
 * CoreActivity. onCreate injects dependencies, subscribes to the config and update-status streams,
 * starts a Firebase trace and keeps any push intent; the update-status handler and the config
 * Error handler call goNext, which asks the AuthorizationHandler whether someone is logged in and
 * picks a destination. The maintenance flag written by the config stream is shared state: while it
 * is true, goNext opens nothing. All RxJava subscriptions go into one CompositeDisposable that
 * onDestroy disposes.
 */
package com.sylelor.candidate.launcher;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.analytics.AnalyticsTracker;
import com.sylelor.candidate.di.appconfig.AppConfigManager;
import com.sylelor.candidate.di.appconfig.checkforupdate.CheckForUpdateHelper;
import com.sylelor.candidate.di.appconfig.maintenance.MaintenanceHelper;
import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.domains.DomainsManager;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.net.version.VersionApisExecutor;
import com.sylelor.candidate.di.preferences.ApplicationPreferences;
import com.sylelor.candidate.di.user.UserInformationManager;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.models.AppConfig;
import com.sylelor.candidate.models.AppConfigState;
import com.sylelor.candidate.models.PositionType;
import com.sylelor.candidate.models.SegmentMode;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserBasicInfo;
import com.sylelor.candidate.models.UserLocation;
import com.sylelor.candidate.positions.PositionActivity;
import com.sylelor.candidate.utils.SylelorLog;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.sylelor.candidate.utils.SylelorSnackBar;
import com.sylelor.employer.di.appconfig.checkforupdate.UpdateDialogStatus;
import com.segment.analytics.Properties;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LandingPageActivity extends AppCompatActivity implements RetryConnection, UserInformationManager.UserInformationListener, UserInformationManager.UserLocationsListener {

    static {
        // Runs once when the class loads, before any instance exists, so AppCompat can inflate
        // vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    UserInformationManager mUserInformationManager;
    @Inject
    VersionApisExecutor mVersionApisExecutor;
    @Inject
    ApplicationPreferences mApplicationPreferences;
    @Inject
    AuthorizationHandler mAuthorizationHandler;
    @Inject
    AppConfigManager mAppConfigManager;
    @Inject
    ApplicationLifeCycleListener mApplicationLifeCycleListener;
    @Inject
    AnalyticsTracker mAnalyticsTracker;
    @Inject
    DomainsManager mDomainsManager;
    @Inject
    CoreReaderApisExecutor mCoreReaderApisExecutor;
    @Inject
    MaintenanceHelper mMaintenanceHelper;

    @Inject
    CheckForUpdateHelper mCheckForUpdateHelper;

    /**
     * Set in onCreate and used by every fragment swap and by back handling.
     */
    FragmentManager fragmentManager;
    String LOG_TAG = Constants.APPLICATION_LOG_TAG;
    private ProgressDialog loader;
    private User user;
    /**
     * Time of the last back press on an empty back stack; it starts at 0, so the first press never
     * exits.
     */
    private long backPressed;
    /**
     * Holds every subscription made here so none of their callbacks outlive the activity.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Base for analytics durations; onCreate sets it only when analytics is enabled, otherwise
     * onResume sets it on its first call.
     */
    long mStart = 0L;
    /**
     * Written only by the config stream: true on a Success whose config is in maintenance, reset
     * to false on Error.
     */
    private boolean isAppInMaintenanceMode = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from the position selector leads into
        // CoreActivity.
        if (requestCode == PositionActivity.POSITION_SELECTOR_ACTIVITY_REQUEST_CODE) {
            goToCoreActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(Constants.ANALYTICS_MODE_ENABLED) {
            mStart = System.currentTimeMillis();
        }

        // Must run before the observers below subscribe, because they use the injected managers.
        ApplicationDependencyInjector.inject(getApplicationContext(), this);
        setContentView(R.layout.activity_landing_page);

        Toolbar myToolbar = findViewById(R.id.sylelorToolbar);
        setSupportActionBar(myToolbar);

        fragmentManager = getSupportFragmentManager();

        if (getSupportActionBar() != null) {

            getSupportActionBar().hide();
        }

        // Emissions are delivered through the main-thread scheduler, so these handlers run only
        // after onCreate returns; mTrace, assigned below, is therefore set before any handler uses
        // it.
        observeAppConfigState();
        observeUpdateStatus();

        // Saved user read once; goNext uses it to choose auto-login when no push is pending.
        user = mApplicationPreferences.getUserDetails();

        mTrace = FirebasePerformance.getInstance().newTrace("Success_launcher_flow");
        mTrace.start();

        com.sylelor.candidate.utils.AnalyticsTracker.trackView(getApplicationContext(), "Launch_application");

        openSplashScreenFragment();
        // Called by hand so a launch intent with a non-empty "code" extra is kept in push, just
        // like an intent delivered later.
        onNewIntent(getIntent());

        checkForUpdate();

        if(Constants.ANALYTICS_MODE_ENABLED) {
            long duration = (System.currentTimeMillis() - mStart);
            mAnalyticsTracker.trackView("ON_CREATE_SPLASH_SCREEN", new Properties().putValue("EVENT_DURATION", duration).putValue("network_status", isNetworkConnected() ? "CONNECTED" : "DISCONNECTED"));
        }
        showMaintenanceMessage();
    }

    private void observeUpdateStatus() {
        Disposable disposable = mCheckForUpdateHelper.getUpdateStatusObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(updateDialogStatus -> {
            // A dismissed update dialog and a no-update status both continue to goNext; any other
            // status does nothing here.
            if (updateDialogStatus instanceof UpdateDialogStatus.DialogDismissed) {
                goNext();
            } else if (updateDialogStatus instanceof UpdateDialogStatus.NoUpdate) {
                goNext();
            }
        });
        mCompositeDisposable.add(disposable);
    }

    private void observeAppConfigState() {
        // init runs before the observable is subscribed to.
        mAppConfigManager.init();
        final Disposable disposable = mAppConfigManager.getAppConfigObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(appConfigState -> {
            // An Error clears maintenance, stops the trace, wipes the stored session and cookies,
            // and then still continues through goNext.
            if (appConfigState instanceof AppConfigState.Error) {
                isAppInMaintenanceMode = false;

                final ApiError error = ((AppConfigState.Error) appConfigState).getError();
                mTrace.putAttribute("ERROR_CHECK_FOR_UPDATES", "END");
                mTrace.stop();

                SylelorLog.d("====> isConnected = " + (isNetworkConnected() ? "CONNECTED" : "DISCONNECTED"));


                if(Constants.ANALYTICS_MODE_ENABLED) {
                    long duration = (System.currentTimeMillis() - mStart);
                    // version_code carries the error's status code, or -1 when the error is null.
                    mAnalyticsTracker.trackView("ERROR_CHECK_FOR_UPDATES", new Properties()
                            .putValue("EVENT_DURATION", duration).putValue("version_code", error != null ? error.getStatusCode() : -1)
                            .putValue("network_status", isNetworkConnected() ? "CONNECTED" : "DISCONNECTED"));
                }

                clearSessionData();
                goNext();

            } else if (appConfigState instanceof AppConfigState.Success) {
                final AppConfig appConfig = ((AppConfigState.Success) appConfigState).getAppConfig();
                // Global flags: analytics needs segment mode ANALYTICS with debug enabled, debug
                // analytics needs DEBUG with debug enabled; with debug disabled both become false
                // whatever the mode.
                Constants.ANALYTICS_MODE_ENABLED = appConfig.getSegmentMode() == SegmentMode.ANALYTICS && appConfig.getDebugEnabled();
                Constants.ANALYTICS_DEBUG_MODE_ENABLED = appConfig.getSegmentMode() == SegmentMode.DEBUG && appConfig.getDebugEnabled();
                mTrace.putAttribute("SUCCESS_CHECK_FOR_UPDATES", "SUCCESS");

                mAnalyticsTracker.trackView("SUCCESS_CHECK_FOR_UPDATES", new Properties().putValue("network_status", isNetworkConnected() ? "CONNECTED" : "DISCONNECTED"));
                // Success does not call goNext; navigation continues only through the
                // update-status stream.
                isAppInMaintenanceMode = ((AppConfigState.Success) appConfigState).getAppConfig().getInMaintenanceMode();
            }
        });
        mCompositeDisposable.add(disposable);
    }


    /**
     * Reads the stored position skills for the saved user's email, then replaces this activity
     * with CoreActivity.
     */
    private void goToCoreActivity() {
        SylelorSharedPreferences.getUserPositionSkills(SylelorSharedPreferences.getUserData("sylelor-user", null).getEmailAddress(), null);
        Intent intent = new Intent(LandingPageActivity.this, CoreActivity.class);
        startActivity(intent);
        finish();
    }



    /**
     * Intent whose extras hold a non-empty "code"; once set, a logged-in goNext forwards all of
     * its extras to CoreActivity.
     */
    private Intent push = null;

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        if (newIntent != null) {
            Bundle bundle = newIntent.getExtras();
            if (bundle != null) {
                String code = bundle.getString("code");
                // An intent without extras or with an empty code leaves any earlier push in place.
                if (code != null && !code.isEmpty())
                    push = newIntent;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposed before super so no handler fires on a destroyed activity.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Only records the start of the update check in analytics and the trace; it sends no request
     * itself.
     */
    private void checkForUpdate() {
        mAnalyticsTracker.trackView("CHECK_FOR_UPDATES", new Properties().putValue("network_status", isNetworkConnected() ? "CONNECTED" : "DISCONNECTED"));
        mTrace.putAttribute("CHECK_FOR_UPDATES", "START");
    }

    private Trace mTrace;

    private void goNext() {

        // Logged out opens the landing fragment; logged in with a pending push opens CoreActivity
        // with the push extras; logged in with a saved user requests user details and opens
        // CoreActivity; logged in with neither falls back to the landing fragment. A stream error
        // also opens the landing fragment.
        Disposable disposable = mAuthorizationHandler.isUserLoggedIn().observeOn(AndroidSchedulers.mainThread()).subscribe(isLoggedIn -> {
            if (!isLoggedIn) {
                openLandingPageFragment();
            } else {
                if (push != null) {
                    // In maintenance mode the activity stays on the splash screen.
                    if (isAppInMaintenanceMode) {
                        return;
                    }
                    if (Constants.ANALYTICS_MODE_ENABLED) {
                        long duration = (System.currentTimeMillis() - mStart);
                        mAnalyticsTracker.trackView("OPEN_TEAM_ACTIVITY", new Properties().putValue("EVENT_DURATION", duration).putValue("network_status", isNetworkConnected() ? "CONNECTED" : "DISCONNECTED"));
                    }

                    mTrace.putAttribute("OPEN_CORE_ACTIVITY", "SUCCESS");
                    mTrace.stop();

                    final Intent i = new Intent(getApplicationContext(), CoreActivity.class);
                    // The flag is true only when the helper wants the message shown and no session
                    // revoke is pending.
                    i.putExtra(CoreActivity.EXTRA_SHOW_MAINTENANCE_MESSAGE, mMaintenanceHelper.getShouldShowMaintenanceMessage() && !mMaintenanceHelper.getShouldRevokeSession());
                    // Copied after the flag, so a push extra with the same key would replace it.
                    i.putExtras(push);
                    startActivity(i);
                    finish();
                } else if (user != null) {
                    if (isAppInMaintenanceMode) {
                        return;
                    }
                    // Listeners are registered before the request so the reply is not missed;
                    // details are requested with the device's ANDROID_ID.
                    mUserInformationManager.subscribeForUserInformation(this);
                    mUserInformationManager.subscribeForUserLocations(this);
                    mUserInformationManager.getUserDetails(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

                    mAnalyticsTracker.trackView("USER_AUTO_LOGIN_SUCCESS", new Properties());
                    final Intent intent = new Intent(LandingPageActivity.this, CoreActivity.class);
                    intent.putExtra(CoreActivity.EXTRA_SHOW_MAINTENANCE_MESSAGE, mMaintenanceHelper.getShouldShowMaintenanceMessage() && !mMaintenanceHelper.getShouldRevokeSession());

                    startActivity(intent);
                    finish();
                } else {
                    // An error while opening the landing fragment is logged only in debug mode and
                    // otherwise dropped, leaving the splash in place.
                    try {
                        openLandingPageFragment();
                    } catch (Exception e) {
                        if (Constants.DEBUG_MODE_ENABLED) {
                            Log.d(Constants.APPLICATION_LOG_TAG, e.getMessage());
                        }
                    }
                }
            }
        }, throwable -> {
            openLandingPageFragment();
        });
        mCompositeDisposable.add(disposable);
    }


    private void handleResult(User registerModel) {
        // Non-social sign-ups get both first-time flags set to false.
        if (!registerModel.isSocialLogin()) {
            SylelorSharedPreferences.putUserFirestTime("first-time-app-open-new", false);
            SylelorSharedPreferences.putUserFirestTime("first-list-view-time-open", false);
        }
        registerModel.setUserType("facebook-user");
        // Employer accounts see the download dialog and have their session cleared; other users
        // are stored and tracked.
        if (registerModel.isEmployerUser()) {
            showLoginDialog();
            clearSessionData();
        } else {
            setRegistrationResult(registerModel);
            sendFacebookLoginAnalytics();
        }
    }


    private void sendFacebookLoginAnalytics() {
        String type = "FACEBOOK";
        Properties properties = new Properties();
        properties.put("type", type);

        // Chooses the event from the user field read in onCreate: Login for social sign-in, Signup
        // otherwise.
        if (user.isSocialLogin()) {
            com.sylelor.candidate.utils.AnalyticsTracker.trackView("Login", properties);
        } else {
            com.sylelor.candidate.utils.AnalyticsTracker.trackView("Signup", properties);
        }

    }


    private void showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LandingPageActivity.this);
        // The dialog cannot be dismissed by tapping outside it, and its cancel button does nothing
        // beyond closing it.
        builder.setMessage(getString(R.string.employer_login_message)).setTitle(getString(R.string.oops)).setCancelable(false).setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
        }).setPositiveButton(getString(R.string.download), (dialog, which) -> {
            try {
                // Tries the store app through a market URI; if no activity handles that, opens the
                // web store page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sylelor.employer")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.sylelor.employer")));
            }
        });
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    private void clearSessionData() {
        // Clears the stored session and user first, then removes every WebView cookie.
        SylelorSharedPreferences.clearSession();
        SylelorSharedPreferences.putUserData("sylelor-user", null);
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
    }

    private void showLoader() {
        // Skipped while finishing, so no dialog is shown on a closing window.
        if (!isFinishing()) {
            loader = new ProgressDialog(this);
            loader.setMessage(getString(R.string.loading));
            loader.setCancelable(false);
            loader.show();
        }
    }

    private void hideLoader() {
        if (!isFinishing()) {
            if (loader != null) loader.dismiss();
        }
    }


    private boolean isFacebookLogin = false;

    /**
     * Stores the user under "sylelor-user", then requests details; the reply arrives in
     * onUserBasicInformationRetrieved, which routes by positions.
     */
    public void setRegistrationResult(User registerModel) {


        isFacebookLogin = false;
        // put user data
        registerModel.setUserType("facebook-user");
        SylelorSharedPreferences.putUserData("sylelor-user", registerModel);
        mUserInformationManager.subscribeForUserInformation(this);
        mUserInformationManager.getUserDetails(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public void openSplashScreenFragment() {

        mTrace.putAttribute("SPLASH_SCREEN", "OPEN");

        SplashScreenFragment splashScreenFragment = new SplashScreenFragment();
        // commitAllowingStateLoss lets the swap run even after state has been saved, at the cost
        // of losing it on restore.
        fragmentManager.beginTransaction().replace(R.id.landingPageContainer, splashScreenFragment).commitAllowingStateLoss();
    }

    public void openLandingPageFragment() {

        // Returns before the trace is stopped, so in maintenance mode the landing fragment is
        // never shown.
        if (isAppInMaintenanceMode) {
            return;
        }

        if(Constants.ANALYTICS_MODE_ENABLED) {
            long duration = (System.currentTimeMillis() - mStart);
            mAnalyticsTracker.trackView("OPEN_LANDING_VIEW", new Properties().putValue("EVENT_DURATION", duration).putValue("network_status", isNetworkConnected() ? "CONNECTED" : "DISCONNECTED"));
        }

        mTrace.putAttribute("LANDING", "OPEN");
        mTrace.stop();

        LandingPageFragment landingPageFragment = new LandingPageFragment();
        fragmentManager.beginTransaction().replace(R.id.landingPageContainer,landingPageFragment).commitAllowingStateLoss();
        // The container background turns white once the landing fragment replaces the splash.
        findViewById(R.id.landingPageContainer).setBackgroundResource(R.color.white);
    }

    @Override
    public void onBackPressed() {
        try {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                if (Constants.DEBUG_MODE_ENABLED) {
                    Log.i(LOG_TAG,LandingPageActivity.class + "-popping backstack");
                }
                fragmentManager.popBackStackImmediate();
            } else {
                if (Constants.DEBUG_MODE_ENABLED) {
                    Log.i(LOG_TAG,LandingPageActivity.class + "-nothing on backstack, calling super");
                }
                // a second back press within two seconds exits
                if (this.backPressed + 2000 > System.currentTimeMillis()) {
                    // For example, presses at 10,000 ms and 11,500 ms: 10,000 + 2,000 > 11,500, so
                    // the second exits. A later press at 14,000 ms only shows the toast again,
                    // because backPressed is updated after either branch.
                    super.onBackPressed();
                } else {
                    Toast.makeText(getBaseContext(), getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT).show();
                } this.backPressed = System.currentTimeMillis();
            }
        } catch (Exception exception) {
            // Any failure while handling the back stack falls back to the default back behaviour.
            super.onBackPressed();

        }
    }

    public void checkUserPositions(UserBasicInfo registerModel) {
        // With at least one position, keeps at most the first three (five become positions 0 to
        // 2), stores them by email and opens CoreActivity; with none or null, it opens the
        // position selector, whose result lands in onActivityResult.
        if (registerModel.getPositions() != null && registerModel.getPositions().size() != 0) {
            if(registerModel.getPositions().size() > 3){
                ArrayList<PositionType> userPositionTypes = new ArrayList<>();
                List<PositionType> userPositionTypesOriginalList = registerModel.getPositions();
                // The sublist is copied into a new ArrayList, so the model no longer holds a view
                // of the original list.
                userPositionTypes.addAll(userPositionTypesOriginalList.subList(0,3));
                registerModel.setPositions(userPositionTypes);

            }
            SylelorSharedPreferences.putUserPositionSkills(registerModel.getEmail(), registerModel);
            // Positions are stored even if the activity is already finishing; only the navigation
            // is skipped.
            if (isFinishing()) {
                return;
            }
            startActivity(new Intent(getApplicationContext(), CoreActivity.class));
            finish();
            return;
        }

        if (!isFinishing()) {
            PositionActivity.launch(this, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the onCreate timestamp if one was set, so only the first resume without analytics
        // sets a base.
        if (mStart == 0L) {
            mStart = System.currentTimeMillis();
        }
        mAnalyticsTracker.trackView("ON_RESUME_SPLASH_SCREEN", new Properties().putValue("network_status", isNetworkConnected() ? "CONNECTED" : "DISCONNECTED"));

    }

    @Override
    public void retryRequest() {
        // Retries the user-details request and logs a new update-check start; it does not
        // resubscribe to location updates.
        mUserInformationManager.subscribeForUserInformation(this);
        mUserInformationManager.getUserDetails(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        checkForUpdate();
    }

    @Override
    public void onUserBasicInformationRetrieved(UserBasicInfo userBasicInfo) {
        // Unsubscribes first so only one reply is routed to checkUserPositions.
        mUserInformationManager.unSubscribeForUserInformation(this);
        checkUserPositions(userBasicInfo);
    }

    /**
     * Location updates are subscribed for in goNext but not acted on.
     */
    @Override
    public void onUserLocationsRetrieved(UserLocation userLocation) {

    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // Counts a connection still being set up as connected; no active network gives false.
        return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
    }



    private void showMaintenanceMessage() {
        // Returns at once when the helper has no message pending, so no login check is made.
        if (!mMaintenanceHelper.getShouldShowMaintenanceMessage()) {
            return;
        }
        final Disposable disposable = mAuthorizationHandler.isUserLoggedIn().observeOn(AndroidSchedulers.mainThread()).subscribe(isUserLoggedIn -> {
            // Only logged-out users see the snackbar here, after which the helper is told it was
            // shown; logged-in users get the flag as a CoreActivity extra in goNext.
            if (!isUserLoggedIn) {
                SylelorSnackBar.showNotification(
                        this,
                        findViewById(android.R.id.content),
                        getString(R.string.maintenance_mode_success_message),
                        0,
                        SylelorSnackBar.Action.SUCCESS.name()
                );
                mMaintenanceHelper.onMaintenanceMessageShown();
            }
        });
        mCompositeDisposable.add(disposable);
    }
}
