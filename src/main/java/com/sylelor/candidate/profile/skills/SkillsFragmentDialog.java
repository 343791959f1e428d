/*
 * Shows a full-screen dialog where the user ticks skills from a list loaded from the server, then
 * saves the ticked ones. Skills already chosen arrive under the "selected-skills" argument and are
 * kept across state saves. They are pre-checked when the getSkills result arrives, which is first
 * requested from onStart. Pressing done sends the checked ids through updateUserSkills. On success
 * it hands the checked Skill objects back to whichever caller was registered with setParent, then
 * dismisses. A static REQUEST_CODE records which of the two requests started last so retryRequest
 * can repeat it after a connection error, and showLoader keeps one blocking progress dialog up
 * while a request is pending.
 */
package com.sylelor.candidate.profile.skills;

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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.jobs.apply.ApplicationProfileInfoFragment;
import com.sylelor.candidate.models.Skill;
import com.sylelor.candidate.models.UserSkills;
import com.sylelor.candidate.profile.EditUserProfileDetailsFragmentDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Listens to clicks on its own close and done buttons, and acts as the RetryConnection handed to
 * the connection error handler so a retry comes back to retryRequest.
 */
public class SkillsFragmentDialog extends DialogFragment implements View.OnClickListener, RetryConnection {

    private ListView skillsList;
    /**
     * Null until the first getSkills call succeeds; the search watcher and the done button both
     * check it before use.
     */
    SkillsListAdapter skillsListAdapter;
    /**
     * Skills the caller had already chosen; only their ids are compared when the loaded list is
     * pre-checked.
     */
    private ArrayList<Skill> selectedSkills;

    /**
     * Set by ApplicationDependencyInjector in onCreate, which runs before onStart starts the first
     * request.
     */
    @Inject
    CoreApisExecutor mCoreApisExecutor;

    /**
     * Receiver of the result when the caller registered a plain Fragment through setParent.
     */
    private Fragment fragment;

    public SkillsFragmentDialog() {
    }

    /**
     * Receiver of the result when the caller registered a DialogFragment; setUpdateSkillsResult
     * checks it before fragment.
     */
    private DialogFragment parent;
    /**
     * Progress dialog for the request in flight; showLoader replaces it on each request.
     */
    private ProgressDialog loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Wrap-content size applies only until onStart, which resets both dimensions to
        // match_parent.
        this.getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Arguments must have been set, or getArguments returns null and this line throws; if the
        // key is simply absent, selectedSkills is null and nothing is pre-checked.
        selectedSkills = (ArrayList<Skill>) getArguments().get("selected-skills");
        // FLAG_NOT_TOUCH_MODAL lets touches outside this window pass to the windows behind it.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        View view = inflater.inflate(R.layout.dialog_fragment_skills_selector, container, false);
        RelativeLayout headerLayout = view.findViewById(R.id.headerLayout);
        headerLayout.setVisibility(View.VISIBLE);

