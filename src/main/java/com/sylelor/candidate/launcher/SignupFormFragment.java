/*
 * Runs the sign-up screen, from the typed form to the first app screen. A submit from the button,
 * or from Enter on the password field, builds a fresh User from the fields. validateFormData
 * either shows an error dialog or lets the flow go on to a reCAPTCHA SIGNUP check. The client for
 * that check is created asynchronously in onCreate. A non-empty token leads to an Amplify sign-up,
 * then to account creation through AccountManager. After that the user is stored, position
 * selection is launched, and its result opens CoreActivity. Any failure along the chain dismisses
 * the shared progress dialog, shows a dialog and clears stored session data. The fragmentManager
 * field is shared by navigation, the web view and the bottom sheets, and it is only set in
 * onStart.
 */
package com.sylelor.candidate.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.amplifyframework.AmplifyException;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.account.AccountManager;
import com.sylelor.candidate.di.auth.AuthError;
import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManager;
import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.preferences.ApplicationPreferences;
import com.sylelor.candidate.di.user.UserInformationManager;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.positions.PositionActivity;
import com.sylelor.candidate.settings.WebViewFragment;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.EditTextFieldValidator;
import com.sylelor.candidate.utils.SylelorLog;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.sylelor.candidate.views.ui.ClearableEditText;
import com.hbb20.CountryCodePicker;
import com.segment.analytics.Properties;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.annotation.Nullable;
import javax.inject.Inject;

public class SignupFormFragment  extends Fragment implements RetryConnection {

    private ClearableEditText firstName;
    private ClearableEditText lastName;
    private ClearableEditText emailAddress;
    private ClearableEditText password;
    private EditText phoneNumber;
    private TextView consentTextView;
    private Animation slidIn, slidOut;

    private LinearLayout signupForm;
    private FragmentManager fragmentManager;
    /**
     * Carries the form data, the reCAPTCHA token and the server-assigned id through the
     * asynchronous steps. prepareSignupUser replaces it on every submit, so nothing from an
     * earlier attempt carries over.
     */
    private User userToReigester = new User();
    /**
     * At most one progress dialog is tracked. showLoader dismisses any earlier one, and the
     * success, error and onDestroy paths dismiss the current one.
     */
    private ProgressDialog loader;

    /**
     * Stays null until the asynchronous initialization in onCreate succeeds, and stays null if it
     * fails. checkRECAPTCHA then reports a generic error instead of running a task.
     */
    @Nullable
    private RecaptchaTasksClient recaptchaTasksClient = null;

    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    UserInformationManager mUserInformationManager;
    @Inject
    AuthorizationHandler mAuthorizationHandler;
    @Inject
    AmplifyAuthManager mAmplifyAuthManager;
    @Inject
    ApplicationPreferences mApplicationPreferences;

    @Inject
   AccountManager mAccountManager;
    private CountryCodePicker mCountryCodePicker;

