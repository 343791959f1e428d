/*
 * Runs a two-step picker in a full-screen dialog. A spinner lists positions fetched from the
 * server, and choosing one fetches that position's types into a checkable list. The checked types
 * go to a profile dialog registered through setData. The spinner's first row is a placeholder, so
 * index 0 means no choice and clears the type list. Failed fetches retry the same request, and
 * retryRequest uses the last spinner index to decide which fetch to repeat.
 */
package com.sylelor.candidate.positions;

import android.app.AlertDialog;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.sylelor.candidate.models.Position;
import com.sylelor.candidate.models.PositionType;
import com.sylelor.candidate.profile.UserInfoDetailsFragmentDialog;
import com.sylelor.candidate.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PositionsSelectorFragmentDialog extends DialogFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, RetryConnection {

    @Inject
    CoreApisExecutor mCoreApisExecutor;
    /**
     * Receives the outcome: a list of checked types on save, or null on close. If this field is
     * unset, nothing is reported.
     */
    UserInfoDetailsFragmentDialog userInfoDetailsFragmentDialog;
    FragmentManager fragmentManager;
    private Spinner positionsLookupSpinner;
    private ListView positionsSkillsList;
    private TextView whatPosition;
    private RelativeLayout emptyLookups;
    /**
     * Null whenever no type list is shown; setSelectionResult treats null the same as an empty
     * selection.
     */
    private PositionLookupSkillsListAdapter positionLookupSkillsListAdapter;
    /**
     * Holds the server positions with a placeholder inserted at index 0, so spinner indexes map
     * directly into this list.
     */
    private ArrayList<Position> positions;
    /**
     * Last index reported by the spinner. It stays -1 until the first selection, and retryRequest
     * uses it to tell which request to repeat.
     */
    int position = -1;

    public void setData(UserInfoDetailsFragmentDialog userInfoDetailsFragmentDialog) {
        this.userInfoDetailsFragmentDialog = userInfoDetailsFragmentDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injected here, so the executor is ready before onStart begins loading.
        ApplicationDependencyInjector.inject(getActivity(), this);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        getDialog().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        View v = inflater.inflate(R.layout.fragment_position_lookup, container, false);
        RelativeLayout headerLayout = v.findViewById(R.id.headerLayout);
        headerLayout.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        initViews(v);
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SylelorActionBarTheme);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Override so that color dialog to full screen
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            final Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;

                window.setAttributes(params);
                window.setStatusBarColor(getResources().getColor(R.color.primary_dark));

                // Fetches at most once per instance once the list arrives; later starts reuse the
                // loaded spinner data.
                if (positions == null) {
                    loadPositionsLookup();
                }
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
        if (getActivity() != null) {
            // Logs a screen view each time the dialog resumes.
            AnalyticsTracker.trackView(getActivity().getApplicationContext(), "Position_update");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    private void loadPositionsLookup() {
        mCoreApisExecutor.getPositionsLookups(new ApiCallback<List<Position>, ApiError>() {
            @Override
            public void onSuccess(List<Position> result) {
                setPositionsLookupResult(new ArrayList<>(result));
            }

            @Override
            public void onError(ApiError e) {
                // The retry repeats the positions fetch.
                ErrorConnectionHandler.noInternetConnection(getActivity(), () ->
                    loadPositionsLookup()
                );
            }
        });
    }

    private void initViews(View view) {
        positionsLookupSpinner = view.findViewById(R.id.positionsLookupSpinner);
        positionsSkillsList = view.findViewById(R.id.positionsSkillsList);
        whatPosition = view.findViewById(R.id.whatPosition);
        // The save button and the done image button both lead to setSelectionResult.
        Button done = view.findViewById(R.id.continueToDashboard);
        done.setText(getString(R.string.save));
        done.setOnClickListener(this);
        emptyLookups = view.findViewById(R.id.emptyLookups);
        ImageButton closeDialog = view.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(this);
        ImageButton doneButton = view.findViewById(R.id.done);
        doneButton.setOnClickListener(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        if (getActivity() != null) {
            fragmentManager = getActivity().getSupportFragmentManager();
        }
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            //Hide the keyboard as soon as the activity has been created.
            if (imm != null && getView() != null) {
                imm.hideSoftInputFromWindow(this.getView().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                imm.hideSoftInputFromWindow(this.getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
            }
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeDialog:
                if (userInfoDetailsFragmentDialog != null) {
                    // Closing sends null instead of a list, then dismisses.
                    userInfoDetailsFragmentDialog.setUpdatedPositions(null);
                }
                dismiss();
                break;
            case R.id.continueToDashboard:
                setSelectionResult();
                break;
            case R.id.done:
                setSelectionResult();
                break;
        }
    }

    /**
     * Saves and dismisses only when at least one type is checked. Otherwise it shows a
     * non-cancelable alert whose OK button only closes the alert, so this dialog stays open.
     */
    private void setSelectionResult() {
        if (positionLookupSkillsListAdapter != null && positionLookupSkillsListAdapter.getSelectedPositionsTypes().size() > 0) {
            if (userInfoDetailsFragmentDialog != null) {
                userInfoDetailsFragmentDialog.setUpdatedPositions(positionLookupSkillsListAdapter.getSelectedPositionsTypes());
            }
            dismiss();
        } else {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.please_select_position))
                    .setTitle(getString(R.string.error))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok),
                            (dialog, which) -> {
                            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Drops null results and results that arrive while the dialog is missing or hidden. The
     * received list is kept rather than copied, and a prompt Position is inserted in front. For
     * example, server [A, B] becomes [prompt, A, B], so spinner index 2 refers to B.
     */
    public void setPositionsLookupResult(ArrayList<Position> positionsLookupResults) {
        if (getDialog() != null && getDialog().isShowing() && positionsLookupResults != null) {
            this.positions = positionsLookupResults;
            Position firstLine = new Position();
            firstLine.setName(getString(R.string.select_position_message));
            this.positions.add(0, firstLine);
            PositionLookupSpinnerAdapter positionLookupSpinnerAdapter
                    = new PositionLookupSpinnerAdapter(getActivity(), this.positions);
            // The listener is attached before the adapter, so selections on the new data reach
            // onItemSelected.
            positionsLookupSpinner.setOnItemSelectedListener(this);
            positionsLookupSpinner.setAdapter(positionLookupSpinnerAdapter);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the index before fetching, so retryRequest can replay this choice.
        this.position = position;
        loadPositionSkills(position);
    }

    /**
     * Index 0 is the placeholder: it clears the type list and hides whatPosition. Any other index
     * requests types by that position's id and shows whatPosition right away, before the response
     * arrives.
     */
    private void loadPositionSkills(int position) {
        if (position != 0) {
            mCoreApisExecutor.getPositionsLookupSkills(
                    positions.get(position).getId(),
                    new ApiCallback<List<PositionType>, ApiError>() {
                @Override
                public void onSuccess(List<PositionType> result) {
                    setPositionsLookupSkillsResult(new ArrayList<>(result));
                }

                @Override
                public void onError(ApiError e) {
                    // The retry lambda captures this index, so it refetches the same position even
                    // if the spinner has moved since.
                    ErrorConnectionHandler.noInternetConnection(getActivity(), () ->
                        loadPositionSkills(position)
                    );
                }
            });
            whatPosition.setVisibility(View.VISIBLE);
        } else {
            positionLookupSkillsListAdapter = null;
            positionsSkillsList.setAdapter(null);
            whatPosition.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null or empty result clears the list and shows the empty-state view. Otherwise a new
     * adapter built from the result replaces the old one, and the empty-state view is hidden.
     */
    public void setPositionsLookupSkillsResult(ArrayList<PositionType> positionsLookupSkillsResults) {
        if (positionsLookupSkillsResults == null || positionsLookupSkillsResults.size() == 0) {
            positionLookupSkillsListAdapter = null;
            positionsSkillsList.setAdapter(null);
            emptyLookups.setVisibility(View.VISIBLE);
            whatPosition.setVisibility(View.INVISIBLE);
        } else {
            emptyLookups.setVisibility(View.GONE);
            whatPosition.setVisibility(View.VISIBLE);
            positionLookupSkillsListAdapter = new PositionLookupSkillsListAdapter(getActivity(),
                    positionsLookupSkillsResults);
            positionsSkillsList.setAdapter(positionLookupSkillsListAdapter);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void retryRequest() {
        // -1 means the spinner never reported a choice, so the positions list itself is fetched
        // again and any type list is cleared.
        if (this.position == -1) {
            loadPositionsLookup();
            positionLookupSkillsListAdapter = null;
            positionsSkillsList.setAdapter(null);
        } else {
            // Otherwise the types for the last chosen index are fetched again; if that index is 0,
            // the list is just cleared.
            loadPositionSkills(position);
        }
    }


}
