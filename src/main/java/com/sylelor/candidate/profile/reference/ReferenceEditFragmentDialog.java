/*
 * Runs a full-screen dialog that adds, edits or deletes one of the candidate's references through
 * CoreApisExecutor. A Reference passed in the arguments under "reference-to-edit" puts the dialog
 * in edit mode; without one, an empty Reference is created and the dialog works in add mode. Text
 * watchers recolour the name and email markers as the user types. saveReference validates the form
 * and sends it, while removeReference asks for confirmation before deleting. Each request shows a
 * blocking loader, whose callbacks go to setUpdated on success or handleApiErrors on failure, and
 * a lost connection comes back through retryRequest.
 */
package com.sylelor.candidate.profile.reference;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.net.model.errors.FieldError;
import com.sylelor.candidate.models.Reference;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.EditTextFieldValidator;
import com.sylelor.candidate.views.ui.ClearableEditText;
import com.segment.analytics.Properties;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the click listener for its three buttons and as the RetryConnection given to the
 * no-internet handler.
 */
public class ReferenceEditFragmentDialog extends DialogFragment implements View.OnClickListener, RetryConnection {

    /**
     * Must be set before any save or delete runs; onCreate requests injection for this dialog.
     */
    @Inject
    CoreApisExecutor mCoreApisExecutor;

    ImageButton closeDialog;
    ClearableEditText name;
    ImageView nameRequired;
    ClearableEditText emailAddress;
    ImageButton remove;
    Button save;
    ClearableEditText phoneNumber;
    ClearableEditText companyName;
    ImageView emailRequired;
    TextView messageText;

    /**
     * Replaced on every showLoader call; a callback dismisses whichever dialog this field holds
     * when the callback runs.
     */
    private ProgressDialog loader;
    /**
     * Null until onCreateView reads the arguments. In add mode initView replaces null with a new
     * Reference, so saveReference always has an object to fill.
     */
    private Reference reference = null;
    private Activity activity;
    /**
     * True when a reference arrived in the arguments. It decides the title, the remove button's
     * role, the prefilled fields, which API call saves and which analytics action is sent.
     */
    private boolean isEdit = false;
    /**
     * Records whether the latest request was a delete, so retryRequest repeats the right call and
     * setUpdated skips the add and edit events.
     */
    private boolean isFromDelete = false;

    @Override
    public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {


        // Sizes the window to its content first; onStart later stretches it to fill the screen.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        if (getArguments() != null)
            reference = (Reference) getArguments().getSerializable("reference-to-edit");

        isEdit = (reference != null);
        activity = getActivity();
        // Sends a "view" event each time the view is created, so a recreated dialog sends another
        // one.
        sendAnalytics("view");
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog's window pass to the windows behind
        // it.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        View root = arg0.inflate(R.layout.dialog_fragment_edit_refrence, arg1, false);
        initView(root);

        return root;
    }


    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before onCreateView builds any button, so mCoreApisExecutor is set before
        // a click can start a request.
        ApplicationDependencyInjector.inject(getActivity(), ReferenceEditFragmentDialog.this);
        // setStyle only takes effect when called before the dialog is built in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SylelorActionBarTheme);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the current Reference object and mode under the keys that onViewStateRestored
        // reads back.
        outState.putSerializable("reference-to-edit", reference);
        outState.putBoolean("reference-is-edit", isEdit);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onCreateView, so the saved reference replaces the one taken from the
        // arguments or created in initView. If the mode flag is absent, it falls back to whether a
        // reference was saved.
        if (savedInstanceState != null) {
            reference = (Reference) savedInstanceState.getSerializable("reference-to-edit");
            isEdit = savedInstanceState.getBoolean("reference-is-edit", reference != null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A failure while restyling the window is caught and only logged when debug mode is on, so
        // the dialog still shows at its earlier size.
        try {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // MATCH_PARENT on both sides overrides the WRAP_CONTENT set in onCreateView and
                // makes the dialog cover the screen.
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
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
     * Binds the views, sets text, icons and listeners for the current mode, and fills the fields
     * in edit mode. It depends on reference and isEdit being set first, as onCreateView does.
     */
    private void initView(View root) {
        closeDialog = root.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(this);
        messageText = root.findViewById(R.id.messageText);
        if (isEdit) {
            messageText.setText(getString(R.string.edit_reference_details));
        } else {
            messageText.setText(getString(R.string.add_new_reference_details));

        }
        nameRequired = root.findViewById(R.id.nameRequired);
        emailRequired = root.findViewById(R.id.emailRequired);
        remove = root.findViewById(R.id.remove);
        remove.setOnClickListener(this);
        // In add mode the remove button shows a done icon, and onClick makes it save instead of
        // delete.
        if (!isEdit)
            remove.setImageResource(R.drawable.ic_done_white);
        save = root.findViewById(R.id.save);
        save.setOnClickListener(this);
        name = root.findViewById(R.id.name);
        // The name field takes focus, and the input method is asked in several ways to show the
        // keyboard for it straight away.
        name.requestFocus();
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(name, InputMethodManager.SHOW_FORCED);
                imm.showSoftInput(name, InputMethodManager.SHOW_IMPLICIT);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }

        TextWatcher textWatcher = new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Grey (the disabled colour) means isValidName accepts the text, and the dislike
                // colour means it doesn't. The check re-reads the field, which holds the same text
                // as s.
                if (EditTextFieldValidator.isValidName(name.getText().toString())) {
                    nameRequired.setBackgroundResource(R.color.disabled);

                } else {
                    nameRequired.setBackgroundResource(R.color.dislike);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        };

        name.addTextChangedListener(textWatcher);
        companyName = root.findViewById(R.id.companyName);
        emailAddress = root.findViewById(R.id.emailAddress);

        TextWatcher textWatcher2 = new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The email is trimmed before the check, so spaces around it don't turn the marker
                // red.
                if (EditTextFieldValidator.isValidEmail(emailAddress.getText().toString().trim())) {
                    emailRequired.setBackgroundResource(R.color.disabled);
                } else {
                    emailRequired.setBackgroundResource(R.color.dislike);
                }

            }

            public void afterTextChanged(Editable s) {

            }
        };

        emailAddress.addTextChangedListener(textWatcher2);
        phoneNumber = root.findViewById(R.id.phoneNumber);

        // Setting the text fires the watchers, but the explicit colours set right after override
        // their result, so both markers start grey in edit mode.
        if (isEdit) {
            name.setText(reference.getName());
            nameRequired.setBackgroundResource(R.color.disabled);
            // Company name comes from brand when it has text, otherwise from brand_name.
            if (reference.getBrand() != null && !reference.getBrand().isEmpty()) {
                companyName.setText(reference.getBrand());
            } else {
                companyName.setText(reference.getBrand_name());
            }
            emailAddress.setText(reference.getEmail());
            emailRequired.setBackgroundResource(R.color.disabled);
            phoneNumber.setText(reference.getPhone());
        } else {
            // Add mode starts from an empty Reference that saveReference fills in, with both
            // markers in the missing-field colour.
            reference = new Reference();
            nameRequired.setBackgroundResource(R.color.dislike);
            emailRequired.setBackgroundResource(R.color.dislike);
        }
    }

