/*
 * Shows a full-screen dialog listing skills fetched through getHecs, with the ones passed in under
 * the "selected-hecs" argument already checked, and hands the user's choices back to a parent
 * filter dialog. onCreateView reads the preselection and injects the executor. onStart sizes the
 * window and loads the list once, and setHecsResult marks matching items and builds the adapter.
 * The done button passes the adapter's selected skills to the parent set through setParent, cast
 * to JobFilterFragmentDialog, and then dismisses. Load errors go to ErrorConnectionHandler with
 * this dialog as the RetryConnection, whose retryRequest loads again.
 */
package com.sylelor.candidate.jobs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.Skill;
import com.sylelor.candidate.profile.skills.SkillsListAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

public class HecsFragmentDialog extends DialogFragment implements View.OnClickListener, RetryConnection {

    @Inject
    CoreApisExecutor mCoreApisExecutor;
    FragmentManager fragmentManager;
    ListView skillsList;
    SkillsListAdapter skillsListAdapter;
    /**
     * Receives the selection on done. It must be set with setParent and be a
     * JobFilterFragmentDialog; otherwise done just closes.
     */
    DialogFragment parent;
    /**
     * Skills to show as checked; read from the arguments and replaced by the saved copy after a
     * restore.
     */
    private ArrayList<Skill> selectedHecs;

    public HecsFragmentDialog() {
        // Empty constructor required for DialogFragment
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        Bundle bundle = getArguments();
        // The "selected-hecs" key is shared with onSaveInstanceState, so the arguments and the
        // saved state hold the same kind of list.
        selectedHecs = (ArrayList<Skill>) bundle.get("selected-hecs");

        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window pass to the windows behind
        // it.
        this.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // Injected here, before onStart's loadHecs uses mCoreApisExecutor.
        ApplicationDependencyInjector.inject(getContext(), this);
        View rootView = inflater.inflate(R.layout.dialog_fragment_skills_selector, container, false);
        RelativeLayout headerLayout = (RelativeLayout) rootView.findViewById(R.id.headerLayout);
        headerLayout.setVisibility(View.VISIBLE);
        TextView headerTV = (TextView) rootView.findViewById(R.id.headerName);
        headerTV.setText(getString(R.string.type_of_experience));

        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        }
        initViews(rootView);


        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("selected-hecs", selectedHecs);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onCreateView, so a saved selection overrides the one read from the arguments.
        if (savedInstanceState != null) {

            selectedHecs = (ArrayList<Skill>) savedInstanceState.getSerializable("selected-hecs");
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Any exception in this block, including one from the load call, is swallowed and is
        // logged only when debug mode is on.
        try {
            // safety check
            Window window = getDialog().getWindow();

            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // MATCH_PARENT on both sides makes the dialog fill the screen, overriding the
                // WRAP_CONTENT set in onCreateView.
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;

                window.setAttributes(params);
                window.setStatusBarColor(getResources().getColor(R.color.primary));
            }
            // Loads only while no adapter exists, so starting again after the list is shown does
            // not fetch it again.
            if (skillsListAdapter == null) {
                loadHecs();
            }

        } catch (Exception ex) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, ex.getMessage(), ex);
            }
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

    private void loadHecs() {
        mCoreApisExecutor.getHecs(new ApiCallback<ArrayList<Skill>, ApiError>() {
            @Override
            public void onSuccess(ArrayList<Skill> list) {
                setHecsResult(list);
            }

            @Override
            public void onError(ApiError apiError) {
                if (getActivity() != null) {
                    // Reported only while attached. The handler gets this dialog, so its retry
                    // comes back through retryRequest.
                    ErrorConnectionHandler.errorConnection(getActivity(), HecsFragmentDialog.this, getString(R.string.some_thing_went_wrong));
                }
            }
        });
    }

    private void initViews(View view) {

        skillsList = (ListView) view.findViewById(R.id.skillsList);

        ((ImageButton) view.findViewById(R.id.closeDialog)).setOnClickListener(this);
        ((ImageButton) view.findViewById(R.id.done)).setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        if (getActivity() != null) {
            fragmentManager = getActivity().getSupportFragmentManager();
        }
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);

        if (getActivity() != null) {
            InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Three hide calls with different flags, followed by ALWAYS_HIDDEN on the activity
            // window, keep the keyboard down when the dialog opens.
            if (inputMgr != null && this.getView() != null && this.getView().getWindowToken() != null) {
                inputMgr.hideSoftInputFromWindow(this.getView().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                inputMgr.hideSoftInputFromWindow(this.getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                inputMgr.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
            }

            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeDialog:
                dismiss();
                break;
            case R.id.done:
                // Without a parent or a loaded adapter, the selection is dropped and the dialog
                // just closes.
                if (parent != null && skillsListAdapter != null) {
                    ((JobFilterFragmentDialog) parent).setSelectedHecs(skillsListAdapter.getSelectedSkills());
                }
                dismiss();

                break;
        }
    }

    @Override
    public void retryRequest() {
        loadHecs();
    }

    /**
     * Results are ignored after detach. Each listed skill whose id equals a preselected id is
     * marked checked in place; for example, preselected ids 3 and 7 check those two rows, and ids
     * missing from the list are skipped. A new adapter then replaces any previous one.
     */
    public void setHecsResult(ArrayList<Skill> list) {
        if (getActivity() == null) {
            return;
        }
        if (selectedHecs != null) {
            for (Skill selected : selectedHecs) {
                for (Skill setList : list) {
                    if (selected.getId() == setList.getId()) {
                        setList.setChecked(true);
                    }
                }
            }
        }
        skillsListAdapter = new SkillsListAdapter(getActivity(), list);
        skillsList.setAdapter(skillsListAdapter);

    }

    public void setParent(DialogFragment newFragment) {
        parent = newFragment;
    }

}
