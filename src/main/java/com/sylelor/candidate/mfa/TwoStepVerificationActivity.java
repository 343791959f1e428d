/*
 * Runs the second step of sign-in. It takes an AuthSignInChallenge from the launch Intent or from
 * saved state, shows a code field sized for that challenge, and sends confirm, resend or
 * switch-method requests through the injected LoginManager. Each request goes through
 * performAuthAction, and its result reaches handleAuthSignInResult. That method either finishes
 * with RESULT_OK and the user under EXTRA_USER, installs a follow-up challenge, or shows an error
 * dialog. A resend countdown starts for each non-retry challenge, and its remaining time is kept
 * across recreation through onSaveInstanceState.
 */
package com.sylelor.candidate.mfa;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.sylelor.candidate.R;
import com.sylelor.candidate.databinding.ActivityTwoStepVerificationBinding;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.auth.AuthError;
import com.sylelor.candidate.di.auth.LoginManager;
import com.sylelor.candidate.di.auth.amplify.exception.InvalidConfirmationCodeException;
import com.sylelor.candidate.di.auth.amplify.result.AuthSignInChallenge;
import com.sylelor.candidate.di.auth.amplify.result.MFAMethodType;
import com.sylelor.candidate.di.auth.result.SylelorAuthSignInResult;
import com.sylelor.candidate.mfa.options.AvailableMFAMethodsAdapter;
import com.sylelor.candidate.mfa.options.AvailableMFAMethodsBottomSheet;
import com.sylelor.candidate.utils.SpanUtils;
import com.sylelor.candidate.utils.ToolbarUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TwoStepVerificationActivity extends AppCompatActivity
        implements AvailableMFAMethodsAdapter.MfaMethodClickListener {
    /**
     * Key under which the signed-in user is returned in the result Intent when sign-in completes.
     */
    public static final String EXTRA_USER = TwoStepVerificationActivity.class.getName() + "_USER_EXTRA";

    /**
     * The same key is used for the launch extras and for the saved-instance Bundle, so
     * getChallenge can read the challenge from either source.
     */
    private static final String EXTRA_AUTH_SIGN_IN_CUSTOM_CHALLENGE = TwoStepVerificationActivity
            .class.getName() + "_AUTH_SIGN_IN_CUSTOM_CHALLENGE_EXTRA";

    /**
     * Assigned by ApplicationDependencyInjector.inject in onCreate, which must run before any auth
     * action uses it.
     */
    @Inject
    LoginManager mLoginManager;

    private ActivityTwoStepVerificationBinding mBinding;
    private OTPController mOtpController;
    private ResendCountDownTimer mCountDownTimer;
    /**
     * Holds the challenge now on screen; onNewSignInChallenge replaces it and onSaveInstanceState
     * persists it.
     */
    private AuthSignInChallenge mChallenge;
    /**
     * Collects every auth subscription so that onDestroy can dispose of them and no late result
     * touches views of a destroyed activity.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * The challenge is the only extra that onCreate needs to build the screen.
     */
    public static Intent newIntent(Context context, AuthSignInChallenge customChallenge) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_AUTH_SIGN_IN_CUSTOM_CHALLENGE, customChallenge);
        return new Intent(context, TwoStepVerificationActivity.class)
                .putExtras(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationDependencyInjector.inject(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_two_step_verification);
        // The controller wraps the inflated EditText, so it can only be created after
        // setContentView.
        mOtpController = new OTPController(mBinding.otpEditText);
        final Bundle extras = getIntent().getExtras();

        // With neither saved state nor extras there is no challenge to show, so only the generic
        // error dialog appears (a plain Throwable is not an AuthError) and the views are never
        // prepared.
        if (savedInstanceState == null && extras == null) {
            onError(new Throwable());
        } else {
            // Restored state takes priority over the Intent, so a follow-up challenge and the
            // countdown survive recreation; getLong yields 0 when no time was saved, and
            // startCountDownTimer then uses the full 30 seconds.
            if (savedInstanceState != null) {
                timerMillisUntilFinished = savedInstanceState.getLong(REMAINING_TIME);
                mChallenge = getChallenge(savedInstanceState);
            } else {
                mChallenge = getChallenge(getIntent().getExtras());
            }
            initViews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.dispose();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns null if the key is absent from the given Bundle.
     */
    private AuthSignInChallenge getChallenge(Bundle savedInstanceState) {
        return (AuthSignInChallenge) savedInstanceState
                .getSerializable(EXTRA_AUTH_SIGN_IN_CUSTOM_CHALLENGE);
    }

    private void initViews() {
        prepareToolbar();
        prepareOtpView();
        prepareOtpFooter();
        prepareLoginButton();
        // Listeners are attached first; the challenge then sets the code length, the texts, the
        // button visibility and the timer.
        onNewSignInChallenge(mChallenge);
    }

    private void prepareToolbar() {
        ToolbarUtils.setupToolbarForActivity(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.two_factor_authentication_title));
        }
    }

    private void prepareOtpView() {
        mOtpController.addOTPChangeListener(new OTPController.OTPListener() {
            @Override
            public void onOTPChange(String otp) {
                // Runs on every edit, so the button is enabled only while the length equals the
                // challenge's maximum, for example exactly 6 characters for SMS.
                mBinding.loginBtn.setEnabled(mOtpController.isOTPCompleted());
            }

            @Override
            public void onDone() {
                confirmSignIn(mOtpController.getOTP());
            }
        });
    }

    private void prepareOtpFooter() {
        mBinding.resendButton.setOnClickListener(v -> resendMFACode());
        mBinding.selectAnotherMethodButton.setOnClickListener(v -> {
            // Reads mChallenge at click time, so the sheet always lists the methods of the latest
            // challenge.
            List<MFAMethodType> availableMfaMethods = mChallenge.getAvailableMfaMethods();
            if (availableMfaMethods != null && !availableMfaMethods.isEmpty()) {
                AvailableMFAMethodsBottomSheet.newInstance(availableMfaMethods)
                        .show(getSupportFragmentManager(), TwoStepVerificationActivity.class.getName());
            }
        });
    }

    // region Auth Actions

    private void resendMFACode() {
        performAuthAction(mLoginManager.resendMFACode());
    }

    private void confirmSignIn(String otpCode) {
        performAuthAction(mLoginManager.confirmSignIn(otpCode));
    }

    private void switchMFAMethod(MFAMethodType methodType) {
        performAuthAction(mLoginManager.switchSignInMFAMethod(methodType));
    }

    /**
     * Shows the progress overlay, runs the request on the io scheduler and delivers the outcome on
     * the main thread; both branches hide the overlay before handling the result.
     */
    private void performAuthAction(Single<SylelorAuthSignInResult> authAction) {
        showLoading();
        mCompositeDisposable.add(authAction
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        authSignInResult -> {
                            hideLoading();
                            handleAuthSignInResult(authSignInResult);
                        }, throwable -> {
                            hideLoading();
                            onError(throwable);
                        }
                )
        );
    }

    /**
     * A wrong code comes back as a retry challenge. The error dialog is shown and control falls
     * through, and because sign-in is not complete, onNewSignInChallenge redraws the UI while
     * keeping the timer and the typed code.
     */
    private void handleAuthSignInResult(SylelorAuthSignInResult signInResult) {
        // Active flows only, challenge will be null when Passed
        if (signInResult.getChallenge() != null && signInResult.getChallenge().isRetry()) {
            onError(AuthError.create(new InvalidConfirmationCodeException(signInResult.getChallenge().getChallengeName())));
        }
        // Only the combination of a completed sign-in and no challenge ends the screen; the return
        // stops any further handling.
        if (signInResult.isSignInComplete() && signInResult.getChallenge() == null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_USER, signInResult.getUser()));
            finish();
            return;
        }
        // Any other combination, such as complete but with a challenge attached, is ignored.
        if (!signInResult.isSignInComplete() && signInResult.getChallenge() != null) {
            onNewSignInChallenge(signInResult.getChallenge());
        }
    }

    // endregion

    private void onNewSignInChallenge(@NonNull AuthSignInChallenge newAuthSignInChallenge) {
        mChallenge = newAuthSignInChallenge;
        prepareChallengeUI(mChallenge);
        // A retry keeps the running countdown and the entered code; a new challenge restarts the
        // timer and clears the field.
        if (!newAuthSignInChallenge.isRetry()) {
            startCountDownTimer();
            mOtpController.reset();
        }
    }

    private void prepareLoginButton() {
        mBinding.loginBtn.setOnClickListener(v -> confirmSignIn(mOtpController.getOTP()));
    }

    private void prepareChallengeUI(@NonNull AuthSignInChallenge challenge) {
        // Sets the code length before the message so the hint matches the challenge type.
        mOtpController.setupWith(challenge.getChallengeName());
        mBinding.authMessageText.setText(buildChallengeMessage(challenge));

        // Resend is offered only for SMS and email, the two types that use a delivery destination.
        mBinding.resendButton.setVisibility((challenge.getChallengeName() == MFAMethodType.SMS_MFA
                || challenge.getChallengeName() == MFAMethodType.EMAIL_MFA) ? VISIBLE : GONE);
        mBinding.selectAnotherMethodButton.setVisibility(
                challenge.getAvailableMfaMethods() != null && !challenge.getAvailableMfaMethods().isEmpty()
                        ? VISIBLE : GONE);

        // show "didn't get or" part
        mBinding.didntGetItTv.setVisibility(mBinding.resendButton.getVisibility());
        // The "or" text is shown only when both footer buttons are visible, and the "didn't get
        // it" text follows the resend button.
        mBinding.orTv.setVisibility(mBinding.resendButton.getVisibility() == VISIBLE
                && mBinding.selectAnotherMethodButton.getVisibility() == VISIBLE
                ? VISIBLE : GONE);
    }


    @Override
    public void onMfaMethodClicked(MFAMethodType methodType) {
        switchMFAMethod(methodType);
    }

    // region Error handling

    private void onError(Throwable throwable) {
        // An AuthError supplies its own localized text; any other throwable shows the generic
        // message.
        showErrorMessage(throwable instanceof AuthError
                ? ((AuthError) throwable).getLocalizedMessage(this)
                : getString(R.string.some_thing_went_wrong));
    }

    // endregion

    // region Loading

    private void showLoading() {
        mBinding.progressBarLayout.setVisibility(VISIBLE);
    }

    private void hideLoading() {
        mBinding.progressBarLayout.setVisibility(GONE);
    }

    // endregion


    // region Challenge Message

    private CharSequence buildChallengeMessage(@NonNull AuthSignInChallenge challenge) {
        // For SMS the message reads part 1, a space, the bold destination, a comma, then part 2;
        // email appends the bold destination; any other type gets an empty message.
        switch (challenge.getChallengeName()) {
            case SMS_MFA:
                return new SpannableStringBuilder()
                        .append(getString(R.string.sms_mfa_challenge_message_1))
                        .append(" ").append(SpanUtils.bold(challenge.getCodeDeliveryDestination()))
                        .append(", ").append(getString(R.string.sms_mfa_challenge_message_2));
            case EMAIL_MFA:
                return new SpannableStringBuilder()
                        .append(getString(R.string.email_mfa_challenge_message))
                        .append(" ").append(SpanUtils.bold(challenge.getCodeDeliveryDestination()));
            case PASSCODES_MFA:
                return getString(R.string.passcode_mfa_challenge_message);
            case TOTP_MFA:
                return getString(R.string.totp_mfa_challenge_message);
            default:
                return "";
        }
    }

    // endregion

    // region Resend timer
    private static final String REMAINING_TIME = "REMAINING_TIME";
    /**
     * Holds remaining time restored from saved state; 0 means nothing was restored.
     */
    private long timerMillisUntilFinished = 0;

    private void startCountDownTimer() {

        // Defaults to 30,000 ms. A restored value is used once and then cleared, so later
        // challenges get the full 30 seconds again.
        long total = TimeUnit.SECONDS.toMillis(30);
        if (timerMillisUntilFinished != 0) {
            total = timerMillisUntilFinished;
            timerMillisUntilFinished = 0;
        }

        // Cancels the previous timer so that only one timer updates the resend button.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new ResendCountDownTimer(total);
        mCountDownTimer.start();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        if (mCountDownTimer != null) {
            // Saves the value recorded at the last tick, which can lag the true remaining time by
            // up to one tick interval.
            outState.putLong(REMAINING_TIME, mCountDownTimer.getMillisUntilFinished());
        }
        if (mChallenge != null) {
            outState.putSerializable(EXTRA_AUTH_SIGN_IN_CUSTOM_CHALLENGE, mChallenge);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Ticks once a second and drives the text and the enabled state of the resend button.
     */
    private class ResendCountDownTimer extends CountDownTimer {
        private long millisUntilFinished = 0;

        public ResendCountDownTimer(long millisInFuture) {
            super(millisInFuture, TimeUnit.SECONDS.toMillis(1));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            this.millisUntilFinished = millisUntilFinished;
            // toSeconds truncates, so 29,600 ms shows as 29.
            long secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);

            // The button is re-enabled here, not in onFinish, once the remaining time truncates to
            // zero seconds.
            if (secondsRemaining <= 0) {
                mBinding.resendButton.setText(getString(R.string.resend_button_text));
                mBinding.resendButton.setEnabled(true);
            } else {
                String buttonText = getString(R.string.resend_with_timer_button_text, String.valueOf(secondsRemaining));
                mBinding.resendButton.setText(buttonText);
                mBinding.resendButton.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {

        }

        public long getMillisUntilFinished() {
            return millisUntilFinished;
        }
    }

    // endregion

    // region Dialogs

    private void showErrorMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so only the OK button dismisses it.
        builder.setMessage(message)
                .setTitle(getString(R.string.error))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), (dialog, id) -> dialog.dismiss());
        builder.create().show();
    }

    // endregion

    private static class OTPController {
        private final EditText otpEditText;
        private int maxOTPLength;

        public OTPController(EditText otpEditText) {
            this.otpEditText = otpEditText;
        }

        /**
         * Returns an empty string when the field has no text, so length checks never see null.
         */
        public String getOTP() {
            if (otpEditText.getText() != null) {
                return Objects.requireNonNull(otpEditText.getText()).toString();
            }
            return "";
        }

        public boolean isOTPCompleted() {
            return getOTP().length() == maxOTPLength;
        }

        public void setupWith(@NonNull MFAMethodType challengeName) {
            Context context = otpEditText.getContext();
            // Passcodes take 8 characters and every other type takes 6. The LengthFilter blocks
            // extra input, and the hint shows the same number.
            maxOTPLength = challengeName == MFAMethodType.PASSCODES_MFA ? 8 : 6;
            otpEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxOTPLength)});
            otpEditText.setHint(context.getString(R.string.mfa_otp_edit_text_hint, maxOTPLength));
        }

        public void reset() {
            // Clearing the text fires onTextChanged, which disables the login button again.
            otpEditText.setText("");
            otpEditText.requestFocus();
        }

        public int getMaxOTPLength() {
            return maxOTPLength;
        }

        public void addOTPChangeListener(OTPListener otpListener) {
            // Attaches both listeners to the same EditText; prepareOtpView calls this once.
            otpEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // No Op
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    otpListener.onOTPChange(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // No Op
                }
            });

            otpEditText.setOnEditorActionListener((textView, actionId, event) -> {
                // Accepts a hardware Enter key or the keyboard's Done action, but submits only a
                // complete code, so 5 of 6 digits does nothing. Returning false leaves the event
                // unconsumed.
                boolean isKeyboardDone = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                if ((isKeyboardDone || actionId == EditorInfo.IME_ACTION_DONE)
                        && isOTPCompleted()) {
                    otpListener.onDone();
                }
                return false;
            });
        }

        interface OTPListener {
            void onOTPChange(String otp);

            void onDone();
        }
    }
}
