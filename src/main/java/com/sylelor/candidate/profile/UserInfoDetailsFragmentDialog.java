/*
 * Lets the stored user edit first name, last name, username, email, phone and positions in a
 * full-screen dialog. On view creation it reads the user and position info from
 * SylelorSharedPreferences, fills the fields and attaches watchers that recolour or show a
 * per-field indicator as input turns valid or invalid. Save and done both build a UserBasicInfo
 * and, when the checks pass, send it through the injected CoreApisExecutor behind a progress
 * dialog. Success stores any chosen positions, asks a parent fragment to retry its request and
 * dismisses. Errors route to connection, session or name-lock handling, and username validity and
 * positions can also be set through the public setters.
 */
package com.sylelor.candidate.profile;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.data.ServiceApis;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.PositionType;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserBasicInfo;
import com.sylelor.candidate.positions.PositionsSelectorFragmentDialog;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.EditTextFieldValidator;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.sylelor.candidate.views.ui.ClearableEditText;
import com.hbb20.CountryCodePicker;
import com.segment.analytics.Properties;

import java.util.ArrayList;

import javax.inject.Inject;

public class UserInfoDetailsFragmentDialog extends DialogFragment implements View.OnClickListener, RetryConnection {

    ImageButton closeDialog, done;
    Button save;
    ImageView firstNameIndicator;
    ImageView lastNameIndicator, emailAddressIndicator, userNameIndicator;
    ClearableEditText firstName, lastName, userName, emailAddress;
    TextView slug, alreadySelectedPositions;

    LinearLayout selectPosition;

    /**
     * Stays null until setUpdatedPositions supplies a list; while null, savePositions writes
     * nothing and the positions check in saveProfileDetails sets no flag.
     */
    ArrayList<PositionType> selectedPositionsTypes;

    /**
     * Starts true and is recomputed by setValidUserName and by saveProfileDetails, which resets it
     * to true whenever the typed username equals the stored one.
     */
    boolean isValidUserName = true;
    /**
     * Shown as the save toast only when the username is invalid and this text is non-empty;
     * otherwise the generic required-fields message is used.
     */
    String notVaildUserNameError = "";

    /**
     * Replaced by a new ProgressDialog on every save attempt; both API callbacks dismiss whichever
     * instance this field holds at that moment.
     */
    private ProgressDialog loader;

    EditText phoneNumber;
    ImageView phoneNumberIndicator;
    private CountryCodePicker mCountryCodePicker;

    /**
     * Loaded from preferences and dereferenced without null checks in initView, saveProfileDetails
     * and the reset and save helpers, so the dialog needs a stored user to work.
     */
    private User user;
    /**
     * May be null; every reader checks for that before use.
     */
    private UserBasicInfo userBasicInfo;

    /**
     * Set by UserInfoDetailsFragmentDialog_MembersInjector when onCreate calls the injector,
     * before any save can run.
     */
    @Inject
    CoreApisExecutor mCoreApisExecutor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            // Only a first size; onStart later resizes the window to MATCH_PARENT in both
            // directions.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        getDialog().getWindow().setFlags(32, 32);

