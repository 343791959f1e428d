/*
 * Lets the user enter three short text values (stored as word1 to word3) and a bio, then creates
 * or updates them on the server through the injected CoreApisExecutor. A UserProfile is read from
 * the arguments, or from saved state, under "user-profile-to-edit", and it decides the mode. If
 * any of its four fields is non-null, the fields are pre-filled and saving calls
 * editProfileDetails; otherwise a new UserProfile is built and saving calls createProfileDetails.
 * As the user types, text watchers update indicator views, and saving goes ahead only when all
 * three words pass isValidName. On success it sends an analytics event, calls retryRequest on the
 * parent fragment, hides the keyboard and dismisses.
 */
package com.sylelor.candidate.profile.about;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.UserProfile;
import com.sylelor.candidate.profile.EditUserProfileDetailsFragmentDialog;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.EditTextFieldValidator;
import com.sylelor.candidate.views.ui.ClearableEditText;
import com.segment.analytics.Properties;

import javax.inject.Inject;

/**
 * Implements OnClickListener for its three buttons, and RetryConnection so that
 * ErrorConnectionHandler can call retryRequest to send the save again.
 */
public class AboutMeFragmentDialog extends DialogFragment implements View.OnClickListener, RetryConnection {

    /**
     * Both done and save start the same save path; closeDialog only hides the keyboard and
     * dismisses.
     */
    ImageButton closeDialog, done;
    Button save;
    /**
     * A new ProgressDialog is made on every save attempt; each API callback dismisses it, and it
     * is non-null there because showLoader runs before the request is sent.
     */
    private ProgressDialog loader;
    ImageView firstIndicator, secondIndicator, thirdIndicator;

    /**
     * Set by ApplicationDependencyInjector.inject in onCreate, so it is available before any click
     * can reach saveProfileDetails.
     */
    @Inject
    CoreApisExecutor mCoreApisExecutor;

    ClearableEditText first, second, third, bio;

    /**
     * Stays null until the arguments or saved state supply a profile, or until initView creates an
     * empty one in create mode; the save path writes the field text into this object and sends it.
     */
    private UserProfile userProfile = null;

    /**
     * True only when a supplied profile has at least one non-null field among bio and word1 to
     * word3; for example, a profile with all four null is treated as a create, not an edit.
     */
    private boolean isEdit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        if (getArguments() != null) {
            // Read here, before initView, because initView needs userProfile and isEdit to choose
            // between pre-filling and create mode.
            userProfile = (UserProfile) getArguments().getSerializable("user-profile-to-edit");
        }

        isEdit = userProfile != null && (userProfile.getBio() != null || userProfile.getWord1() != null || userProfile.getWord2() != null || userProfile.getWord3() != null);
        // Fires on every onCreateView, so a recreated dialog sends another "view" event.
        sendAnalytics("view");

