/*
 * Shows a full-screen dialog that lists position categories as an expandable list of checkable
 * positions, then hands the checked positions back to a parent filter dialog. The starting
 * selection is read from the "selected-positions" argument. Saved state can replace it, and before
 * each reload in onStart it is refreshed from the adapter. Each load fetches categories through
 * the injected executor, checks the entries whose id matches a selected position, and installs a
 * fresh adapter with every group expanded. On a failed fetch, the connection handler is given an
 * action that repeats the same load.
 */
package com.sylelor.candidate.positions;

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
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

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
import com.sylelor.candidate.jobs.JobFilterFragmentDialog;
import com.sylelor.candidate.models.Category;
import com.sylelor.candidate.models.PositionType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@SuppressWarnings("ConstantConditions")
public class PositionsLookupsFragmentDialog extends DialogFragment implements View.OnClickListener, RetryConnection {

    /**
     * Filled by the injector call in onCreateDialog; every load in onStart depends on it.
     */
    @Inject
    CoreApisExecutor mCoreApisExecutor;
    FragmentManager fragmentManager;
    DialogFragment parent;
    /**
     * Holds the current selection. It is seeded from the arguments, replaced by saved state, and
     * copied from the adapter on save and before reloads, so the user's ticks survive the adapter
     * being rebuilt.
     */
    ArrayList<PositionType> selectedPositions;
    ExpandableListView positionsSkillsList;
    PositionsLookupsAdapter positionsLookupsAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Expects the arguments bundle to be present and to hold an ArrayList of PositionType
        // under this key. If the key is absent, the selection is null and nothing gets
        // pre-checked.
        selectedPositions = (ArrayList<PositionType>) getArguments().get("selected-positions");
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the windows behind it.
        getDialog().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        View v = inflater.inflate(R.layout.dialog_fragment_position_selector, container, false);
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
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (positionsLookupsAdapter != null) {
            // Copies the adapter's checked positions, so the saved list holds what the user ticked
            // rather than just the original arguments.
            this.selectedPositions = new ArrayList<>(positionsLookupsAdapter.getSelectedPositions());
        }
        outState.putSerializable("selected-positions", this.selectedPositions);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onCreateView, so a restored list overrides the one read from the arguments.
        if (savedInstanceState != null) {
            this.selectedPositions = (ArrayList<PositionType>) savedInstanceState.getSerializable("selected-positions");
        }
    }

    /**
     * Override so that color dialog to full screen
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // MATCH_PARENT on both axes stretches the dialog to the screen, overriding the
                // WRAP_CONTENT set in onCreateView.
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;

                window.setAttributes(params);
                window.setStatusBarColor(getResources().getColor(R.color.primary));
            }

            // Load positions and skills lookups
            if (positionsLookupsAdapter != null) {
                // The reload below builds a new adapter and reapplies checks from this list, so
                // the current ticks are captured first.
                this.selectedPositions = new ArrayList<>(positionsLookupsAdapter.getSelectedPositions());
            }
            // Runs on every start, so coming back to the dialog fetches the categories again.
            loadPositionsLookup();
        } catch (Exception e) {
            // Any failure while sizing the window or starting the load is swallowed, and it is
            // logged only in debug mode.
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Injects dependencies here so the executor is ready before onStart's load.
        ApplicationDependencyInjector.inject(getActivity(), this);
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

    private void loadPositionsLookup() {
        mCoreApisExecutor.getCategoryPositions(new ApiCallback<List<Category>, ApiError>() {
            @Override
            public void onSuccess(List<Category> result) {
                setCategoryPositions(new ArrayList<>(result));
            }

            @Override
            public void onError(ApiError e) {
                // The retry action repeats the whole category fetch.
                ErrorConnectionHandler.noInternetConnection(getActivity(), () ->
                    loadPositionsLookup()
                );
            }
        });
    }

    private void initViews(View view) {
        positionsSkillsList = view.findViewById(R.id.positionsSkillsList);
        ImageButton closeDialog = view.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(this);
        ImageButton done = view.findViewById(R.id.done);
        done.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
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
                // Tries the same window token with three different hide flags, one after another.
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
                dismiss();
                break;
            // Passes the adapter's checks to the parent, or the starting selection if no list was
            // ever loaded. This needs parent to have been set through setParent to a
            // JobFilterFragmentDialog.
            case R.id.done:
                ((JobFilterFragmentDialog) parent).setSelectedPositions(positionsLookupsAdapter != null
                        ? positionsLookupsAdapter.getSelectedPositions() : selectedPositions);
                dismiss();
                break;
        }
    }

    @Override
    public void retryRequest() {
        loadPositionsLookup();
    }

    /**
     * Returns at once when the fragment has no activity. Otherwise it checks every returned
     * position whose id equals a selected id. For example, selected ids 4 and 9 check those
     * entries in whichever categories contain them, and selected ids missing from the result are
     * not marked.
     */
    public void setCategoryPositions(ArrayList<Category> positionsLookupResults) {

        if (getActivity() == null) {
            return;
        }
        if (this.selectedPositions != null) {

            for (PositionType selectedPosition : this.selectedPositions) {
                for (Category category : positionsLookupResults) {
                    List<PositionType> positions = category.getPositionType().getPosition();
                    for (PositionType position : positions) {
                        if (position.getId() == selectedPosition.getId()) {
                            position.setChecked(true);
                        }
                    }
                }
            }
        }

        positionsLookupsAdapter = new PositionsLookupsAdapter(getActivity(), positionsLookupResults);

        positionsSkillsList.setAdapter(positionsLookupsAdapter);

        // Expands every category, so all positions are visible without tapping the group headers.
        for (int i = 0; i < positionsLookupResults.size(); i++) {
            positionsSkillsList.expandGroup(i);
        }
    }

    /**
     * Must be called before the done button is used, because onClick casts this value.
     */
    public void setParent(DialogFragment parent) {
        this.parent = parent;
    }
}
