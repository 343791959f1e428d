/*
 * Runs the candidate login screen: the typed username and password are trimmed and validated, a
 * reCAPTCHA token is fetched for the login action, and the credentials and token go to the login
 * manager on a background thread. A completed sign-in loads the session user, while a pending
 * challenge opens two-step verification and loads the session user once that returns OK. Employer
 * accounts get a dialog and their stored session is wiped; other users are stored, reported to the
 * authorization handler, and then routed by their basic info to the home screen or to position
 * selection. One progress dialog is shared by the login and session requests, and it closes only
 * when neither is still pending.
 */
package com.sylelor.candidate.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.amplifyframework.auth.cognito.exceptions.service.UserCancelledException;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.auth.AuthError;
import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.auth.LoginManager;
import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManager;
import com.sylelor.candidate.di.auth.amplify.result.AuthSignInChallenge;
import com.sylelor.candidate.di.auth.result.SylelorAuthSignInResult;
import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.preferences.ApplicationPreferences;
import com.sylelor.candidate.di.user.UserInformationManager;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.mfa.TwoStepVerificationActivity;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserBasicInfo;
import com.sylelor.candidate.positions.PositionActivity;
import com.sylelor.candidate.settings.ForgotPasswordFragmentDialog;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.EditTextFieldValidator;
import com.sylelor.candidate.utils.SylelorLog;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.sylelor.candidate.utils.KeyboardController;
import com.sylelor.candidate.views.ui.ClearableEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;
import javax.inject.Inject;

