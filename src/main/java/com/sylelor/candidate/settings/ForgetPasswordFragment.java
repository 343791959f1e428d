/*
 * Full-screen "reset password" page: the e-mail address in, a reset e-mail sent through the core
 * API. setData(true) is for a signed-in user: the address starts as the account's own. The same
 * request serves the login screen's ForgotPasswordFragmentDialog (sendResetEmail).
 */
package com.sylelor.candidate.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.utils.EditTextFieldValidator;
import com.sylelor.candidate.utils.SylelorSharedPreferences;

import javax.inject.Inject;

public class ForgetPasswordFragment extends Fragment {

    /**
     * This stays null until onCreate runs the injector. The send button's listener reads it at
     * click time, so it is set by then.
     */
    @Inject
    CoreApisExecutor mCoreApisExecutor;

    /**
     * Only onCreateView reads this, so setData must come before the view is made. It is not
     * written to the saved state, so a recreated fragment starts with false and an empty address
     * field.
     */
    private boolean isSignedIn = false;

    public void setData(boolean isSignedIn) {
        this.isSignedIn = isSignedIn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onCreateView, which passes mCoreApisExecutor into the send
        // handler.
        ApplicationDependencyInjector.inject(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        final EditText emailAddress = view.findViewById(R.id.emailAddress);
        // Only a signed-in caller reads the stored user under the "sylelor-user" key. When no user
        // is stored, the field stays empty for typing.
        User user = isSignedIn ? SylelorSharedPreferences.getUserData("sylelor-user", null) : null;
        if (user != null) {
            emailAddress.setText(user.getEmailAddress());
        }
        view.findViewById(R.id.closeDialog).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        // Both closing and a confirmed send pop this fragment off the parent manager's back stack.
        view.findViewById(R.id.sendResetPassword).setOnClickListener(v ->
                sendResetEmail(this, mCoreApisExecutor, emailAddress, () -> getParentFragmentManager().popBackStack()));
        return view;
    }

    /**
     * Checks the address, asks the core API to send the reset e-mail and tells the user where it
     * went; onSent runs when they close that message.
     */
    static void sendResetEmail(final Fragment host, final CoreApisExecutor coreApisExecutor,
                               final EditText emailAddress, final Runnable onSent) {
        // Trimming means spaces around a pasted address neither fail validation nor get sent.
        final String email = emailAddress.getText().toString().trim();
        // An invalid address only sets the field's error. No loader appears and no request is
        // made.
        if (!EditTextFieldValidator.isValidEmail(email)) {
            emailAddress.setError(host.getString(R.string.auth_error_invalid_email));
            return;
        }
        final ProgressDialog loader = new ProgressDialog(host.getActivity());
        loader.setMessage(host.getString(R.string.loading));
        // The loader can't be cancelled, which blocks a second tap on send while the request is
        // pending. Both callbacks dismiss it first.
        loader.setCancelable(false);
        loader.show();
        coreApisExecutor.resetPassword(email, new ApiCallback<String, ApiError>() {
            @Override
            public void onSuccess(String message) {
                loader.dismiss();
                // The host may have been detached while the request ran. In that case the loader
                // still closes, but no message is shown and onSent never runs.
                if (host.getActivity() == null) {
                    return;
                }
                new AlertDialog.Builder(host.getActivity())
                        .setTitle(host.getString(R.string.reset_password_sent_title))
                        .setMessage(message != null && !message.isEmpty() ? message
                                : host.getString(R.string.reset_password_sent_message))
                        .setCancelable(false)
                        .setPositiveButton(host.getString(R.string.ok), (dialog, which) -> onSent.run())
                        .show();
            }

            @Override
            public void onError(ApiError error) {
                loader.dismiss();
                if (host.getActivity() == null) {
                    return;
                }
                // An error with status code 4040 goes to
                // ErrorConnectionHandler.noInternetConnection. Its retry calls sendResetEmail
                // again with the same field, so the field's current text is re-read and
                // re-validated.
                if (error != null && error.getStatusCode() == 4040) {
                    ErrorConnectionHandler.noInternetConnection(host.getActivity(),
                            () -> sendResetEmail(host, coreApisExecutor, emailAddress, onSent));
                } else {
                    // Any other error shows on the address field: the ApiError's message when it
                    // has one, otherwise the generic failure text, which also covers a null error.
                    emailAddress.setError(error != null && error.getMessage() != null
                            ? error.getMessage() : host.getString(R.string.reset_password_failed));
                }
            }
        });
    }
}