        if(getActivity()!=null) {
            // Keeps the keyboard closed on opening even though the layout holds the search field.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        initViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationDependencyInjector.inject(getActivity(), this);
        setStyle(STYLE_NO_TITLE, R.style.SylelorActionBarTheme);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stored so a recreated dialog pre-checks the same skills; only the initial preselection
        // is saved, not ticks made in the list.
        savedInstanceState.putSerializable("selected-skills",selectedSkills);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if(savedInstanceState!=null) {
            // Runs after onCreateView, so a saved value replaces the one just read from the
            // arguments.
            selectedSkills = (ArrayList<Skill>) savedInstanceState.getSerializable("selected-skills");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Window window = getDialog().getWindow();
            if(window!=null) {
                WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
                windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(windowLayoutParams);
                window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
            }
            // The adapter exists only after a successful load, so a later restart does not fetch
            // again, while a start after a failed load retries.
            if (skillsList.getAdapter() == null) {
                loadSkills();
            }
        }catch (Exception e){
            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(Constants.APPLICATION_LOG_TAG,e.getMessage(),e);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Static, so the value is shared by every instance of this class: 0 means the skills load and
     * 1 the skills update, and retryRequest chooses between them by it.
     */
    private static int REQUEST_CODE;
    private void loadSkills(){
        REQUEST_CODE = 0;
        showLoader();
        mCoreApisExecutor.getSkills(new ApiCallback<List<Skill>, ApiError>() {
            @Override
            public void onSuccess(List<Skill> result) {
                // Both callbacks dismiss the loader first, so the blocking dialog never outlives
                // the request.
                loader.dismiss();
                setSkillsResult(result);
            }

            @Override
            public void onError(ApiError apiError) {
                loader.dismiss();
                handleApiErrors(apiError);
            }
        });
    }
    private void handleApiErrors(ApiError apiError) {
        // A null error does nothing further; the loader is already gone.
        if(apiError !=null) {

                // Only these two statuses are handled; any other leaves the dialog open with an
                // empty list and no message.
                switch (apiError.getStatusCode()) {
                    case 4040: // own code for no internet connection
                        // Passing this dialog as the RetryConnection lets the handler call
                        // retryRequest, which repeats the load because REQUEST_CODE is 0.
                        ErrorConnectionHandler.noInternetConnection(getActivity(), this);
                        break;
                    case 401:
                        ErrorConnectionHandler.noSessionFound(getActivity());
                        break;
                }

        }
    }

    private void initViews(View view) {
        skillsList = view.findViewById(R.id.skillsList);

        ImageButton close = view.findViewById(R.id.closeDialog);
        close.setOnClickListener(this);
        ImageButton done = view.findViewById(R.id.done);
        done.setOnClickListener(this);

        EditText searchSkills = view.findViewById(R.id.searchSkills);
        // Filters again on every keystroke, not only after editing ends.
        searchSkills.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before the list loads is not applied when the adapter later arrives.
                if(skillsListAdapter!=null) {
                    // The filter runs in the background and the adapter's publishResults redraws
                    // the list.
                    skillsListAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getActivity()!=null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && getView() != null) {
                // Asks with three different flag values to close any keyboard shown for this
                // view's window.
                imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.closeDialog:
                this.dismiss();
                break;
            case R.id.done:
                // Done does nothing until skills have loaded and a caller has been registered
                // through setParent.
                if((parent!=null || fragment!=null) && skillsListAdapter!=null) {
                    UserSkills userSkills = new UserSkills();
                    // The ids come from the checked state on the adapter's Skill objects, so ticks
                    // on skills hidden by the current search still count.
                    userSkills.setSkills(skillsListAdapter.getSelectedSkillsIds());
                    updateUserSkills(userSkills);
                }
                break;
        }
    }

    @Override
    public void retryRequest() {
        // For case 1 the ids are rebuilt from the adapter's current ticks, so changes made since
        // the failed attempt are sent.
        switch (REQUEST_CODE) {
            case 0:
                loadSkills();
                break;
            case 1:
                UserSkills userSkills = new UserSkills();
                userSkills.setSkills(skillsListAdapter.getSelectedSkillsIds());
                updateUserSkills(userSkills);
                break;
        }
    }

    private void updateUserSkills(UserSkills userSkills){
        // Set before the call so a connection error from this request makes retryRequest resend
        // the update.
        REQUEST_CODE = 1;
        showLoader();
        mCoreApisExecutor.updateUserSkills(userSkills, new ApiCallback<String, ApiError>() {
            @Override
            public void onSuccess(String result) {
                loader.dismiss();
                // Handing back the result also dismisses this dialog.
                setUpdateSkillsResult();
            }

            @Override
            public void onError(ApiError apiError) {
                loader.dismiss();
                // Only 401 is handled; any other failure just closes the loader and leaves the
                // dialog open so done can be pressed again.
                if(apiError!=null) {
                    switch (apiError.getStatusCode()) {
                        case 401:
                            ErrorConnectionHandler.noSessionFound(getActivity());
                            break;
                    }
                }
            }
        });
    }

    private void showLoader() {
        // Dismissing first ensures no earlier loader stays on screen behind the new one.
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
        loader = new ProgressDialog(getActivity());
        loader.setMessage(getString(R.string.loading));
        // Not cancelable, so the user cannot close it while the request runs; only the request
        // callbacks dismiss it.
        loader.setCancelable(false);
        loader.show();
    }

    public void setUpdateSkillsResult(){
        // If both receivers are set, parent wins; each must be the exact type cast to below, or
        // the cast throws ClassCastException.
        if(parent !=null){
            ((EditUserProfileDetailsFragmentDialog) parent).setSelectedSkills(skillsListAdapter.getSelectedSkills());
        } else if (fragment!=null) {
            ((ApplicationProfileInfoFragment) fragment).setSkillsResult(skillsListAdapter.getSelectedSkills());
        }
        this.dismiss();
    }

    public void setSkillsResult(List<Skill> loadedSkills) {
        // Skipped once the fragment is detached, because the adapter needs the activity as its
        // Context.
        if(getActivity()!=null) {
            if (selectedSkills != null) {
                // Matches by id, not by object: with preselected ids 3 and 7 and loaded ids 1, 3
                // and 5, only the skill with id 3 is checked and 7 is dropped.
                for (Skill removedS : selectedSkills) {
                    for (Skill allS : loadedSkills) {
                        if (removedS.getId() == allS.getId()) {
                            allS.setChecked(true);
                        }
                    }
                }
            }
            // Each load builds a new adapter, whose filter snapshot starts empty.
            skillsListAdapter = new SkillsListAdapter(getActivity(), loadedSkills);
            skillsList.setDivider(null);
            skillsList.setAdapter(skillsListAdapter);
        }
    }

    /**
     * Java chooses the most specific overload, so a reference typed as DialogFragment lands here
     * and any other Fragment goes to the overload below.
     */
    public void setParent(DialogFragment fragment) {
        this.parent = fragment;
    }

    public void setParent(Fragment fragment) {
        this.fragment = fragment;
    }
}
