/*
 * Shows the entry screen where a user picks email login, email signup, or Facebook, Google or
 * LinkedIn sign-in. Email choices swap in another fragment on the activity's back stack. Social
 * choices run a chain of steps: the Amplify manager signs in with the provider, then
 * federatedRegistration runs, then getSessionUser, then handleResult. Employer accounts are shown
 * a dialog and their session is cleared. Other accounts are saved, and their details are requested
 * from UserInformationManager; the answer arrives in onUserBasicInformationRetrieved, which opens
 * PositionActivity or CoreActivity. The steps share the loader, the alert, fragmentManager (set in
 * onStart) and a CompositeDisposable that is disposed in onDestroy.
 */
package com.sylelor.candidate.launcher;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.amplifyframework.AmplifyException;
import com.amplifyframework.auth.cognito.exceptions.service.UserCancelledException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.auth.AuthError;
import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManager;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.core.model.FederatedResponse;
import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.preferences.ApplicationPreferences;
import com.sylelor.candidate.di.user.UserInformationManager;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserAccessToken;
import com.sylelor.candidate.models.UserBasicInfo;
import com.sylelor.candidate.positions.PositionActivity;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.segment.analytics.Properties;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import static com.sylelor.candidate.data.Constants.APPLICATION_LOG_TAG;
import static com.sylelor.candidate.data.Constants.DEBUG_MODE_ENABLED;

/**
 * The GoogleApiClient callbacks only write debug logs here. RetryConnection lets this fragment be
 * handed to ErrorConnectionHandler.noInternetConnection as the target whose retryRequest may be
 * called.
 */
public class ChooserFragment extends Fragment implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        UserInformationManager.UserInformationListener, RetryConnection {
    private static final int RC_SIGN_IN = 9001;
    private boolean isGoogleLogin = false;
    Animation slidIn;
    Animation slidOut;

    private int ACCOUNT_PICKER_REQUEST_CODE = 3434;
    /**
     * Set by signupGooglePlusUser so that retryRequest can send the same token again instead of
     * restarting Google sign-in.
     */
    String accessToken;
    /**
     * Replaced by a new dialog on every showLoader call, so hideLoader can only dismiss the most
     * recent one.
     */
    private ProgressDialog loader;
    /**
     * Non-null while a social-login error dialog is on screen. showSocialLoginError uses it to
     * avoid stacking duplicates, and the dialog's OK button sets it back to null.
     */
    private AlertDialog alert;
    private Button facebook;
    RelativeLayout chooserForm;

    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    CoreReaderApisExecutor mCoreReaderApisExecutor;
    @Inject
    UserInformationManager mUserInformationManager;
    @Inject
    AuthorizationHandler mAuthorizationHandler;
    @Inject
    AmplifyAuthManager mAmplifyAuthManager;
    @Inject
    ApplicationPreferences mApplicationPreferences;

    /**
     * Holds the subscriptions of the three social sign-in chains, so disposing it in onDestroy
     * stops their callbacks from touching a destroyed fragment.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The false argument inflates the layout without attaching it, because the fragment
        // manager adds the returned view to the container itself.
        View view = inflater.inflate(R.layout.fragment_chooser_1, container, false);
        setHasOptionsMenu(true);
        slidIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_view_in);
        slidOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_view);
        chooserForm = view.findViewById(R.id.chooserForm);
        if (getActivity() != null) {
            ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle("Log In or Sign up");
                supportActionBar.setHomeButtonEnabled(true);
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.show();
            }
        }
        initViewComponents(view);
        // Subscribed here and unsubscribed in onDestroyView, or earlier on the first result, so
        // the listener lives no longer than the view.
        mUserInformationManager.subscribeForUserInformation(this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onCreateView, because onCreateView already calls
        // mUserInformationManager.
        ApplicationDependencyInjector.inject(getContext(), this);
    }

    /**
     * The host activity's support fragment manager, assigned in onStart. Click handlers and bottom
     * sheets rely on it, so it is null until the first onStart.
     */
    FragmentManager fragmentManager;

