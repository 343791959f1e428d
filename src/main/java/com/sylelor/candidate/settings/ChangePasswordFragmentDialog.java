/*
 * Settings' "change password" dialog: the current password, the new one and its repetition. The
 * sign-in (AmplifyAuthManager) checks the current password and sets the new one; an account that
 * the sign-in rejects for another reason than a wrong password is changed through the core API
 * instead, which checks the current password itself.
 */
package com.sylelor.candidate.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.auth.amplify.AmplifyAuthManager;
import com.sylelor.candidate.di.auth.amplify.exception.AmplifyValidationException;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.EditTextFieldValidator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Fields are injected in onCreate. The sign-in result reaches the UI through an Rx subscription
 * held in mCompositeDisposable, and the core fallback reports through a plain ApiCallback.
 */
public class ChangePasswordFragmentDialog extends DialogFragment implements View.OnClickListener {

    @Inject
    CoreApisExecutor mCoreApisExecutor;

    @Inject
    AmplifyAuthManager mAmplifyAuthManager;

    /**
     * Disposed in onDestroy so that a pending sign-in result no longer calls back into a destroyed
     * dialog.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private EditText currentPassword, newPassword, confirmPassword;
    /**
     * showLoader creates a new one on each save attempt. Every path that ends a request dismisses
     * it: sign-in success, wrong password, and both core callbacks.
     */
    private ProgressDialog loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection needs the activity, so it runs here after attach. Both @Inject fields are null
        // until this line.
        ApplicationDependencyInjector.inject(getActivity(), this);
        // No title plus the app theme, together with the MATCH_PARENT window size set in onStart,
        // makes the dialog fill the screen.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SylelorActionBarTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_change_password, container, false);
        view.findViewById(R.id.closeDialog).setOnClickListener(this);
        view.findViewById(R.id.save).setOnClickListener(this);
        currentPassword = view.findViewById(R.id.currentPassword);
        newPassword = view.findViewById(R.id.newPassword);
        confirmPassword = view.findViewById(R.id.confirmPassword);
        AnalyticsTracker.trackView(getActivity(), "Change_password_view");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null when the fragment is not shown as a dialog. In onStart the
        // dialog and its window already exist.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.closeDialog) {
            dismiss();
        } else if (v.getId() == R.id.save) {
            changePassword();
        }
    }

    private void changePassword() {
        final String current = currentPassword.getText().toString();
        final String fresh = newPassword.getText().toString();
        // The checks run in order, current then new then confirmation, and stop at the first
        // failure, so only one field shows an error per tap. For example, an empty current
        // password with a too-short new one marks only the current field.
        if (current.isEmpty()) {
            currentPassword.setError(getString(R.string.password_required));
            return;
        }
        // The password rules live in EditTextFieldValidator.isValidPassword. The confirmation is
        // compared only once the new password passes them.
        if (!EditTextFieldValidator.isValidPassword(fresh)) {
            newPassword.setError(getString(R.string.password_rules));
            return;
        }
        // The comparison is exact, with no trimming, so "abc1 " and "abc1" do not match.
        if (!fresh.equals(confirmPassword.getText().toString())) {
            confirmPassword.setError(getString(R.string.passwords_do_not_match));
            return;
        }
        // Reached only when every local check passes, so invalid input starts no request and shows
        // no loader.
        showLoader();
        // observeOn moves both outcomes to the main thread, because each one touches views and the
        // loader.
        mCompositeDisposable.add(mAmplifyAuthManager.changePassword(current, fresh)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onPasswordChanged(), error -> {
                    // Only a wrong current password ends here, with an error on that field. Any
                    // other sign-in failure falls through to the core API with the same two
                    // passwords.
                    if (error instanceof AmplifyValidationException && ((AmplifyValidationException) error).getType()
                            == AmplifyValidationException.AmplifyValidationType.INVALID_CREDENTIALS) {
                        loader.dismiss();
                        currentPassword.setError(getString(R.string.invalid_password));
                    } else {
                        // Logging depends on the debug flag, but the fallback runs either way.
                        if (Constants.DEBUG_MODE_ENABLED) {
                            Log.e(Constants.APPLICATION_LOG_TAG, "sign-in password change failed", error);
                        }
                        // The loader stays visible here, and changeThroughCore's callbacks dismiss
                        // it.
                        changeThroughCore(current, fresh);
                    }
                }));
    }

    private void changeThroughCore(String current, String fresh) {
        mCoreApisExecutor.changePassword(current, fresh, new ApiCallback<String, ApiError>() {
            @Override
            public void onSuccess(String result) {
                onPasswordChanged();
            }

            @Override
            public void onError(ApiError error) {
                loader.dismiss();
                // A 4040 status goes to the no-connection handler. Its retry runs changePassword
                // again, which re-reads and re-validates the fields and tries the sign-in path
                // first.
                if (error != null && error.getStatusCode() == 4040) {
                    ErrorConnectionHandler.noInternetConnection(getActivity(), () -> changePassword());
                } else if (error != null && error.getStatusCode() == 401) {
                    ErrorConnectionHandler.noSessionFound(getActivity());
                } else {
                    // Any other error, including a null one, marks the current-password field with
                    // the server message if there is one, and otherwise with the invalid-password
                    // string.
                    currentPassword.setError(error != null && error.getMessage() != null
                            ? error.getMessage() : getString(R.string.invalid_password));
                }
            }
        });
    }

    /**
     * Shared by both success paths. The toast is skipped when the activity is gone, but dismiss
     * runs in every case.
     */
    private void onPasswordChanged() {
        loader.dismiss();
        AnalyticsTracker.trackView(getActivity(), "Change_password_event");
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getString(R.string.password_changed), Toast.LENGTH_SHORT).show();
        }
        dismiss();
    }

    private void showLoader() {
        loader = new ProgressDialog(getActivity());
        loader.setMessage(getString(R.string.loading));
        // The loader cannot be cancelled, so the user cannot back out of it while a request runs.
        loader.setCancelable(false);
        loader.show();
    }

    @Override
    public void onDestroy() {
        // Disposing before super stops a pending sign-in result from reaching onPasswordChanged or
        // the field errors after the views are gone.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