    @Override
    public void retryRequest() {
        if (isFromDelete) {
            showLoader();
            mCoreApisExecutor.deleteReference(reference.getId(), new ApiCallback<String, ApiError>() {
                @Override
                public void onSuccess(String s) {
                    loader.dismiss();
                    setUpdated("");

                }

                @Override
                public void onError(ApiError apiError) {
                    loader.dismiss();
                     handleApiErrors(apiError);
                }
            });
        } else {
            saveReference();
        }
    }

    /**
     * The loader can't be cancelled, so only a request callback closes it, and the user can't act
     * while a request runs.
     */
    private void showLoader() {
        loader = new ProgressDialog(getActivity());
        loader.setMessage(getString(R.string.loading));
        loader.setCancelable(false);
        loader.show();
    }

    /**
     * Routes a failure by status code. A null error does nothing beyond the loader the caller has
     * already closed.
     */
    private void handleApiErrors(ApiError apiError) {
        String message = "";
        if (apiError != null) {
            switch (apiError.getStatusCode()) {
                case 401:
                    // 401 hands control to the session handler, and the dialog stays open.
                    ErrorConnectionHandler.noSessionFound(getActivity());
                    break;
                case 4040:
                    // 4040 gives the handler this dialog as its RetryConnection, which leads back
                    // to retryRequest.
                    ErrorConnectionHandler.noInternetConnection(getActivity(), ReferenceEditFragmentDialog.this);
                    break;
                default:
                    // Only the first field error is shown: with two field errors, just the first
                    // message reaches the toast. Without field errors, the generic error string is
                    // used instead.
                    if (apiError.getFieldErrors() != null && !apiError.getFieldErrors().isEmpty()) {
                        FieldError fieldError = apiError.getFieldErrors().get(0);
                        message = fieldError.getMessage();
                    } else {
                        message = getString(R.string.error);
                    }
                    // A non-empty message makes setUpdated show a toast and keep the dialog open.
                    setUpdated(message);
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.closeDialog:
                // Hides the keyboard before dismissing, so it doesn't stay up over the screen
                // underneath.
                hideKB();
                dismiss();
                break;

            // The remove button deletes in edit mode but saves in add mode, matching the done icon
            // initView gives it there.
            case R.id.remove:
                if (isEdit) {
                    removeReference();

                } else {
                    saveReference();
                }
                break;

            case R.id.save:
                saveReference();
                break;
        }

    }

    /**
     * Only the positive button of the confirmation sends the delete; cancelling just closes the
     * prompt.
     */
    private void removeReference() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The confirmation text holds a [NAME] placeholder. It is filled with the reference's
        // name, or with the R.string.reference text when there is no name.
        String message = activity.getString(R.string.confirm_reference_deletion_message);
        if (reference != null && reference.getName() != null) {
            message = message.replace("[NAME]", reference.getName());
        } else {
            message = message.replace("[NAME]", activity.getString(R.string.reference));
        }
        builder.setMessage(message)
                .setTitle(getString(R.string.delete))
                .setCancelable(true)
                .setNegativeButton(getString(R.string.cancel),
                        (dialog, id) -> dialog.dismiss())
                .setPositiveButton(getString(R.string.ok),
                        (dialog, id) -> {
                            showLoader();

                            mCoreApisExecutor.deleteReference(reference.getId(), new ApiCallback<String, ApiError>() {
                                @Override
                                public void onSuccess(String s) {
                                    loader.dismiss();
                                    setUpdated("");

                                }

                                @Override
                                public void onError(ApiError apiError) {
                                    loader.dismiss();
                                    handleApiErrors(apiError);
                                }
                            });
                            // The delete event and isFromDelete are set right after the request is
                            // sent. A later retryRequest then repeats the delete, and setUpdated
                            // skips the add and edit events.
                            sendAnalytics("delete");
                            isFromDelete = true;
                        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Hides the keyboard through the name field's window token, trying two flags in turn. Any
     * exception is swallowed, so closing the dialog goes on.
     */
    private void hideKB() {
        try {
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(name.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                    imm.hideSoftInputFromWindow(name.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Name and email must pass validation; company name and phone are optional. When both pass,
     * the form is copied into reference and sent. Otherwise a toast asks for the required fields
     * and nothing is sent.
     */
    private void saveReference() {

        boolean email_is_valid = EditTextFieldValidator.isValidEmail(emailAddress.getText().toString());
        boolean name_is_valid = EditTextFieldValidator.isValidName(name.getText().toString());
        boolean company_name_is_valid = EditTextFieldValidator.isValidName(companyName.getText().toString());

        if (email_is_valid && name_is_valid) {
            reference.setName(name.getText().toString());
            reference.setEmail(emailAddress.getText().toString().trim());
            // A valid company name goes into both brand and brand_name, and a blank one clears
            // both. A non-blank name that fails isValidName leaves both fields as they were.
            if (company_name_is_valid) {
                reference.setBrand(companyName.getText().toString());
                reference.setBrand_name(companyName.getText().toString());
            } else if (companyName.getText().toString().trim().isEmpty()) {
                reference.setBrand("");
                reference.setBrand_name("");
            }
            reference.setPhone(phoneNumber.getText().toString());

            // Edit mode clears the timestamps and sends the id again as reference_id. Add mode
            // also clears id, reference_id and brandId.
            if (isEdit) {
                reference.setCreated(null);
                reference.setUpdated(null);
                reference.setReference_id(reference.getId());
            } else {
                reference.setBrandId(null);
                reference.setCreated(null);
                reference.setUpdated(null);
                reference.setId(null);
                reference.setReference_id(null);
            }
            // The add call takes a list, so the single reference is wrapped in a one-element list;
            // the edit call takes the reference itself.
            List<Reference> references = new ArrayList<>();
            references.add(reference);

            // Cleared before sending, so a retry after a failed save repeats the save even if an
            // earlier delete had set the flag.
            isFromDelete = false;
            showLoader();
            if (isEdit) {
                mCoreApisExecutor.editUserReferenceDetails(reference, new ApiCallback<String, ApiError>() {
                    @Override
                    public void onSuccess(String s) {
                        loader.dismiss();
                        setUpdated("");
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        loader.dismiss();
                        handleApiErrors(apiError);
                    }
                });
            } else {
                mCoreApisExecutor.setUserReferenceDetails(references, new ApiCallback<String, ApiError>() {
                    @Override
                    public void onSuccess(String s) {
                        loader.dismiss();
                        setUpdated("");
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        loader.dismiss();
                        handleApiErrors(apiError);
                    }
                });
            }

        } else {
            Toast.makeText(getActivity(),
                    getString(R.string.please_fill_required_fields),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A null or empty message means the request succeeded. In that case the add or edit event is
     * sent unless this was a delete, the parent fragment is asked to reload and the dialog closes.
     * Any other message is shown as a toast, and the dialog stays open for another try.
     */
    public void setUpdated(String message) {
        if (message == null || message.isEmpty()) {
            if (!isFromDelete) {
                if (isEdit) {
                    sendAnalytics("edit");
                } else {
                    sendAnalytics("add");
                }
            }
            // A parent fragment must implement RetryConnection for this cast; with no parent
            // fragment, the dialog simply closes.
            if (getParentFragment() != null)
                ((RetryConnection) getParentFragment()).retryRequest();
            dismiss();
        } else {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every event uses the same screen name and section "Reference"; only the action differs:
     * view, add, edit or delete.
     */
    private void sendAnalytics(String action) {
        Properties properties = new Properties();
        properties.put("action", action);
        properties.put("section", "Reference");
        AnalyticsTracker.trackView("Edit_profile_content", properties);
    }
}