        // FLAG_NOT_TOUCH_MODAL lets touches outside this window's bounds go to the windows behind
        // it.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        View rootView = inflater.inflate(
                R.layout.dialog_fragment_edit_about_me, container, false);
        initView(rootView);
        return rootView;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onCreateView and any save, since mCoreApisExecutor is used
        // without a null check.
        ApplicationDependencyInjector.inject(getActivity(), this);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SylelorActionBarTheme);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key used for the arguments. In create mode this is the object built
        // in initView, which holds the typed values only after a save attempt has passed
        // validation.
        outState.putSerializable("user-profile-to-edit", userProfile);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // onViewStateRestored runs after onCreateView, so this restored profile replaces the
            // one from the arguments and isEdit is worked out again. The text fields already set
            // by initView are not set again here.
            userProfile = (UserProfile) savedInstanceState.getSerializable("user-profile-to-edit");
            isEdit = userProfile != null && (userProfile.getBio() != null || userProfile.getWord1() != null || userProfile.getWord2() != null || userProfile.getWord3() != null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any failure while resizing the window is only logged, and only when DEBUG_MODE_ENABLED;
        // the dialog still shows.
        try {
            // Get existing layout params for the window
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // onStart runs after onCreateView, so MATCH_PARENT here overrides the earlier
                // WRAP_CONTENT layout and makes the dialog fill the screen.
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
                window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
            }
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Looks up every view, attaches listeners, then fills or resets the fields depending on
     * isEdit; the watchers must be attached before setText so that pre-filled values update the
     * indicators.
     */
    private void initView(View view) {
        closeDialog = (ImageButton) view.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(this);
        done = (ImageButton) view.findViewById(R.id.done);
        done.setOnClickListener(this);
        save = (Button) view.findViewById(R.id.save);
        save.setOnClickListener(this);
        firstIndicator = (ImageView) view.findViewById(R.id.firstIndicator);
        secondIndicator = (ImageView) view.findViewById(R.id.secondIndicator);
        thirdIndicator = (ImageView) view.findViewById(R.id.thirdIndicator);
        first = (ClearableEditText) view.findViewById(R.id.first);
        // Focus goes to the first field before showKB, because showKB targets that field.
        first.requestFocus();
        showKB();
        TextWatcher textWatcherTag = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the whole field text on every change, not only the changed part: valid
                // text gives the disabled colour and invalid text gives the dislike colour.
                if (EditTextFieldValidator.isValidName(first.getText().toString())) {
                    firstIndicator.setBackgroundResource(R.color.disabled);
                } else {
                    firstIndicator.setBackgroundResource(R.color.dislike);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        first.addTextChangedListener(textWatcherTag);

        second = (ClearableEditText) view.findViewById(R.id.second);
        TextWatcher textWatcherTitle = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (EditTextFieldValidator.isValidName(second.getText().toString())) {
                    secondIndicator.setBackgroundResource(R.color.disabled);
                } else {
                    secondIndicator.setBackgroundResource(R.color.dislike);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        second.addTextChangedListener(textWatcherTitle);

        third = (ClearableEditText) view.findViewById(R.id.third);
        TextWatcher textWatcherPhone = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the first two indicators, the third is shown or hidden instead of
                // recoloured: it is hidden when the text is valid.
                if (EditTextFieldValidator.isValidName(third.getText().toString())) {
                    thirdIndicator.setVisibility(View.GONE);
                } else {
                    thirdIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        third.addTextChangedListener(textWatcherPhone);


        bio = (ClearableEditText) view.findViewById(R.id.bio);
        // onCreateActionMode returns false, so no text-selection action mode (copy, cut, paste
        // bar) starts for the bio field.
        bio.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        // setText on a field with a watcher fires onTextChanged, so the indicators match the
        // loaded values at once.
        if (isEdit) {
            first.setText(userProfile.getWord1());
            second.setText(userProfile.getWord2());
            third.setText(userProfile.getWord3());
            bio.setText(userProfile.getBio());
        } else {
            // In create mode the indicators start in the invalid state because no text change has
            // fired yet to set them.
            userProfile = new UserProfile();
            firstIndicator.setBackgroundResource(R.color.dislike);
            secondIndicator.setBackgroundResource(R.color.dislike);
            thirdIndicator.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void retryRequest() {
        // Runs the whole save again from the current field text, including validation, and calls
        // create or edit by isEdit.
        saveProfileDetails();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeDialog:
                hideKB();
                dismiss();
                break;
            case R.id.done:
            case R.id.save:
                saveProfileDetails();
                break;
            default:
                break;
        }
    }

    private void showKB() {
        try {
            if (getActivity() != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    // Two showSoftInput calls and a toggle, all aimed at the first field; any
                    // exception is swallowed, so a keyboard failure never stops the dialog from
                    // opening.
                    inputManager.showSoftInput(first, InputMethodManager.SHOW_FORCED);
                    inputManager.showSoftInput(first, InputMethodManager.SHOW_IMPLICIT);
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void hideKB() {
        try {
            if (getActivity() != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    // Uses the first field's window token, so the views must already be inflated;
                    // exceptions are ignored.
                    inputManager.hideSoftInputFromWindow(
                            first.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                    inputManager.hideSoftInputFromWindow(
                            first.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void saveProfileDetails() {
        // The same isValidName check used by the watchers, so the indicators and the save gate
        // agree.
        boolean isValidFirstName = EditTextFieldValidator.isValidName(first.getText().toString());
        boolean isValidSecondName = EditTextFieldValidator.isValidName(second.getText().toString());
        boolean isValidThirdName = EditTextFieldValidator.isValidName(third.getText().toString());
        EditTextFieldValidator.isValidPhoneNumber(bio.getText().toString());
        Boolean proceed = (isValidFirstName && isValidSecondName && isValidThirdName);

        // Only the three words gate the save; the bio is sent whatever its content.
        if (proceed) {
            // Writes into the shared userProfile before the request, so a retry sends the same
            // object again.
            userProfile.setWord1(first.getText().toString());
            userProfile.setWord2(second.getText().toString());
            userProfile.setWord3(third.getText().toString());
            userProfile.setBio(bio.getText().toString());

            // The loader cannot be cancelled, so it stays up until a callback dismisses it.
            showLoader();

            if (isEdit) {
                mCoreApisExecutor.editProfileDetails(userProfile, new ApiCallback<String, ApiError>() {
                    @Override
                    public void onSuccess(String o) {
                        loader.dismiss();
                        setUpdated();
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        loader.dismiss();
                        if (apiError != null) {
                            // A status of 4040 goes to the no-connection handler, which gets this
                            // dialog as the RetryConnection; 401 goes to noSessionFound. Any other
                            // code, or a null error, only dismisses the loader and keeps the
                            // dialog open.
                            if (apiError.getStatusCode() == 4040) {
                                ErrorConnectionHandler.noInternetConnection(getActivity(), AboutMeFragmentDialog.this);
                            } else if (apiError.getStatusCode() == 401) {
                                ErrorConnectionHandler.noSessionFound(getActivity());
                            }
                        }
                    }
                });
            } else {
                // Same callbacks as the edit branch; only the executor method differs.
                mCoreApisExecutor.createProfileDetails(userProfile, new ApiCallback<String, ApiError>() {
                    @Override
                    public void onSuccess(String o) {
                        loader.dismiss();
                        setUpdated();
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        loader.dismiss();
                        if (apiError != null) {
                            if (apiError.getStatusCode() == 4040) {
                                ErrorConnectionHandler.noInternetConnection(getActivity(), AboutMeFragmentDialog.this);
                            } else if (apiError.getStatusCode() == 401) {
                                ErrorConnectionHandler.noSessionFound(getActivity());
                            }
                        }
                    }
                });
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.please_fill_required_fields), Toast.LENGTH_SHORT).show();
        }
    }

    private void showLoader() {
        // Built from getActivity(), so the fragment must still be attached when a save starts.
        loader = new ProgressDialog(getActivity());
        loader.setMessage(getString(R.string.loading));
        loader.setCancelable(false);
        loader.show();
    }

    /**
     * Sends "edit" or "add" from isEdit. The parent fragment, if there is one, must be an
     * EditUserProfileDetailsFragmentDialog, or the cast throws ClassCastException.
     */
    public void setUpdated() {
        if (isEdit) {
            sendAnalytics("edit");
        } else {
            sendAnalytics("add");
        }
        if (getParentFragment() != null) {
            ((EditUserProfileDetailsFragmentDialog) getParentFragment()).retryRequest();
        }
        hideKB();
        dismiss();
    }

    /**
     * Every event uses the view name "Edit_profile_content" and section "About_me"; only the
     * action changes ("view", "edit" or "add").
     */
    private void sendAnalytics(String action) {
        Properties properties = new Properties();
        properties.put("action", action);
        properties.put("section", "About_me");
        AnalyticsTracker.trackView("Edit_profile_content", properties);
    }
}
