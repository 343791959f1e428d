/*
 * Full-screen dialog that asks for the password again, verifies it, and then deletes the account.
 * A delete tap runs verifyPassword, which calls authenticateUserBeforeDelete; its verification
 * token goes to deleteAccount, and a successful deletion is reported to the listener set by the
 * host. One progress bar is shown when verification starts and stays on across both network calls
 * until either call fails or the deletion succeeds. Injection happens in onAttach, before
 * onCreateView can trigger any of these calls.
 */
package com.sylelor.candidate.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.sylelor.candidate.R;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.databinding.FragmentDialogDeleteAccountConfirmationBinding;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.account.AccountManager;
import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.SecondaryAuthenticationResponse;
import com.sylelor.candidate.utils.SylelorSnackBar;

import javax.inject.Inject;

public class DeleteAccountConfirmationFragmentDialog extends DialogFragment {

    private FragmentDialogDeleteAccountConfirmationBinding mBinding;
    /**
     * Precondition: the host sets this before a deletion can succeed, since the success path calls
     * it with no null check.
     */
    private EditUserProfileDetailsFragmentDialog.DeletionAccountListener mDeletionAccountListener;

    @Inject
    AccountManager mAccountManager;

    @Inject
    AuthorizationHandler mAuthorizationHandler;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_dialog_delete_account_confirmation, viewGroup, false);
        initViews();
        return mBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.SylelorActionBarTheme);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ApplicationDependencyInjector.inject(context, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any failure while resizing the window is logged only when debug mode is on and otherwise
        // ignored, leaving the dialog at its default size.
        try {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // MATCH_PARENT in both directions makes the dialog fill the screen.
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
                window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
            }
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        }
    }

    public void setDeletionAccountListener(EditUserProfileDetailsFragmentDialog.DeletionAccountListener deletionAccountListener) {
        mDeletionAccountListener = deletionAccountListener;
    }

    private void initViews() {
        mBinding.deleteAccountButton.setOnClickListener(v -> verifyPassword());
        mBinding.closeDialog.setOnClickListener(v -> dismiss());
        mBinding.confirmDeletionPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the error on the first edit after it was shown; the check keeps later
                // keystrokes from resetting the background again.
                if (mBinding.showHidePasswordTextInput.getError() != null) {
                    clearPasswordError();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Hidden at start; verifyPassword shows it only once a request is sent.
        mBinding.progressBarCyclic.setVisibility(View.GONE);
    }

    private void verifyPassword() {
        String password = extractPassword();
        // An empty field shows the same error as a wrong password and sends no request.
        if (TextUtils.isEmpty(password)) {
            showPasswordError();
        } else {
            // Stays visible through deleteAccount; it is hidden only in the error paths or after
            // the deletion succeeds.
            mBinding.progressBarCyclic.setVisibility(View.VISIBLE);
            mAccountManager.authenticateUserBeforeDelete(password, new ApiCallback<SecondaryAuthenticationResponse, ApiError>() {
                @Override
                public void onSuccess(SecondaryAuthenticationResponse data) {
                    // The token goes straight into the deletion request; the progress bar is left
                    // on here.
                    deleteAccount(data.getVerificationToken());
                }

                @Override
                public void onError(ApiError error) {
                    if (getView() == null) {
                        return;
                    }
                    // Every failure, whatever the cause, is shown as an invalid password.
                    showPasswordError();
                    mBinding.progressBarCyclic.setVisibility(View.GONE);
                }
            });
        }
    }

    private String extractPassword() {
        // A null Editable becomes "", so callers never get null.
        return mBinding.confirmDeletionPasswordEditText.getText() != null ? mBinding.confirmDeletionPasswordEditText.getText().toString() : "";
    }

    private void showPasswordError() {
        mBinding.showHidePasswordTextInput.setError(getString(R.string.invalid_password));
        // clearPasswordError undoes both the error text and this background.
        mBinding.confirmDeletionPasswordEditText.setBackgroundResource(R.drawable.edit_text_color_incorrect_input);
    }

    private void clearPasswordError() {
        mBinding.confirmDeletionPasswordEditText.setBackgroundResource(R.drawable.edit_text_shape);
        mBinding.showHidePasswordTextInput.setError(null);
    }

    private void deleteAccount(String verificationToken) {
        mAccountManager.deleteAccount(verificationToken, new ApiCallback<Void, ApiError>() {
            @Override
            public void onSuccess(Void data) {
                mBinding.progressBarCyclic.setVisibility(View.GONE);
                // Runs only after both the password check and the deletion call have succeeded.
                mDeletionAccountListener.onSuccessfulDeletion();
            }

            @Override
            public void onError(ApiError error) {
                if (getView() == null) {
                    return;
                }
                // The error stays on screen until the user acts, and the dialog stays open, so a
                // new tap runs the whole check again and gets a fresh token.
                SylelorSnackBar.showNotification(requireActivity(), getView().getRootView(), getString(R.string.some_thing_went_wrong), Snackbar.LENGTH_INDEFINITE, SylelorSnackBar.Action.ERROR.name());
                mBinding.progressBarCyclic.setVisibility(View.GONE);
            }
        });
    }
}
