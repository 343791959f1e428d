/*
 * Lets the user type an event code and submit it with the send button or the Enter key; a blank
 * code shows an alert instead of calling the API. On success, the returned event is sent to
 * analytics with its event and promo codes and handed to the user information manager to check
 * navigation. On failure, an alert appears only while the activity is resumed. Dependencies are
 * injected in onCreate, before the view and its handlers exist, and the action bar is reset to a
 * plain titled bar each time the view is built.
 */
package com.sylelor.candidate.events;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.user.UserInformationManager;
import com.sylelor.candidate.models.Event;
import com.sylelor.candidate.settings.ForgetPasswordFragment;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.KeyboardController;
import com.sylelor.candidate.views.ui.ClearableEditText;
import com.segment.analytics.Properties;

import javax.inject.Inject;

public class EventsFragment extends Fragment implements RetryConnection {

    /**
     * Built from the fully qualified class name, so it is distinct per class.
     */
    public static final String TAG = EventsFragment.class.getName() + "_TAG";

    @Inject
    CoreApisExecutor mCoreApisExecutor;

    @Inject
    UserInformationManager mUserInformationManager;

    private Button sendCode;
    private ClearableEditText eventCode;
    FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationDependencyInjector.inject(getContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events, container, false);

        intiteView(view);

        // Lets this fragment take part in the activity's options menu, which onResume invalidates
        // so the menu is rebuilt.
        setHasOptionsMenu(true);

        if (getActivity() != null) {
            // The cast requires an AppCompatActivity host; custom view, home button and home icon
            // are all switched off so only the title shows.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getActivity().getString(R.string.events));
                actionBar.setDisplayShowCustomEnabled(false);
                actionBar.setHomeButtonEnabled(false);
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.show();
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    private void intiteView(final View view) {
        sendCode = view.findViewById(R.id.sendCode);
        // The keyboard is closed after every tap, whether the code was sent or rejected.
        sendCode.setOnClickListener(view1 -> {
            if (!eventCode.getText().toString().trim().isEmpty()) {
                sendCode();
            } else {
                showInvalidMessage(getString(R.string.please_enter_code));
            }
            if (getActivity() != null) {
                KeyboardController.initInputManeger(getActivity());
                KeyboardController.closeKB(sendCode);
            }
        });

        eventCode = view.findViewById(R.id.eventCode);
        // Only Enter on key-up acts, so one press sends once rather than on both down and up;
        // returning false leaves the event to the edit text. Unlike the button, this path leaves
        // the keyboard open.
        eventCode.setOnKeyListener((view1, i, keyEvent) -> {
            if ((keyEvent.getAction() == KeyEvent.ACTION_UP) && (i == KeyEvent.KEYCODE_ENTER)) {
                if (!eventCode.getText().toString().trim().isEmpty()) {
                    sendCode();
                } else {
                    showInvalidMessage(getString(R.string.please_enter_code));
                }
            }
            return false;
        });
    }

    private void sendCode() {
        // The code is sent trimmed, so "  AB12 " goes out as "AB12".
        mCoreApisExecutor.verifyEventCode(eventCode.getText().toString().trim(), new ApiCallback<Event, ApiError>() {
            @Override
            public void onSuccess(Event event) {
                setCodeVerifyResult(event);
            }

            @Override
            public void onError(ApiError apiError) {
                if (getActivity() != null) {
                    // An empty message means no alert, so an error that arrives while the activity
                    // is paused or stopped is dropped without building a dialog.
                    showInvalidMessage(getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) ? getString(R.string.please_enter_valid_code) : "");
                }
            }
        });
    }

    private void showInvalidMessage(String msg) {
        // Back and outside taps cannot dismiss the alert; only its OK button closes it, and that
        // button's listener adds nothing beyond closing.
        if (msg.equals("")) return;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(msg)
                .setTitle(getString(R.string.oops))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), (dialogInterface, i) -> {
                });

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        if (getActivity() != null) {
            fragmentManager = getActivity().getSupportFragmentManager();
        }
        super.onAttach(context);
    }

    private void goToResetPassword() {
        // Navigate to the Reset Password screen.
        String fragmentTag = ForgetPasswordFragment.class.toString();
        // If a ForgetPasswordFragment entry is already on the back stack, it pops back to it.
        // Otherwise it replaces the container with a new one flagged with setData(true) and
        // records it under the same tag, so a later call finds it.
        if (!fragmentManager.popBackStackImmediate(fragmentTag, 0)) {
            Fragment fragment = new ForgetPasswordFragment();
            ((ForgetPasswordFragment) fragment).setData(true);
            fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(ForgetPasswordFragment.class.toString()).commit();
        }
    }

    @Override
    public void retryRequest() {
    }

    /**
     * A null event does nothing. Analytics is sent only while an activity is attached, but the
     * navigation check runs either way.
     */
    public void setCodeVerifyResult(Event event) {
        if (event != null) {
            Properties properties = new Properties();
            properties.put("event_code", event.getEventCode());
            properties.put("promo_code", event.getPromoCode());

            if (getActivity() != null) {
                AnalyticsTracker.trackView("Event_enter_mode", properties);
            }
            mUserInformationManager.checkNavigationChanges(event);
        }
    }
}