    /**
     * Collects each of the three permissions that has not yet been granted and asks for all of
     * them in a single request with code 100 on the host activity, so the result is delivered to
     * the activity's callback. With no missing permissions it only logs in debug builds, and it
     * does nothing while detached.
     */
    public void checkPermission() {
        List<String> permissionsNeeded = new ArrayList<>();

        if (getActivity() != null) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.GET_ACCOUNTS);
            }

            if (permissionsNeeded.size() > 0) {
                Gson gson = new Gson();
                if (DEBUG_MODE_ENABLED) {
                    Log.d(APPLICATION_LOG_TAG, "--------------- requesting -> " + gson.toJson(permissionsNeeded));
                }
                // The array is sized to the list, so toArray fills it directly and does not
                // allocate a second one.
                String[] permissions = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);
                ActivityCompat.requestPermissions(getActivity(), permissions, 100);
            } else {
                if (DEBUG_MODE_ENABLED) {
                    Log.d(APPLICATION_LOG_TAG, "--------------- granted");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen from the login or signup fragments
        // logs another view event.
        AnalyticsTracker.trackView(getActivity(), "Login_OR_Signup_view");
    }

    /**
     * Connects the login, Facebook, signup, LinkedIn and Google views to onClick. The LinkedIn and
     * Google buttons also get a provider icon on the left plus a 16sp serif label.
     */
    private void initViewComponents(View view) {
        Button buttonLogin = view.findViewById(R.id.login);
        buttonLogin.setOnClickListener(this);

        View buttonFacebook = view.findViewById(R.id.facebook);
        buttonFacebook.setOnClickListener(this);

        Button buttonsignup = view.findViewById(R.id.signup);
        buttonsignup.setOnClickListener(this);

        Button buttonLinkdin = view.findViewById(R.id.linkedin);
        Drawable drawableLinkdin = getResources().getDrawable(R.drawable.ic_linkedin);
        drawableLinkdin.setBounds(0, 0, 40, 40);
        buttonLinkdin.setCompoundDrawablesWithIntrinsicBounds(drawableLinkdin, null, null, null);
        buttonLinkdin.setTextSize(16);
        buttonLinkdin.setTypeface(Typeface.SERIF);
        buttonLinkdin.setTypeface(Typeface.SERIF, Typeface.NORMAL);
        buttonLinkdin.setOnClickListener(this);

        Button buttonGoogle = view.findViewById(R.id.google);
        Drawable drawableGoogle = getResources().getDrawable(R.drawable.ic_google);
        drawableGoogle.setBounds(0, 0, 40, 40);
        buttonGoogle.setCompoundDrawablesWithIntrinsicBounds(drawableGoogle, null, null, null);
        buttonGoogle.setTextSize(16);
        buttonGoogle.setTypeface(Typeface.SERIF);
        buttonGoogle.setTypeface(Typeface.SERIF, Typeface.NORMAL);
        buttonGoogle.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item, the Up arrow included, pops one back-stack entry when there is one and
        // then falls through to the default handling.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Assumes the host is an AppCompatActivity that has a support action bar. The bar is shown
        // again on each start because other screens may have hidden it.
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        supportActionBar.show();
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Override
    public void onDestroy() {
        // Disposed before super so that no pending sign-in result reaches the fragment after it
        // has been torn down.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Matches the subscription made in onCreateView, so recreating the view does not register
        // the same listener twice.
        mUserInformationManager.unSubscribeForUserInformation(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Both login and loginNow open the same login fragment. Clicks on unknown ids are ignored.
        switch (v.getId()) {
            case R.id.login:
            case R.id.loginNow:
                openLoginFragment();
                break;
            case R.id.signup:
                openSignupFormFragment();
                break;
            case R.id.facebook:
                facebookLogin();
                break;
            case R.id.google:
                signInWithGoogle();
                break;
            case R.id.linkedin:
                signInWithLinkedIn();
                break;
        }
    }

    /**
     * Shows the loader and then runs the Amplify LinkedIn sign-in, delivering the result on the
     * main thread. Success moves on to federatedRegistration with the provider's display name.
     * Failure hides the loader after an error is shown, or straight away when the user cancelled.
     */
    private void signInWithLinkedIn() {
        showLoader();

        Disposable disposable = mAmplifyAuthManager
                .signInWithLinkedIn(requireActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof AmplifyException) {
                        // Map standardized Amplify-exception to our own AuthError.
                        return Single.error(
                                AuthError.create((AmplifyException) throwable)
                        );
                    }

                    return Single.error(throwable);
                })
                .subscribe(o -> {
                            federatedRegistration(getString(R.string.provider_linkedin));
                        },
                        throwable -> {
                            // A cancellation is checked both raw and wrapped inside an AuthError,
                            // because the mapping above can wrap it. In both cases only the loader
                            // is hidden and no dialog appears.
                            if (throwable instanceof UserCancelledException) {
                                // When authorization flow is canceled by user,
                                // this means UI is already reflected state.
                                hideLoader();
                            } else if (throwable instanceof AuthError
                                    && ((AuthError) throwable).getAmplifyException()
                                    instanceof UserCancelledException) {
                                hideLoader();
                            } else {
                                // An AuthError for an unmapped user opens the support bottom
                                // sheet. Any other AuthError shows its localized message, and a
                                // throwable that is not an AuthError gets the generic per-provider
                                // message.
                                if(throwable instanceof AuthError){
                                    AuthError ampAuth = (AuthError) throwable;
                                    if(ampAuth.isUserNotMapped()) {
                                        showNotMappedError();
                                    } else {
                                        showErrorDialog(ampAuth.getLocalizedMessage(requireContext()));
                                    }
                                } else {
                                    showSocialLoginError(getString(R.string.provider_linkedin));
                                }
                                hideLoader();
                            }
                        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Tries to return to an existing signup entry by popping the back stack to the name built from
     * the class's toString. Flag 0 keeps that entry on the stack. If nothing is popped, or the pop
     * throws, a new fragment replaces the container and is stacked under the same name.
     * commitAllowingStateLoss lets this commit even after the activity's state has been saved.
     */
    public void openSignupFormFragment() {
        boolean status = false;
        try {
            status = fragmentManager.popBackStackImmediate(SignupFormFragment.class.toString(), 0);
        } catch (Exception ignore) {
        }
        if (!status) {
            SignupFormFragment fragment = new SignupFormFragment();
            fragmentManager.beginTransaction().replace(R.id.landingPageContainer, fragment)
                    .addToBackStack(SignupFormFragment.class.toString()).commitAllowingStateLoss();

        }
    }

    /**
     * Works the same way as openSignupFormFragment but for LoginFragment, so repeated taps reuse
     * one back-stack entry instead of piling up copies.
     */
    public void openLoginFragment() {
        boolean status = false;
        try {
            status = fragmentManager.popBackStackImmediate(LoginFragment.class.toString(), 0);
        } catch (Exception ignore) {
        }
        if (!status) {
            LoginFragment loginFragment = new LoginFragment();
            fragmentManager.beginTransaction().replace(R.id.landingPageContainer, loginFragment)
                    .addToBackStack(LoginFragment.class.toString()).commitAllowingStateLoss();
        }
    }

    /**
     * Google counterpart of signInWithLinkedIn. It differs only in the Amplify call and the
     * provider name passed to federatedRegistration and to the error message.
     */
    private void signInWithGoogle() {
        showLoader();

        Disposable disposable = mAmplifyAuthManager
                .signInWithGoogle(requireActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof AmplifyException) {
                        // Map standardized Amplify-exception to our own AuthError.
                        return Single.error(
                                AuthError.create((AmplifyException) throwable)
                        );
                    }

                    return Single.error(throwable);
                })
                .subscribe(o -> {
                        federatedRegistration(getString(R.string.provider_google));
                    },
                    throwable -> {
                    if (throwable instanceof UserCancelledException) {
                        // When authorization flow is canceled by user,
                        // this means UI is already reflected state.
                        hideLoader();
                    } else if (throwable instanceof AuthError
                            && ((AuthError) throwable).getAmplifyException()
                            instanceof UserCancelledException) {
                        hideLoader();
                    } else {
                        if(throwable instanceof AuthError){
                            AuthError ampAuth = (AuthError) throwable;
                            if(ampAuth.isUserNotMapped()) {
                                showNotMappedError();
                            } else {
                                showErrorDialog(ampAuth.getLocalizedMessage(requireContext()));
                            }
                        } else {
                            showSocialLoginError(getString(R.string.provider_google));
                        }
                        hideLoader();
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * Offers two ways to contact support. Each action starts its intent or sheet first and then
     * dismisses the bottom sheet.
     */
    private void showNotMappedError() {
        UserNotMappedAlertBottomSheet bottomSheet = new UserNotMappedAlertBottomSheet();
        bottomSheet.setOnActionClicked(new UserNotMappedAlertBottomSheet.OnActionClicked() {
            @Override
            public void onCallClicked() {
                openPhoneNumbersBottomSheet();
                bottomSheet.dismiss();
            }

            @Override
            public void onSendEmailClicked() {
                openEmailIntent();
                bottomSheet.dismiss();
            }
        });
        bottomSheet.show(fragmentManager, UserNotMappedAlertBottomSheet.TAG);
    }

    private void openPhoneNumbersBottomSheet() {
        SupportNumbersBottomSheet supportNumbersBottomSheet = new SupportNumbersBottomSheet();
        supportNumbersBottomSheet.setOnCallPhoneNumberClicked(phoneNumber -> {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call, so no call permission is needed.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
            supportNumbersBottomSheet.dismiss();
        });
        supportNumbersBottomSheet.show(fragmentManager, SupportNumbersBottomSheet.TAG);
    }

    private void openEmailIntent() {
        // The recipient is passed as a String array because EXTRA_EMAIL expects one. The chooser
        // lets the user pick which app sends the message.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.support_email)});
        startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
    }

    /**
     * Second backend step after a provider sign-in. On success, handleResult receives the user's
     * own type and hides the loader. Non-employer users are then also persisted and reported to
     * mAuthorizationHandler, while employer accounts have already been cleared inside
     * handleResult.
     */
    private void getSessionUser(String loginMethod) {
        mCoreReaderApisExecutor.getSessionUser(new ApiCallback<User, ApiError>() {
            @Override
            public void onSuccess(User data) {
                handleResult(data, data.getUserType());
                if (!data.isEmployerUser()) {
                    mApplicationPreferences.updateUserDetails(data);
                    mAuthorizationHandler.onAuthorizationSuccessful();
                }
            }

            @Override
            public void onError(ApiError apiError) {
                // An unmapped-user error leads to the support bottom sheet. Every other error
                // names the provider through loginMethod, for example "Google".
                if (AuthError.create(apiError).isUserNotMapped()) {
                    showNotMappedError();
                } else {
                    showSocialLoginError(loginMethod);
                }
                hideLoader();
            }
        });
    }

    /**
     * First backend step after a provider sign-in succeeds. On success it calls getSessionUser
     * with the same loginMethod, and the loader stays up through both calls until one of them ends
     * the chain.
     */
    private void federatedRegistration(String loginMethod) {
        mCoreApisExecutor.federatedRegistration(new ApiCallback<FederatedResponse, ApiError>() {
            @Override
            public void onSuccess(FederatedResponse data) {
                getSessionUser(loginMethod);
            }

            @Override
            public void onError(ApiError apiError) {
                if (AuthError.create(apiError).isUserNotMapped()) {
                    showNotMappedError();
                } else {
                    showSocialLoginError(loginMethod);
                }
                hideLoader();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the position selector's result is handled, and resultCode is not checked, so coming
        // back from PositionActivity always continues to CoreActivity.
        if (requestCode == PositionActivity.POSITION_SELECTOR_ACTIVITY_REQUEST_CODE) {
            goToCoreActivity();
        }
    }

    /**
     * Returns true only when there is an active network that reports itself connected. A missing
     * ConnectivityManager or no active network gives false. Requires an attached activity.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Facebook counterpart of signInWithLinkedIn, with the same error mapping, cancellation
     * handling and loader handling.
     */
    private void facebookLogin() {
        showLoader();

        Disposable disposable = mAmplifyAuthManager
                .signInWithFacebook(requireActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof AmplifyException) {
                        return Single.error(
                                AuthError.create((AmplifyException) throwable)
                        );
                    }

                    return Single.error(throwable);
                })
                .subscribe(o -> {
                            federatedRegistration(getString(R.string.provider_facebook));
                        },
                        throwable -> {
                            if (throwable instanceof UserCancelledException) {
                                hideLoader();
                            } else if (throwable instanceof AuthError
                                    && ((AuthError) throwable).getAmplifyException()
                                    instanceof UserCancelledException) {
                                hideLoader();
                            } else {
                                if(throwable instanceof AuthError){
                                    AuthError ampAuth = (AuthError) throwable;
                                    if(ampAuth.isUserNotMapped()) {
                                        showNotMappedError();
                                    } else {
                                        showErrorDialog(ampAuth.getLocalizedMessage(requireContext()));
                                    }
                                } else {
                                    showSocialLoginError(getString(R.string.provider_facebook));
                                }
                                hideLoader();
                            }
                        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Formats the failure message with the provider's display name. If an alert is already
     * showing, the newly built dialog is dropped, so only one appears at a time. Because it cannot
     * be cancelled, only OK closes it and sets alert back to null.
     */
    private void showSocialLoginError(final String provider) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage(getString(R.string.auth_error_social_login_failed, provider))
                .setTitle(getString(R.string.oops))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok),
                        (dialog1, which) -> {
                            dialog1.dismiss();
                            alert = null;
                        });
        if (alert == null) {
            alert = dialog.create();
            alert.show();
        }
    }

    private void handleLoginError(ApiError apiError) {
        // A null error shows nothing. Otherwise 404 and unlisted codes show a dialog; 4040 hands
        // this fragment to the no-connection handler as its retry target; 401 goes to the
        // no-session handler.
        if (apiError != null) {
            switch (apiError.getStatusCode()) {
                case 404:
                    // Picks the message in order: the first field error, then the error's own
                    // message, then a generic text. For example, a 404 whose fieldErrors start
                    // with message "Email not found" shows exactly that.
                    showErrorDialog(apiError.getFieldErrors() != null && !apiError.getFieldErrors().isEmpty() ? apiError.getFieldErrors().get(0).getMessage() : apiError.getMessage() != null ? apiError.getMessage() : getString(R.string.some_thing_went_wrong));
                    break;
                case 4040:
                    ErrorConnectionHandler.noInternetConnection(getActivity(), this);
                    break;
                case 401:
                    ErrorConnectionHandler.noSessionFound(getActivity());
                    break;
                default:
                    showErrorDialog(apiError.getFieldErrors() != null && !apiError.getFieldErrors().isEmpty() ? apiError.getFieldErrors().get(0).getMessage() : apiError.getMessage() != null ? apiError.getMessage() : getString(R.string.some_thing_went_wrong));
                    break;
            }
        }
    }

    /**
     * Cannot be cancelled, so the user must press OK. The empty listener is enough because an
     * AlertDialog button dismisses the dialog by itself.
     */
    private void showErrorDialog(String errorString) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setMessage(errorString)
                .setTitle(getString(R.string.error))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok),
                        (dialog1, which) -> {

                        });
        dialog.create().show();
    }

    /**
     * Users who are not social logins get both first-time flags set to false. The type is then
     * overwritten with log. Employers see the download dialog and lose their local session, while
     * everyone else continues to setRegistrationResult. The loader is hidden on both paths.
     */
    private void handleResult(User user, final String log) {
        if (!user.isSocialLogin()) {
            SylelorSharedPreferences.putUserFirestTime("first-time-app-open-new", false);
            SylelorSharedPreferences.putUserFirestTime("first-list-view-time-open", false);

        }
        user.setUserType(log);
        if (user.isEmployerUser()) {
            showLoginDialog();
            clearSessionData();
        } else {
            setRegistrationResult(user);
        }

        hideLoader();
    }

    /**
     * Maps "facebook-user" to FACEBOOK and "google-user" to GOOGLE, and any other value to an
     * empty type. It sends the event as "Login" when the user is a social login and as "Signup"
     * otherwise.
     */
    private void sendSocialLoginAnalytics(User user, String log) {
        Properties properties = new Properties();
        String providerName = "";
        switch (log) {
            case "facebook-user":
                providerName = "FACEBOOK";
                break;
            case "google-user":
                providerName = "GOOGLE";
                break;
        }
        properties.put("type", providerName);
        if (user.isSocialLogin()) {
            AnalyticsTracker.trackView("Login", properties);
        } else {
            AnalyticsTracker.trackView("Signup", properties);
        }
    }

    /**
     * Tells an employer account to use the separate employer app. Download tries the store's
     * market: URI first and falls back to the web store page when no app can handle that URI.
     */
    private void showLoginDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setMessage(getString(R.string.employer_login_message))
                .setTitle(getString(R.string.oops))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.cancel),
                        (dialog1, which) -> {

                        }).setPositiveButton(getString(R.string.download),
                (dialog12, which) -> {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sylelor.employer"));
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.sylelor.employer"));
                        startActivity(intent);
                    }
                });
        dialog.create().show();


    }

    /**
     * Removes the stored session, the saved user and every WebView cookie. createInstance sets up
     * the cookie sync manager that older platform versions need before CookieManager is used.
     */
    private void clearSessionData() {
        SylelorSharedPreferences.clearSession();
        SylelorSharedPreferences.putUserData("sylelor-user", null);
        CookieSyncManager.createInstance(getActivity());
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Cannot be cancelled, so it stays on screen until hideLoader runs. Each call shows a new
     * dialog.
     */
    private void showLoader() {
        loader = new ProgressDialog(getContext());
        loader.setMessage(getString(R.string.loading));
        loader.setCancelable(false);
        loader.show();
    }

    private void hideLoader() {
        // Network and sign-in callbacks can arrive after the fragment has left, so dismissing only
        // while it is added avoids touching a detached context.
        if (getActivity() != null && isAdded()) {
            if (loader != null) {
                loader.dismiss();
            }
        }
    }

    /**
     * A null result only resets the Google flag. Otherwise it saves the user and requests their
     * details using the device's ANDROID_ID, and the answer arrives later in
     * onUserBasicInformationRetrieved.
     */
    public void setRegistrationResult(User result) {
        if (result == null) {
            if (DEBUG_MODE_ENABLED) {
                Log.d(APPLICATION_LOG_TAG, "logging out");
            }
            isGoogleLogin = false;
        } else {
            SylelorSharedPreferences.putUserData("sylelor-user", result);
            if (getActivity() != null) {
                String deviceIdUnique = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                mUserInformationManager.getUserDetails(deviceIdUnique);
            }
        }
    }

    /**
     * Debug-only logging hook for GoogleApiClient connection events. It does not change any state.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (DEBUG_MODE_ENABLED) {
            Log.d(APPLICATION_LOG_TAG, "onConnected: client connected");
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        if (DEBUG_MODE_ENABLED) {
            Log.w(APPLICATION_LOG_TAG, "onConnectionSuspended:" + i);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        if (DEBUG_MODE_ENABLED) {
            Log.d(APPLICATION_LOG_TAG, "onConnectionFailed:" + connectionResult);
        }
    }

    @Override
    public void onUserBasicInformationRetrieved(UserBasicInfo userBasicInfo) {
        // Unsubscribes before routing so that a later update cannot start another activity after
        // this one has already navigated.
        mUserInformationManager.unSubscribeForUserInformation(this);
        checkUserPositions(userBasicInfo);
    }

    /**
     * Without positions the user is sent to PositionActivity, which comes back through
     * onActivityResult. Otherwise only the first three positions are kept (five become indices 0
     * to 2) and copied into a new list because subList is only a view. They are stored under the
     * email, CoreActivity is opened and the host activity finishes.
     */
    public void checkUserPositions(UserBasicInfo result) {
        if (result.getPositions() == null || result.getPositions().size() == 0) {
            PositionActivity.launch(this, false);
        } else {
            if (result.getPositions().size() > 3) {
                result.setPositions(new ArrayList<>(result.getPositions().subList(0, 3)));
            }
            SylelorSharedPreferences.putUserPositionSkills(result.getEmail(), result);
            startActivity(new Intent(getContext(), CoreActivity.class));
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private void goToCoreActivity() {
        // Looks up the stored position skills using the saved user's email; the empty-string
        // prefix turns that value into a String. It then opens CoreActivity and finishes the host,
        // as checkUserPositions does.
        SylelorSharedPreferences.getUserPositionSkills("" + SylelorSharedPreferences.getUserData("sylelor-user", null).getEmailAddress(), null);
        startActivity(new Intent(getContext(), CoreActivity.class));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Remembers the token for retryRequest and registers it with the backend. Success goes to
     * handleResult as "basic-user". On error the loader is hidden before handleLoginError, which
     * may show a dialog.
     */
    private void signupGooglePlusUser(String accessToken) {
        showLoader();
        this.accessToken = accessToken;
        UserAccessToken requestObject = new UserAccessToken();
        requestObject.setAccessToken(accessToken);
        mCoreApisExecutor.registerGoogleUser(requestObject, new ApiCallback<User, ApiError>() {
            @Override
            public void onSuccess(User result) {
                handleResult(result, "basic-user");
            }

            @Override
            public void onError(ApiError apiError) {
                hideLoader();
                handleLoginError(apiError);
            }
        });
    }

    @Override
    public void retryRequest() {
        // Does something only when isGoogleLogin is set. A non-empty saved token is sent again,
        // and otherwise the full Google sign-in starts over.
        if (isGoogleLogin) {
            if (accessToken != null && !accessToken.isEmpty()) {
                signupGooglePlusUser(accessToken);
            } else {
                signInWithGoogle();
            }
        }
    }
}
