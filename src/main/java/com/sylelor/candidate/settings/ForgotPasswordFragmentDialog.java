/*
 * The login screen's "forgot password" dialog: the e-mail address in, a reset e-mail sent through
 * the core API (ForgetPasswordFragment.sendResetEmail); the dialog closes once the user has read
 * where it went.
 */
package com.sylelor.candidate.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.sylelor.candidate.R;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.utils.AnalyticsTracker;

import javax.inject.Inject;

public class ForgotPasswordFragmentDialog extends DialogFragment {

    @Inject
    CoreApisExecutor mCoreApisExecutor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injector runs before the view exists so the send handler gets an executor. The style
        // removes the dialog's title bar.
        ApplicationDependencyInjector.inject(getActivity(), this);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SylelorActionBarTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        final EditText emailAddress = view.findViewById(R.id.emailAddress);
        view.findViewById(R.id.closeDialog).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.sendResetPassword).setOnClickListener(v ->
                ForgetPasswordFragment.sendResetEmail(this, mCoreApisExecutor, emailAddress, this::dismissAllowingStateLoss));
        AnalyticsTracker.trackView(getActivity(), "Forgot_password_view");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when this fragment is shown embedded instead of as a dialog.
        // Resizing here, after the dialog is shown, replaces the window's default wrap-content
        // size so the dialog fills the screen.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
        }
    }
}