        user = SylelorSharedPreferences.getUserData("sylelor-user", null);
        if (user != null) {
            // The key is the email joined to an empty string, so a null email gives the key "null"
            // rather than throwing.
            userBasicInfo = SylelorSharedPreferences.getUserPositionSkills("" + user.getEmailAddress(), null);
        }
        // Sent each time the view is created, so a recreated view reports another "view" event.
        sendAnalytics("view");
        View dialogLayout = inflater.inflate(R.layout.dialog_fragment_edit_user_details_info, container, false);
        initView(dialogLayout);
        return dialogLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onCreateView, so mCoreApisExecutor is set before any
        // click can reach saveProfileDetails.
        ApplicationDependencyInjector.inject(getActivity(), this);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SylelorActionBarTheme);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Reloads the stored user and info after a state restore, since nothing is written to the
        // saved-instance bundle.
        user = SylelorSharedPreferences.getUserData("sylelor-user", null);
        if (user != null) {
            userBasicInfo = SylelorSharedPreferences.getUserPositionSkills("" + user.getEmailAddress(), null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Any failure while resizing or colouring the window is caught, so the dialog still
            // shows; the error is logged only when Constants.DEBUG_MODE_ENABLED is true.
            Window window = this.getDialog().getWindow();
            if (window != null) {
                final WindowManager.LayoutParams attributes = window.getAttributes();

                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
                window.setStatusBarColor(this.getResources().getColor(R.color.primary_dark));
            }
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        }
    }

    @NonNull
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

    private void initView(View view) {
        closeDialog = view.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(this);

        done = view.findViewById(R.id.done);
        done.setOnClickListener(this);

        save = view.findViewById(R.id.save);
        save.setOnClickListener(this);

        firstNameIndicator = view.findViewById(R.id.firstNameIndicator);
        lastNameIndicator = view.findViewById(R.id.lastNameIndicator);
        userNameIndicator = view.findViewById(R.id.userNameIndicator);
        emailAddressIndicator = view.findViewById(R.id.emailAddressIndicator);
        phoneNumberIndicator = view.findViewById(R.id.phoneNumberIndicator);

        firstName = view.findViewById(R.id.firstName);
        lastName = view.findViewById(R.id.lastName);
        userName = view.findViewById(R.id.userName);
        emailAddress = view.findViewById(R.id.emailAddress);
        slug = view.findViewById(R.id.slug);

        initPhoneNumberView(view);

        // Focus goes to the first name before showKB, because showKB asks the input method to show
        // the keyboard for that view.
        firstName.requestFocus();
        showKB();

        // The watchers are attached before the fields are filled, so the setText calls below fire
        // them once and the indicators reflect the loaded values.
        addTextWatcher(firstName, firstNameIndicator);
        addTextWatcher(lastName, lastNameIndicator);
        addEmailTextWatcher(emailAddress, emailAddressIndicator);

        firstName.setText(user.getFirstName());
        lastName.setText(user.getLastName());
        userName.setText(user.getUsername());

        // Built once from the website URL and the loaded username, for example ".../jdoe"; no
        // watcher updates it while the username is edited.
        slug.setText(String.format("%s/%s", ServiceApis.sylelorWebsiteUrl, user.getUsername()));
        emailAddress.setText(user.getEmailAddress());

        alreadySelectedPositions = view.findViewById(R.id.alreadySelectedPositions);
        // With no stored info, the positions label stays as laid out and the name fields keep
        // their layout state.
        if (userBasicInfo != null) {
            fillSelectedPositions(userBasicInfo.getPositions());
            checkEditFirstNameLastNameAllowed(userBasicInfo.isFirstAndLastNameEditAllowed());
        }
        selectPosition = view.findViewById(R.id.selectPosition);
        selectPosition.setOnClickListener(this);
    }

    private void initPhoneNumberView(View view) {
        phoneNumber = view.findViewById(R.id.phoneNumber);
        mCountryCodePicker = view.findViewById(R.id.country_code_picker);
        // Registering the edit text lets the picker read the number from it, which
        // isValidFullNumber and getFullNumberWithPlus rely on; the phone watcher is added after
        // the number is set, so filling it does not fire that watcher.
        mCountryCodePicker.registerCarrierNumberEditText(phoneNumber);
        mCountryCodePicker.setFullNumber(user.getPhoneNumber());
        addPhoneTextWatcher(phoneNumber, phoneNumberIndicator);
    }

    /**
     * Joins position names with commas and no spaces, so names A, B, C give "A,B,C"; a null or
     * empty list gives an empty label. An empty first name leaves the text empty, so the next name
     * starts the list instead.
     */
    private void fillSelectedPositions(ArrayList<PositionType> positions) {
        String positionNames = "";
        if (positions != null) {
            for (PositionType p : positions) {
                if (positionNames.equals("")) {
                    positionNames = p.getName();
                } else {
                    positionNames = String.format("%s,%s", positionNames, p.getName());
                }
            }
        }
        alreadySelectedPositions.setText(positionNames);
    }

    /**
     * Disabled names get a grey background and INVISIBLE indicators, which keep their layout
     * space; enabled names clear the background.
     */
    private void checkEditFirstNameLastNameAllowed(boolean firstAndLastNameEditAllowed) {
        if (firstAndLastNameEditAllowed) {
            firstName.setEnabled(true);
            lastName.setEnabled(true);

            firstName.setBackground(null);
            lastName.setBackground(null);

            firstNameIndicator.setVisibility(View.VISIBLE);
            lastNameIndicator.setVisibility(View.VISIBLE);
        } else {
            int disabledColor = getResources().getColor(R.color.disabled);
            firstName.setEnabled(false);
            lastName.setEnabled(false);

            firstName.setBackgroundColor(disabledColor);
            lastName.setBackgroundColor(disabledColor);

            firstNameIndicator.setVisibility(View.INVISIBLE);
            lastNameIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unlike the name and email watchers, this one hides the indicator (GONE) when the full number
     * is valid instead of changing its colour.
     */
    private void addPhoneTextWatcher(EditText editText, ImageView indicator) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mCountryCodePicker.isValidFullNumber()) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void addEmailTextWatcher(ClearableEditText editText, ImageView indicator) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Validates the field's whole current text rather than the changed part, so every
                // keystroke rechecks the full email.
                if (EditTextFieldValidator.isValidEmail(editText.getText().toString())) {
                    indicator.setBackgroundResource(R.color.disabled);
                } else {
                    indicator.setBackgroundResource(R.color.dislike);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void addTextWatcher(ClearableEditText editText, ImageView indicator) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Valid names get the neutral colour and invalid ones the dislike colour; the same
                // rule is used for first and last names.
                if (EditTextFieldValidator.isValidName(editText.getText().toString())) {
                    indicator.setBackgroundResource(R.color.disabled);
                } else {
                    indicator.setBackgroundResource(R.color.dislike);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void retryRequest() {
        // Passed as the RetryConnection to the no-internet handler, so a retry repeats the whole
        // save with the fields' current values.
        saveProfileDetails();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeDialog:
                hideKB();
                dismiss();
                break;
            case R.id.save:
            // Save and done share one path.
            case R.id.done:
                saveProfileDetails();
                break;
            case R.id.selectPosition:
                openPositionsSelectionDialog();
                break;
        }
    }

    private void openPositionsSelectionDialog() {
        if (getActivity() != null) {
            PositionsSelectorFragmentDialog fragmentDialog = new PositionsSelectorFragmentDialog();
            // Hands this dialog to the selector.
            fragmentDialog.setData(this);
            fragmentDialog.show(getActivity().getSupportFragmentManager(), PositionsSelectorFragmentDialog.class.toString());
        }
    }

    private void showKB() {
        try {
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Both show modes are requested and then a toggle is made; any exception from
                    // the input method is caught and ignored.
                    imm.showSoftInput(firstName, InputMethodManager.SHOW_FORCED);
                    imm.showSoftInput(firstName, InputMethodManager.SHOW_IMPLICIT);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        } catch (Exception e) {
        }

    }

    private void hideKB() {
        try {
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Uses the first name field's window token, so the keyboard is hidden for this
                    // dialog's window; exceptions are ignored.
                    imm.hideSoftInputFromWindow(firstName.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                    imm.hideSoftInputFromWindow(firstName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads all fields, checks each one, and sets validateFirstName whenever a field differs from
     * the stored user or another rule applies; the request is sent only when that flag and
     * checkToSave are both true.
     */
    private void saveProfileDetails() {
        UserBasicInfo info = new UserBasicInfo();
        String fn = firstName.getText().toString();
        String ln = lastName.getText().toString();
        String email = emailAddress.getText().toString();
        String un = userName.getText().toString();
        String phoneNumber = mCountryCodePicker.getFullNumberWithPlus();

        if (userBasicInfo != null) {
            // Copies the stored edit-allowed flag into the request when stored info exists.
            info.setIsFirstAndLastNameEditAllowed(userBasicInfo.isFirstAndLastNameEditAllowed());
        }

        boolean validFirstName = EditTextFieldValidator.isValidName(fn);
        boolean validLastName = EditTextFieldValidator.isValidName(ln);
        boolean validEmail = EditTextFieldValidator.isValidEmail(email);
        boolean validPhoneNumber = mCountryCodePicker.isValidFullNumber();

        // An unchanged username always counts as valid, even if setValidUserName marked it invalid
        // earlier.
        if (user.getUsername().equals(un)) {
            isValidUserName = true;
        }

        // Every field must pass, so an invalid phone alone blocks the save even if only the name
        // changed.
        boolean checkToSave = validFirstName && validEmail && validLastName && validPhoneNumber && isValidUserName;

        info.setFirst_name(fn);
        // Set true here when the first name changed and is valid, for example "Ann" to "Anna";
        // each later field can also set it.
        boolean validateFirstName = !user.getFirstName().equals(fn) && validFirstName;

        info.setLast_name(ln);
        if (!user.getLastName().equals(ln) && validLastName) {
            validateFirstName = true;
        }

        info.setEmail(email);
        if (!user.getEmailAddress().equals(email) && validEmail) {
            validateFirstName = true;
        }

        info.setSlug(un);
        // A changed username sets the flag; else-branches mark the username invalid through
        // setValidUserName with an empty message and block the save.
        if (!user.getUsername().equals(un) || isValidUserName) {
            validateFirstName = true;
        } else if (!un.isEmpty()) {
            setValidUserName(false, "");
            checkToSave = false;
        } else {
            setValidUserName(false, "");
            validateFirstName = true;
            checkToSave = false;
        }

        info.setPhone(phoneNumber);
        // Because && binds tighter than ||, a null stored phone sets the flag whatever the new
        // number is, while a stored phone needs a changed and valid number.
        if (user.getPhoneNumber() == null || !user.getPhoneNumber().equals(phoneNumber) && validPhoneNumber) {
            validateFirstName = true;
        }

        info.setPositions(selectedPositionsTypes);
        // Any list from the positions selector counts as a change, even if it matches the stored
        // positions.
        if (selectedPositionsTypes != null) {
            validateFirstName = true;
        }

        if (validateFirstName) {
            if (checkToSave) {
                showLoader();
                // The request carries every field, not only the changed ones.
                mCoreApisExecutor.updateUserBasicInfo(info, new ApiCallback<String, ApiError>() {
                    @Override
                    public void onSuccess(String s) {
                        loader.dismiss();
                        setUpdated();
                    }

                    @Override
                    public void onError(final ApiError error) {
                        loader.dismiss();
                        if (error != null) {
                            // Status 4040 goes to the no-internet handler with this dialog for
                            // retry, 401 to the no-session handler and 422 to the name-lock path;
                            // other codes and a null error only close the loader.
                            if (error.getStatusCode() == 4040) {
                                ErrorConnectionHandler.noInternetConnection(getActivity(), UserInfoDetailsFragmentDialog.this);
                            } else if(error.getStatusCode() == 401){
                                ErrorConnectionHandler.noSessionFound(getActivity());
                            } else if(error.getStatusCode() == 422){
                                onEditFirstLastNameError();
                            }
                        }
                    }
                });
            } else {
                // Shown when the flag is set but a check failed; the custom username message wins
                // only when it is non-empty.
                if (!isValidUserName && !notVaildUserNameError.isEmpty())
                    Toast.makeText(getActivity(), notVaildUserNameError, Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(getActivity(), getString(R.string.please_fill_required_fields), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when nothing was flagged, closing the dialog without a request.
            dismiss();
        }
    }

    private void onEditFirstLastNameError() {
        // Returns early once the fragment has no context, so no resources or toasts are used after
        // detaching.
        if (getContext() == null) return;

        if (userBasicInfo != null) {
            // Stores the locked flag under the info's email so later openings start with the names
            // disabled.
            userBasicInfo.setIsFirstAndLastNameEditAllowed(false);
            SylelorSharedPreferences.putUserPositionSkills(userBasicInfo.getEmail(), userBasicInfo);
        }

        checkEditFirstNameLastNameAllowed(false);

        // Puts the stored names back so the rejected edits are not shown.
        resetFirstLastName();

        Toast.makeText(getActivity(), R.string.edit_first_last_name_error_message, Toast.LENGTH_SHORT).show();
    }

    private void resetFirstLastName() {
        firstName.setText(user.getFirstName());
        lastName.setText(user.getLastName());
    }

    private void showLoader() {
        loader = new ProgressDialog(getActivity());
        loader.setMessage(getString(R.string.loading));
        // Not cancelable, so the user waits for one of the callbacks to close it.
        loader.setCancelable(false);
        loader.show();
    }

    public void setUpdated() {
        savePositions();
        hideKB();
        sendAnalytics("edit");
        // The cast means any parent fragment must be an EditUserProfileDetailsFragmentDialog or a
        // ClassCastException is thrown; without a parent only the dismiss runs.
        if (getParentFragment() != null) {
            ((EditUserProfileDetailsFragmentDialog) getParentFragment()).retryRequest();
        }
        dismiss();
    }

    private void savePositions() {
        // Reads fresh stored info by email and creates an empty one when none exists, so only
        // positions are changed in what is stored.
        UserBasicInfo basicInfo = SylelorSharedPreferences.getUserPositionSkills(user.getEmailAddress(), null);
        if (selectedPositionsTypes != null) {
            if (basicInfo == null) {
                basicInfo = new UserBasicInfo();
            }
            basicInfo.setPositions(selectedPositionsTypes);
            SylelorSharedPreferences.putUserPositionSkills(user.getEmailAddress(), basicInfo);
        }
    }

    public void setValidUserName(boolean isValid, String error) {
        notVaildUserNameError = error;
        // The dislike colour and a false flag apply only when the text differs from the stored
        // username; otherwise the indicator turns neutral and the flag takes isValid as given.
        if (!isValid && !userName.getText().toString().equals(user.getUsername())) {
            userNameIndicator.setBackgroundResource(R.color.dislike);
            isValidUserName = false;
        } else {
            userNameIndicator.setBackgroundResource(R.color.disabled);
            isValidUserName = isValid;
        }
    }

    public void setUpdatedPositions(ArrayList<PositionType> positions) {
        // A null list clears the selection but leaves the label as it was.
        this.selectedPositionsTypes = positions;
        if (selectedPositionsTypes != null)
            fillSelectedPositions(selectedPositionsTypes);
    }

    /**
     * The action is "view" or "edit"; the section is always "Basic_info".
     */
    private void sendAnalytics(String action) {
        Properties segmentViewProperties = new Properties();
        segmentViewProperties.put("action", action);
        segmentViewProperties.put("section", "Basic_info");
        AnalyticsTracker.trackView("Edit_profile_content", segmentViewProperties);
    }
}