public class LoginFragment extends Fragment
    implements View.OnClickListener, RetryConnection, UserInformationManager.UserInformationListener {

  /**
   * Keys in loadingRequests that tell apart the two requests able to hold the shared progress
   * dialog open.
   */
  private static final String LOGIN_REQUEST_ID = "LOGIN";
  private static final String LOAD_USER_SESSION_REQUEST_ID = "LOAD_USER_SESSION";

  /**
   * Request code used to pick out the two-step verification result in onActivityResult.
   */
  private static final int TWO_FACTOR_AUTH_REQUEST_CODE = 2;

  private Button nativeLogin;
  private ClearableEditText username, password;
  private TextView signupNow;
  private ProgressDialog mProgressDialog;
  Animation slidOut, slidIn;
  RelativeLayout loginForm;
  /**
   * Assigned in onStart, so the back-stack, sign-up and bottom-sheet code that uses it needs
   * onStart to have run first.
   */
  FragmentManager fragmentManager;

  @Inject AuthorizationHandler mAuthorizationHandler;
  @Inject AmplifyAuthManager mAmplifyAuthManager;
  @Inject LoginManager mLoginManager;
  @Inject CoreReaderApisExecutor mCoreReaderApisExecutor;
  @Inject ApplicationPreferences mApplicationPreferences;
  @Inject UserInformationManager mUserInformationManager;
  @Inject CoreApisExecutor mCoreApisExecutor;

  private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

  /**
   * Reused across attempts: each requestUserLogin overwrites its credentials, and a fetched token
   * is also stored on it.
   */
  User userToLogin = new User();
  /**
   * Stays null until the asynchronous client creation started in onCreate succeeds; checkRECAPTCHA
   * shows a generic error while it is null.
   */
  @Nullable private RecaptchaTasksClient recaptchaTasksClient = null;
  /**
   * Ids of requests still in flight; the progress dialog is dismissed only once this set is empty.
   */
  private final Set<String> loadingRequests = new HashSet<>();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection has to happen before any @Inject field is used, including in onCreateView.
    ApplicationDependencyInjector.inject(getContext(), this);

    // Started here so the client is usually ready before the user can submit the form.
    initializeRecaptchaClient();
  }

  @Override
  public void onDestroy() {

    // Disposing in onDestroy, not just clearing, means any subscription added later is disposed at
    // once instead of outliving the fragment.
    mCompositeDisposable.dispose();

    super.onDestroy();
  }

  @Override
  public View onCreateView(
      @Nullable LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_login, container, false);

    setHasOptionsMenu(true);

    slidIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_view_in);

    slidOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_view_out);

    loginForm = (RelativeLayout) view.findViewById(R.id.loginForm);

    initView(view);
    addClickListnerToViewComponents();
    if (getActivity() != null) {
      ActionBar toolbar = ((AppCompatActivity) (getActivity())).getSupportActionBar();
      if (toolbar != null) {
        toolbar.show();
        toolbar.setTitle(getString(R.string.login));
        toolbar.setHomeButtonEnabled(true);
        toolbar.setDisplayHomeAsUpEnabled(true);
      }
    }
    // Registers for the basic-info callback that setUserLoginResult triggers later; it is removed
    // on receipt or in onDestroyView.
    mUserInformationManager.subscribeForUserInformation(this);

    return view;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // Any menu item, the home/up arrow included, plays the slide-out and pops the back stack only
    // when the animation ends, so the form is not removed mid-animation.
    slidOut.setAnimationListener(
        new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {}

          @Override
          public void onAnimationRepeat(Animation animation) {}

          @Override
          public void onAnimationEnd(Animation animation) {
            fragmentManager.popBackStackImmediate();
          }
        });

    loginForm.startAnimation(slidOut);

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.forgotPassword:
        {
          openForgetPasswordFragment();
        }
        break;
      case R.id.login:
        {
          requestUserLogin();
        }
        break;
      case R.id.signupNow:
        {
          openSignupFormFragment();
        }
        break;
    }
  }

  private void initView(View view) {

    nativeLogin = (Button) view.findViewById(R.id.login);
    nativeLogin.setTextSize(16);
    nativeLogin.setTypeface(Typeface.SERIF);
    nativeLogin.setTypeface(Typeface.SERIF, Typeface.NORMAL);
    username = (ClearableEditText) view.findViewById(R.id.username);
    password = (ClearableEditText) view.findViewById(R.id.loginPassword);

    // Enter on key-up submits only when the password is not blank; returning false still lets the
    // event reach the field.
    password.setOnKeyListener(
        (v, keyCode, event) -> {
          if ((event.getAction() == KeyEvent.ACTION_UP)
              && (keyCode == KeyEvent.KEYCODE_ENTER)
              && !password.getText().toString().trim().isEmpty()) {
            requestUserLogin();
          }
          return false;
        });

    signupNow = (TextView) view.findViewById(R.id.signupNow);
    TextView forgotPassword = (TextView) view.findViewById(R.id.forgotPassword);

    forgotPassword.setOnClickListener(this);
  }

  private void addClickListnerToViewComponents() {

    nativeLogin.setOnClickListener(this);
    signupNow.setOnClickListener(this);
  }

  public void openSignupFormFragment() {

    // A back-stack entry tagged with the sign-up class name is reused if present; any exception
    // from the pop counts as not popped, and a new fragment is then pushed under that tag.
    boolean fragmentPopped = false;
    try {
      fragmentPopped =
          fragmentManager.popBackStackImmediate(SignupFormFragment.class.toString(), 0);
    } catch (Exception e) {
    }
    if (!fragmentPopped) {
      SignupFormFragment signupFormFragment = new SignupFormFragment();
      fragmentManager
          .beginTransaction()
          .replace(R.id.landingPageContainer, signupFormFragment)
          .addToBackStack(SignupFormFragment.class.toString())
          .commitAllowingStateLoss();
    }
  }

  private void openForgetPasswordFragment() {

    // An existing dialog entry is popped back to first; without a fragment manager nothing is
    // popped and no dialog is shown.
    boolean popped =
        (getFragmentManager() != null)
            && getFragmentManager()
                .popBackStackImmediate(ForgotPasswordFragmentDialog.class.toString(), 0);
    if (!popped) {
      ForgotPasswordFragmentDialog forgetPasswordDilog = new ForgotPasswordFragmentDialog();
      if (getFragmentManager() != null) {
        forgetPasswordDilog.show(
            getFragmentManager(), ForgotPasswordFragmentDialog.class.toString());
      }
    }
  }

  private void requestUserLogin() {

    // Both values are trimmed, so a field holding only spaces counts as empty in validation.
    userToLogin.setUsername(username.getText().toString().trim());
    userToLogin.setPassword(password.getText().toString().trim());

    // The reCAPTCHA check, and so the network login, runs only after the form passes validation,
    // which shows its own message on failure.
    if (validateLoginData(userToLogin)) {
      checkRECAPTCHA();
    }
  }

  private void initializeRecaptchaClient() {

    // The key is read from build config at runtime; the listeners are scoped to the activity, so
    // they are dropped if the activity stops before the task ends.
    Recaptcha.getTasksClient(
            requireActivity().getApplication(),
            SylelorBuildConfig.INSTANCE.getValue("RECAPTCHA_API_KEY"))
        .addOnSuccessListener(requireActivity(), recaptchaTasksClient -> this.recaptchaTasksClient = recaptchaTasksClient)
        .addOnFailureListener(
                requireActivity(),
            this::handelRECAPTCHAError);
  }

  private void checkRECAPTCHA() {

    // A detached fragment cannot show dialogs or bind activity-scoped listeners, so the attempt is
    // dropped silently.
    if (getActivity() == null || !isAdded()) return;
    if (recaptchaTasksClient == null) {
      showInvalidFormMessage(getString(R.string.some_thing_went_wrong));
      return;
    }

    // Task listeners are attached on the UI thread, where the dialogs they lead to must be shown.
    ThreadUtils.runOnUiThread(
        () -> {
          recaptchaTasksClient
              .executeTask(RecaptchaAction.LOGIN)
              .addOnSuccessListener(
                      requireActivity(),
                  recaptchaToken -> {
                    // An empty token neither logs in nor shows a message, so the form simply stays
                    // as it is.
                    if (!recaptchaToken.isEmpty()) {
                      // A reCAPTCHA token was retrieved, continue with the login.
                      userToLogin.setRecaptchaResponse(recaptchaToken);
                      sendLoginUser(userToLogin, recaptchaToken);
                    }
                  })
              .addOnFailureListener(
                      requireActivity(),
                  exception -> {
                    handelRECAPTCHAError(exception);
                    if (getActivity() != null) {
                      showInvalidFormMessage(
                          getActivity().getString(R.string.some_thing_went_wrong));
                    }
                  });
        });
  }

  private void handelRECAPTCHAError(Exception exception) {

    // Play Services errors carry a status code that is logged in readable form; any other
    // exception logs its message.
    if (exception instanceof ApiException) {
      // An error occurred when communicating with the reCAPTCHA service.
      ApiException apiException = ((ApiException) exception);

      SylelorLog.d(
          "RECAPTCHA_Error: " + CommonStatusCodes.getStatusCodeString(apiException.getStatusCode()));
    } else {
      // A different, unknown type of error occurred.
      SylelorLog.d("RECAPTCHA_Error: " + exception.getMessage());
    }
  }

  private void sendLoginUser(User user, String recaptchaToken) {

    // Registered under the login id before subscribing so the error path in handleErrors can
    // release the same id.
    showProgressDialog(LOGIN_REQUEST_ID);
    // Added to the composite so onDestroyView and onDestroy can cut off a pending login before its
    // result touches a dead view.
    mCompositeDisposable.add(
        mLoginManager
            .login(user.getUsername(), user.getPassword(), recaptchaToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                result -> {
                  // The order matters: a completed sign-in calls getSessionUser, which adds the
                  // session id first, so dismissing the login id after it leaves the set non-empty
                  // and the dialog stays up with no flicker. For example {LOGIN} becomes {LOGIN,
                  // LOAD_USER_SESSION}, then {LOAD_USER_SESSION}.
                  handleAuthSignInResult(result);
                  dismissProgressDialog(LOGIN_REQUEST_ID);
                },
                throwable -> handleErrors(throwable)));
  }

  private void showNotMappedError() {

    // Shown when the auth error reports an unmapped user; each action opens its follow-up and then
    // closes this sheet.
    UserNotMappedAlertBottomSheet userNotMappedAlertBottomSheet =
        new UserNotMappedAlertBottomSheet();
    userNotMappedAlertBottomSheet.setOnActionClicked(
        new UserNotMappedAlertBottomSheet.OnActionClicked() {
          @Override
          public void onCallClicked() {
            openPhoneNumbersBottomSheet();
            userNotMappedAlertBottomSheet.dismiss();
          }

          @Override
          public void onSendEmailClicked() {
            openEmailIntent();
            userNotMappedAlertBottomSheet.dismiss();
          }
        });
    userNotMappedAlertBottomSheet.show(fragmentManager, UserNotMappedAlertBottomSheet.TAG);
  }

  private void openPhoneNumbersBottomSheet() {

    SupportNumbersBottomSheet supportNumbersBottomSheet = new SupportNumbersBottomSheet();
    supportNumbersBottomSheet.setOnCallPhoneNumberClicked(
        phoneNumber -> {
          // ACTION_DIAL only pre-fills the dialer with the chosen support number, so no call
          // permission is needed.
          startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
          supportNumbersBottomSheet.dismiss();
        });
    supportNumbersBottomSheet.show(fragmentManager, SupportNumbersBottomSheet.TAG);
  }

  private void openEmailIntent() {

    Intent emailIntent = new Intent(Intent.ACTION_SEND);
    emailIntent.setType("text/plain");
    // EXTRA_EMAIL expects a String array, here holding the single support address from resources.
    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {getString(R.string.support_email)});
    startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)));
  }

  private void getSessionUser() {

    showProgressDialog(LOAD_USER_SESSION_REQUEST_ID);
    // Session errors are wrapped in AuthError so handleErrors can map them to a localized message
    // like any sign-in failure.
    mCoreReaderApisExecutor.getSessionUser(
        new ApiCallback<User, ApiError>() {
          @Override
          public void onSuccess(User user) {
            handleLoginResult(user);
            dismissProgressDialog(LOAD_USER_SESSION_REQUEST_ID);
          }

          @Override
          public void onError(ApiError error) {
            // handleErrors releases the login id and this line then releases the session id, so
            // both ids leave the set on this path.
            handleErrors(AuthError.create(error));
            dismissProgressDialog(LOAD_USER_SESSION_REQUEST_ID);
          }
        });
  }

  private void handleAuthSignInResult(SylelorAuthSignInResult signInResult) {

    // Exactly two shapes are acted on: complete with no challenge loads the session, incomplete
    // with a challenge starts verification. Any other mix is only logged, and the progress dialog
    // then closes when the caller dismisses the login id.
    if (signInResult.isSignInComplete() && signInResult.getChallenge() == null) {
      getSessionUser();
    } else if (!signInResult.isSignInComplete() && signInResult.getChallenge() != null) {
      handleSignInChallenge(signInResult.getChallenge());
    } else {
      SylelorLog.i(
          "SignIn is not completed and verification challenge is not found.");
    }
  }

  private void handleSignInChallenge(AuthSignInChallenge authSignInChallenge) {

    // The verification result comes back through onActivityResult under
    // TWO_FACTOR_AUTH_REQUEST_CODE.
    startActivityForResult(
        TwoStepVerificationActivity.newIntent(requireContext(), authSignInChallenge),
        TWO_FACTOR_AUTH_REQUEST_CODE);
  }

  private void handleErrors(Throwable error) {

    // A user cancel, whether raw or wrapped in AuthError, only closes the dialog and shows no
    // error.
    if (error instanceof UserCancelledException) {
      dismissProgressDialog(LOGIN_REQUEST_ID);
      return;
    }
    if (error instanceof AuthError
        && ((AuthError) (error)).getAmplifyException() instanceof UserCancelledException) {
      dismissProgressDialog(LOGIN_REQUEST_ID);
      return;
    }

    String errorMessage;

    if (error instanceof AuthError) {

      AuthError authError = (AuthError) (error);

      // An unmapped user gets the contact-support sheet in place of an error text.
      if (authError.isUserNotMapped()) {
        dismissProgressDialog(LOGIN_REQUEST_ID);
        showNotMappedError();
        return;
      }

      // AuthError builds its own localized text; any other throwable falls back to the generic
      // message.
      errorMessage = authError.getLocalizedMessage(requireContext());

    } else {
      errorMessage = requireContext().getString(R.string.some_thing_went_wrong);
    }

    dismissProgressDialog(LOGIN_REQUEST_ID);
    showInvalidFormMessage(errorMessage);
  }

  private void showErrorDialog(String message) {

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder
        .setMessage(message)
        .setTitle(getString(R.string.oops))
        .setCancelable(false)
        .setPositiveButton(
            getString(R.string.ok),
            (dialog, id) -> {
            });
    builder.create().show();
  }

  private void handleLoginResult(User user) {
    // Employer users can not log in to the candidate app
    if (user.isEmployerUser()) {
      showEmployerLoginDialog();
      clearSessionData();
    } else {
      setUserLoginResult(user);
      mAuthorizationHandler.onAuthorizationSuccessful();
    }
  }

  private void showEmployerLoginDialog() {

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

    builder
        .setMessage(getString(R.string.employer_login_message))
        .setTitle(getString(R.string.oops))
        .setCancelable(false)
        .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
        .setPositiveButton(
            getString(R.string.download),
            (dialog, which) -> {
              // The store app URI is tried first; if nothing can handle it, the web listing URL is
              // opened instead.
              try {
                startActivity(
                    new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.sylelor.employer")));
              } catch (ActivityNotFoundException anfe) {
                startActivity(
                    new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.sylelor.employer")));
              }
            });

    builder.create().show();
  }

  private void clearSessionData() {

    SylelorSharedPreferences.clearSession();
    SylelorSharedPreferences.putUserData("sylelor-user", null);
    // Creating the sync manager instance before using CookieManager is needed on older platform
    // versions.
    CookieSyncManager.createInstance(getActivity());
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.removeAllCookie();
  }

  private boolean validateLoginData(User user) {

    if (getActivity() == null || !isAdded()) return false;

    // An empty string means valid, and checks go in order: missing fields, then username format,
    // then password format, so only the first failing rule is reported.
    String validationMessage = "";
    if (TextUtils.isEmpty(user.getUsername()) || TextUtils.isEmpty(user.getPassword())) {

      validationMessage += getActivity().getString(R.string.please_enter);
      if (TextUtils.isEmpty(user.getUsername())) {
        validationMessage += " " + getActivity().getString(R.string.username);
      }
      if (TextUtils.isEmpty(user.getPassword())) {
        // Both fields empty gives the please-enter text, then " " plus the username label, then "
        // " plus "and" plus " " plus the password label, then "!". An empty password alone gives
        // the please-enter text, " " plus the password label, and "!". The choice rests on whether
        // the message already holds the username label.
        if (validationMessage.contains(getActivity().getString(R.string.username))) {
          validationMessage +=
              " " + getActivity().getString(R.string.and) + " " + getActivity().getString(R.string.password);
        } else {
          validationMessage += " " + getActivity().getString(R.string.password);
        }
      }
      validationMessage += "!";
    } else if (!EditTextFieldValidator.isValidName(user.getUsername())) {
      validationMessage +=
          getActivity().getString(R.string.please_enter_vaild)
              + getActivity().getString(R.string.username)
              + "!";
    } else if (!EditTextFieldValidator.isValidPassword(user.getPassword())) {
      validationMessage += getActivity().getString(R.string.invaild_password) + "!";
    }

    if (!TextUtils.isEmpty(validationMessage)) {
      showInvalidFormMessage(validationMessage);
      return false;
    }

    return true;
  }

  private void showInvalidFormMessage(String message) {

    if (getActivity() == null) return;

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder
        .setMessage(message)
        .setTitle(getActivity().getString(R.string.error))
        .setCancelable(false)
        .setPositiveButton(getActivity().getString(R.string.ok), (dialog, id) -> dialog.dismiss());

    builder.create().show();
  }

  public void setUserLoginResult(User user) {

    // The stored user is set to null before the new one is written, so no fields from an earlier
    // user remain.
    SylelorSharedPreferences.putUserData("sylelor-user", null);
    SylelorSharedPreferences.putUserData("sylelor-user", user);
    mApplicationPreferences.updateUserDetails(user);

    if (getActivity() != null) {
      // The details request is keyed by the device ANDROID_ID; its answer comes back through
      // onUserBasicInformationRetrieved.
      mUserInformationManager.getUserDetails(
          Settings.Secure.getString(
              getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
    }
  }

  @Override
  public void onUserBasicInformationRetrieved(UserBasicInfo userBasicInfo) {

    // Unsubscribes first so a second delivery cannot route the user twice.
    mUserInformationManager.unSubscribeForUserInformation(this);
    checkUserPositions(userBasicInfo);
  }

  public void checkUserPositions(UserBasicInfo result) {

    // Users who have positions go straight to home; null or empty positions go to position
    // selection, whose return lands in onActivityResult.
    if ((result.getPositions() != null) && (result.getPositions().size() != 0)) {
      // Only the first three positions are kept before storing; for example, five positions become
      // the first three in their original order.
      if (result.getPositions().size() > 3) {
        result.setPositions(new ArrayList<>(result.getPositions().subList(0, 3)));
      }
      SylelorSharedPreferences.putUserPositionSkills(result.getEmail(), result);

      startActivity(new Intent(getContext(), CoreActivity.class));
      if (getActivity() != null) {
        getActivity().finish();
      }
    } else {
      PositionActivity.launch(this, false);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);
    try {
      // Any return from position selection goes home whatever the result code, while verification
      // needs RESULT_OK and non-null data before the session user is loaded. Exceptions in either
      // path are swallowed.
      if (requestCode == PositionActivity.POSITION_SELECTOR_ACTIVITY_REQUEST_CODE) {
        goToCoreActivity();
      } else if (requestCode == TWO_FACTOR_AUTH_REQUEST_CODE
          && resultCode == Activity.RESULT_OK
          && data != null) {
        getSessionUser();
      }
    } catch (Exception e) {
    }
  }

  private void goToCoreActivity() {

    // Relies on a user having been stored by setUserLoginResult before position selection started;
    // the position-skills lookup result is not used.
    String email =
        SylelorSharedPreferences.getUserData("sylelor-user", null).getEmailAddress();
    SylelorSharedPreferences.getUserPositionSkills(email, null);
    startActivity(new Intent(getContext(), CoreActivity.class));
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  @Override
  public void onDestroyView() {

    // Clear rather than dispose, since the fragment can build a new view and must still accept new
    // subscriptions.
    mCompositeDisposable.clear();
    mUserInformationManager.unSubscribeForUserInformation(this);
    if (getActivity() != null) {
      KeyboardController.initInputManeger(getActivity());
      KeyboardController.closeKB(username);
      KeyboardController.closeKB(password);
    }
    super.onDestroyView();
  }

  @Override
  public void onStop() {

    // Hides the keyboard before the screen goes to the background so it does not stay over the
    // next screen.
    hideKB();
    super.onStop();
  }

  @Override
  public void retryRequest() {

    // Reruns the whole flow with the fields' current text, including validation and a fresh
    // reCAPTCHA token.
    requestUserLogin();
  }

  @Override
  public void onStart() {

    super.onStart();
    if (getActivity() != null) {
      fragmentManager = getActivity().getSupportFragmentManager();
      ((AppCompatActivity) (getActivity())).getSupportActionBar().show();
    }
    // The slide-in plays on every start, including when returning from other screens.
    loginForm.startAnimation(slidIn);
  }

  @Override
  public void onResume() {

    super.onResume();
    AnalyticsTracker.trackView(getActivity(), "Login_view");
  }

  private void hideKB() {

    if (getActivity() != null) {
      InputMethodManager inputManager =
          (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      if ((inputManager != null)
          && (getActivity().getWindow() != null)
          && (getActivity().getWindow().getCurrentFocus() != null)) {

        // Two hide calls with different flags are made on the focused window's token; both need a
        // focused view, which the check above guarantees.
        inputManager.hideSoftInputFromWindow(
            getActivity().getWindow().getCurrentFocus().getWindowToken(),
            InputMethodManager.HIDE_IMPLICIT_ONLY);
        inputManager.hideSoftInputFromWindow(
            getActivity().getWindow().getCurrentFocus().getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

  private synchronized void showProgressDialog(String requestId) {

    // Duplicate ids collapse in the set, so showing the same id twice needs only one dismiss to
    // release it; the single dialog is created once and reshown later.
    loadingRequests.add(requestId);

    if (mProgressDialog != null) {
      mProgressDialog.show();
    } else {
      mProgressDialog = new ProgressDialog(getActivity());
      mProgressDialog.setMessage(getString(R.string.loading));
      mProgressDialog.setCancelable(false);
      mProgressDialog.show();
    }
  }

  private synchronized void dismissProgressDialog(String requestId) {

    loadingRequests.remove(requestId);

    // Another request still holds the dialog, so it stays visible until the last id is removed.
    if (!loadingRequests.isEmpty()) return;

    if (getActivity() == null || !isAdded()) return;

    if (mProgressDialog != null) mProgressDialog.dismiss();
  }
}