    /**
     * Holds the sign-up subscription. onDestroy disposes it so its callbacks cannot touch dialogs
     * or navigation after the fragment is destroyed.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so the collaborators exist before any user action.
        // requireActivity() inside initializeRecaptchaClient works here because the fragment is
        // already attached during onCreate.
        ApplicationDependencyInjector.inject(getContext(), this);
        initializeRecaptchaClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_signup_form, container, false);
        // Without this flag the fragment would not receive onOptionsItemSelected, so the up-arrow
        // handling below would never run.
        setHasOptionsMenu(true);

        slidIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_view_in);
        slidOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_view_out);
        signupForm = (LinearLayout) rootView.findViewById(R.id.signupForm);

        initView(rootView);
        if (getActivity() != null) {
            ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (bar != null) {
                bar.show();
                bar.setDisplayUseLogoEnabled(false);
                bar.setDisplayHomeAsUpEnabled(true);
                bar.setHomeButtonEnabled(true);
                bar.setDisplayShowHomeEnabled(true);
                bar.setTitle(getString(R.string.singup));
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackView(getActivity(),"Signup_view");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The up arrow animates the form out and pops the back stack only when the animation ends,
        // so the slide is visible. fragmentManager comes from onStart. The listener is replaced on
        // each press.
        if (item.getItemId() == android.R.id.home) {
            slidOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    fragmentManager.popBackStackImmediate();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            signupForm.startAnimation(slidOut);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView(View rootView) {

        Button submit = (Button) rootView.findViewById(R.id.continueSignup);
        submit.setOnClickListener(v -> prepareSignupUser());
        firstName = (ClearableEditText) rootView.findViewById(R.id.firstName);
        lastName = (ClearableEditText) rootView.findViewById(R.id.lastName);
        emailAddress = (ClearableEditText) rootView.findViewById(R.id.emailAddress);
        password = (ClearableEditText) rootView.findViewById(R.id.signupPassword);
        phoneNumber = (EditText) rootView.findViewById(R.id.phone_txt);
        mCountryCodePicker = (CountryCodePicker)rootView.findViewById(R.id.country_code_picker);
        // Links the phone field to the picker. getFullNumberWithPlus and isValidFullNumber read
        // the digits from this field together with the selected country code.
        mCountryCodePicker.registerCarrierNumberEditText(phoneNumber);
        consentTextView =(TextView) rootView.findViewById(R.id.consent_text_view);
        setupConsentTextView();


        /*Handel keyboard done button*/
        password.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (!TextUtils.isEmpty(password.getText())) {
                    prepareSignupUser();
                }
            }
            return false;
        });

    }

    private void setupConsentTextView() {
        String text = getString(R.string.sign_up_consent);

        SpannableString ss = new SpannableString(text);

        // The span lengths 5 and 14 are the lengths of "Terms" and "Privacy Policy". The resource
        // string must contain both words in exactly this form. Otherwise indexOf gives -1 and
        // setSpan rejects the range.
        int termsStartIndex = text.indexOf("Terms");
        int privacyPolicyStartIndex = text.indexOf("Privacy Policy");

        ClickableSpan termsClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openWebViewFragment("https://company.example/terms?mobile_app_redirect=true");
            }
        };

        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openWebViewFragment("https://company.example/privacy?mobile_app_redirect=true");
            }
        };

        ss.setSpan(termsClickableSpan, termsStartIndex, termsStartIndex + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(privacyClickableSpan, privacyPolicyStartIndex, privacyPolicyStartIndex + 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        consentTextView.setText(ss);
        // LinkMovementMethod is what delivers taps on the ClickableSpans. Without it the text
        // would show but the links would not respond.
        consentTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void openWebViewFragment(String webUrl) {
        // Popping to the tag with flags 0 returns true if a WebViewFragment entry already exists
        // and leaves that entry on top. In that case the existing page is shown and webUrl is not
        // applied. A new page is added only when no such entry exists.
        if (!fragmentManager.popBackStackImmediate(WebViewFragment.class.toString(), 0)) {
            WebViewFragment contract = new WebViewFragment();
            contract.setData(webUrl);
            fragmentManager.beginTransaction()
                    .replace(R.id.landingPageContainer, contract)
                    .addToBackStack(WebViewFragment.class.toString())
                    .commitAllowingStateLoss();
        }
    }

    private void prepareSignupUser() {
        userToReigester = new User();
        // Text fields are trimmed. The phone value is the picker's full number with a leading plus
        // and country code, not the raw field text. A null getText gives a null field, which
        // validation treats as empty.
        userToReigester.setFirstName(firstName.getText() != null ? firstName.getText().toString().trim() : null);
        userToReigester.setLastName(lastName.getText() != null ? lastName.getText().toString().trim() : null);
        userToReigester.setEmailAddress(emailAddress.getText() != null ? emailAddress.getText().toString().trim() : null);
        userToReigester.setPhoneNumber(phoneNumber.getText() != null ? mCountryCodePicker.getFullNumberWithPlus() : null);
        userToReigester.setPassword(password.getText() != null ? password.getText().toString().trim() : null);
        // reCAPTCHA is requested only for form data that passed validation. Otherwise a dialog has
        // already been shown.
        if (validateFormData(userToReigester)) {
            checkRECAPTCHA();
        }
    }

    private void initializeRecaptchaClient() {
        // The listeners are registered with the activity, so they are removed when the activity
        // stops. The client is assigned only if the activity is still running when the task
        // completes.
        Recaptcha.getTasksClient(requireActivity().getApplication(), SylelorBuildConfig.INSTANCE.getValue("RECAPTCHA_API_KEY"))
                .addOnSuccessListener(requireActivity(),
                        client -> recaptchaTasksClient = client)
                .addOnFailureListener(requireActivity(), this::handelRECAPTCHAError);
    }

    private void checkRECAPTCHA() {
        // Returns quietly when the fragment is detached, because the code below needs
        // requireActivity() and string resources.
        if (getActivity() == null || !isAdded()) return;

        if (recaptchaTasksClient == null) {
            showInvalidFormMessage(getString(R.string.some_thing_went_wrong));
            return;
        }

        // A non-empty token is stored on the user and passed to signupUser. An empty token or a
        // failure ends the attempt with the generic error dialog.
        ThreadUtils.runOnUiThread(() ->
                recaptchaTasksClient.executeTask(RecaptchaAction.SIGNUP)
                        .addOnSuccessListener(requireActivity(), token -> {
                            if (!token.isEmpty()) {
                                userToReigester.setRecaptchaResponse(token);
                                signupUser(token);
                            } else {
                                showInvalidFormMessage(getString(R.string.some_thing_went_wrong));
                            }
                        })
                        .addOnFailureListener(requireActivity(), exception -> {
                            handelRECAPTCHAError(exception);
                            showInvalidFormMessage(getString(R.string.some_thing_went_wrong));
                        }));
    }

    /**
     * Only logs the failure. For a Play services ApiException the numeric status code is turned
     * into its CommonStatusCodes name.
     */
    private void handelRECAPTCHAError(Exception exception) {
        if (exception instanceof com.google.android.gms.common.api.ApiException) {
            com.google.android.gms.common.api.ApiException apiException = (ApiException) exception;
            int statusCode = apiException.getStatusCode();
            SylelorLog.d("RECAPTCHA_Error: " + CommonStatusCodes.getStatusCodeString(statusCode));
        } else {
            SylelorLog.d("RECAPTCHA_Error: " + exception.getMessage());
        }
    }

    /**
     * Any empty field gives only the fill-all message. Otherwise, if a name, the email or the
     * phone is invalid, each invalid field is listed, and the password is added to that list when
     * it is invalid too. Example: an invalid last name and email give " <last> ,<email>", which is
     * wrapped as "<please enter valid> <last> ,<email>!". If only the password is invalid, the
     * invalid-password text plus "!" is used. Any non-empty message shows a dialog and returns
     * false.
     */
    private boolean validateFormData(User user) {
        String errorMessage = "";
        if (TextUtils.isEmpty(user.getFirstName()) ||
                TextUtils.isEmpty(user.getLastName()) || TextUtils.isEmpty(user.getEmailAddress()) ||
                TextUtils.isEmpty(user.getPhoneNumber()) || TextUtils.isEmpty(user.getPassword())) {
            errorMessage = errorMessage + getString(R.string.please_fill_all);
        } else {
            if (!EditTextFieldValidator.isValidName(user.getFirstName()) || !EditTextFieldValidator.isValidName(user.getLastName())
                    || !EditTextFieldValidator.isValidEmail(user.getEmailAddress())
                    || !mCountryCodePicker.isValidFullNumber()) {
                if (!EditTextFieldValidator.isValidName(user.getFirstName())) {
                    errorMessage = errorMessage + " " + getString(R.string.first_name);
                }
                if (!EditTextFieldValidator.isValidName(user.getLastName())) {
                    if (!TextUtils.isEmpty(errorMessage)) {
                        errorMessage = errorMessage + " ," + getString(R.string.last_name);
                    } else {
                        errorMessage = errorMessage + " " + getString(R.string.last_name);
                    }
                }
                if (!EditTextFieldValidator.isValidEmail(user.getEmailAddress())) {
                    if (!TextUtils.isEmpty(errorMessage)) {
                        errorMessage = errorMessage + " ," + getString(R.string.email_address);
                    } else {
                        errorMessage = errorMessage + " " + getString(R.string.email_address);
                    }
                }
                if (!mCountryCodePicker.isValidFullNumber()) {
                    if (!TextUtils.isEmpty(errorMessage)) {
                        errorMessage = errorMessage + " ," + getString(R.string.phone_number);
                    } else {
                        errorMessage = errorMessage + " " + getString(R.string.phone_number);
                    }
                }
                if (!EditTextFieldValidator.isValidPassword(user.getPassword())) {
                    if (!TextUtils.isEmpty(errorMessage)) {
                        errorMessage = errorMessage + " ," + getString(R.string.password);
                    } else {
                        errorMessage = errorMessage + " " + getString(R.string.password);
                    }
                }

                errorMessage = getString(R.string.please_enter_vaild) + errorMessage + "!";

            } else {
                if (!EditTextFieldValidator.isValidPassword(user.getPassword())) {
                    errorMessage = errorMessage + getString(R.string.invaild_password) + "!";
                }
            }
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            showInvalidFormMessage(errorMessage);
            return false;
        }
        return true;
    }


    /**
     * The loader stays up through the whole chain. On success it is dismissed later, in
     * sylelorSignUp.
     */
    private void signupUser(final String token) {
        showLoader();
        final Disposable disposable = mAmplifyAuthManager.
                signUp(userToReigester.getEmailAddress(),userToReigester.getPassword(),
                        userToReigester.getPhoneNumber(), token)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(error -> {
                    // AmplifyException is wrapped in AuthError so that the error callback can
                    // check isUserNotMapped and get a localized message. Every other error passes
                    // through unchanged.
                    if (error instanceof AmplifyException) {
                        return Single.error(AuthError.create(((AmplifyException) error)));
                    }
                    return Single.error(error);
                })
                .subscribe(result -> {
                    sylelorSignUp();
                }, error -> {
                    loader.dismiss();
                    if (error instanceof AuthError) {
                        AuthError authError = (AuthError)error;
                        if (authError.isUserNotMapped()) {
                            showNotMappedError();
                        } else {
                            showInvalidFormMessage(authError.getLocalizedMessage(requireContext()));
                        }
                    } else {
                        showInvalidFormMessage(getString(R.string.some_thing_went_wrong));
                    }
                    // A failed sign-up always clears stored session data and cookies, whichever
                    // dialog was shown.
                    clearSessionData();
                });

        mCompositeDisposable.add(disposable);

    }

    /**
     * The sheet offers a call or an email to support. Each action starts its follow-up before
     * dismissing the sheet.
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
        SupportNumbersBottomSheet bottomSheet = new SupportNumbersBottomSheet();
        bottomSheet.setOnCallPhoneNumberClicked(phoneNumber -> {
            // ACTION_DIAL only opens the dialer with the number filled in. The user still places
            // the call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
            startActivity(intent);
            bottomSheet.dismiss();
        });
        bottomSheet.show(fragmentManager, SupportNumbersBottomSheet.TAG);
    }

    private void openEmailIntent() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        // EXTRA_EMAIL takes an array of recipients. The chooser lets the user pick which app sends
        // the message.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.support_email)});
        startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)));
    }

    /**
     * Second step after Amplify sign-up: creates the account through AccountManager. On success
     * the loader is closed, both first-time flags are set to false, and the server id is copied
     * onto the local user before it is stored and the flow navigates on.
     */
    private void sylelorSignUp() {
        mAccountManager.createAccount(userToReigester, new ApiCallback<User, ApiError>() {
            @Override
            public void onSuccess(User response) {
                loader.dismiss();
                SylelorSharedPreferences.putUserFirestTime("first-time-app-open-new", false);
                SylelorSharedPreferences.putUserFirestTime("first-list-view-time-open", false);
                userToReigester.setId(response.getId());
                setRegistrationResult(userToReigester);
                sendLoginAnalytics();
            }

            @Override
            public void onError(ApiError error) {

                loader.dismiss();
                showInvalidFormMessage(getString(R.string.some_thing_went_wrong));
                // A failure here clears session data in the same way as a failed Amplify sign-up.
                clearSessionData();
            }
        });
    }

    /**
     * Removes the stored session and the stored user, then removes every WebView cookie.
     */
    private void clearSessionData() {
        SylelorSharedPreferences.clearSession();
        SylelorSharedPreferences.putUserData("sylelor-user", null);
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    private void showErrorDialog(String message) {
        // Non-cancelable dialog that only the OK button closes. Its empty listener relies on the
        // default dismiss that follows a button click.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setMessage(message).setTitle(getString(R.string.error)).setCancelable(false).setPositiveButton(getString(R.string.ok),
                (dialogInterface, i) -> {
                });

        AlertDialog alert11 = alertDialogBuilder.create();
        alert11.show();
    }

    private void sendLoginAnalytics() {
        Properties properties = new Properties();
        properties.put("type", "EMAIL");
        AnalyticsTracker.trackView("Signup",properties);
    }

    /**
     * The dialog is not cancelable, so the user cannot back out while a request is running.
     */
    private void showLoader() {
        if (loader != null) {
            loader.dismiss();
        }
        loader = new ProgressDialog(getContext());
        loader.setMessage(getString(R.string.loading));
        loader.setCancelable(false);
        loader.show();

    }

    /**
     * Uses the activity as its context. Callers such as checkRECAPTCHA rely on the fragment still
     * being attached.
     */
    private void showInvalidFormMessage(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(message).setTitle(getString(R.string.error)).setCancelable(false).setPositiveButton(getString(R.string.ok),
                (dialogInterface, i) -> {
                });
        AlertDialog alert11 = alertDialogBuilder.create();
        alert11.show();
    }

    /**
     * The user is stored under the "sylelor-user" key, which goToCoreActivity reads back later.
     * The authorization handler and the preferences are updated before PositionActivity is
     * launched.
     */
    private void setRegistrationResult(User e) {
        e.setUserType("basic-user");
        SylelorSharedPreferences.putUserData("sylelor-user", e);
        mAuthorizationHandler.onAuthorizationSuccessful();
        mApplicationPreferences.updateUserDetails(e);
        PositionActivity.launch(this , false);

        mUserInformationManager.checkNotifications();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with this request code, including a cancelled one, continues to CoreActivity.
        if (requestCode == PositionActivity.POSITION_SELECTOR_ACTIVITY_REQUEST_CODE) {
            goToCoreActivity();
        }
    }

    private void goToCoreActivity() {
        // Needs the user stored in setRegistrationResult. The "" + prefix turns the email into a
        // String, so a null email becomes the text "null".
        SylelorSharedPreferences.getUserPositionSkills("" + SylelorSharedPreferences.getUserData("sylelor-user", null).getEmailAddress(), null);
        startActivity(new Intent(getContext(), CoreActivity.class));
        if (getActivity() != null) {
            // Finishing the host activity keeps the back button from returning to the sign-up
            // screen.
            getActivity().finish();
        }
    }

    /**
     * A retry reruns the whole submit from the current field contents, including validation and a
     * new reCAPTCHA token.
     */
    @Override
    public void retryRequest() {
        prepareSignupUser();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null) {
            // Set here, before any click can need it. The back navigation, the web view and both
            // bottom sheets all use this activity-level manager.
            fragmentManager = getActivity().getSupportFragmentManager();
        }

        signupForm.setAnimation(slidIn);
    }

    @Override
    public void onStop() {
        // Hides the keyboard while the activity window and its focused view still exist.
        hideKB();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Disposing first stops pending callbacks from reopening dialogs. The loader is dismissed
        // so its window does not outlive the fragment.
        mCompositeDisposable.dispose();
        if (loader != null) {
            loader.dismiss();
        }
        super.onDestroy();
    }

    private void hideKB(){
        // HideKeyboard
        if (getActivity() != null) {
            InputMethodManager inputMethodManager=
                    (InputMethodManager) getActivity().getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            // Both calls need the focused view's token. HIDE_IMPLICIT_ONLY hides a keyboard that
            // was shown implicitly, and HIDE_NOT_ALWAYS also hides one the user opened, unless it
            // was forced.
            if (inputMethodManager != null && getActivity().getWindow().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        getActivity().getWindow().getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY
                );
                inputMethodManager.hideSoftInputFromWindow(
                        getActivity().getWindow().getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS
                );
            }
        }

    }
}
