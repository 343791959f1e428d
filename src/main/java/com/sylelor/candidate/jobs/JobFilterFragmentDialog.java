/*
 * Shows a full-screen job search filter dialog that edits two objects in step: a JobSearchFilter
 * holding the plain values sent with a search, and a JobFilterData holding the picked objects used
 * to redraw the form. Both arrive as arguments, seed the selectedLocation, selectedPositions,
 * selectedSkills and selectedHecs fields, and loadData draws them into a keyword field, a distance
 * spinner, a location field and three chip rows. Child dialogs and the Places autocomplete screen
 * change the selected fields, but nothing reaches the parent fragment until save copies them into
 * both objects, hands them to the parent and dismisses. Reset rebuilds both objects and redraws
 * the form without telling the parent.
 */
package com.sylelor.candidate.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.models.Availability;
import com.sylelor.candidate.models.JobFilterData;
import com.sylelor.candidate.models.JobSearchFilter;
import com.sylelor.candidate.models.PlaceLocation;
import com.sylelor.candidate.models.PositionType;
import com.sylelor.candidate.models.Skill;
import com.sylelor.candidate.positions.PositionsLookupsFragmentDialog;
import com.sylelor.candidate.profile.skills.SkillsFragmentDialog;
import com.sylelor.candidate.profile.skills.SkillsListAdapter;
import com.sylelor.candidate.views.ui.FlowLayout;
import com.segment.analytics.Properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handles its own button clicks, Places connection failures and the RetryConnection callback, and
 * keeps the working selection in fields so that child dialogs can replace it before it is saved.
 */
public class JobFilterFragmentDialog extends DialogFragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, RetryConnection {

    /**
     * Location text field; the user never types a place here, because gaining focus or a click
     * opens the autocomplete screen and the result is written back into it.
     */
    AutoCompleteTextView searchLocation;
    private Spinner distanceSpinner;
    private TextView searchKeyword;
    private FlowLayout skillsLayout;
    private FlowLayout experienceInLayout;
    private FlowLayout hecsLayout;
    private JobSearchFilter jobSearchFilter;
    private View view;
    /**
     * The place picked in this session, with its coordinates; saveFilter uses it only when the
     * field is non-empty and both coordinates are non-zero.
     */
    private PlaceLocation selectedLocation;
    private ArrayList<PositionType> selectedPositions;
    private ArrayList<Skill> selectedSkills;
    private ArrayList<Skill> selectedHecs;
    /**
     * Fragment that receives the saved filter; saveFilter recognises only BrowseJobsFragment and
     * BrowseJobsRecyclerListFragment, and any other type or null is not notified.
     */
    private Fragment parent;
    private JobFilterData jobFilterData;

    /**
     * Request code that onActivityResult matches to recognise the Places autocomplete result.
     */
    public static int AUTOCOMPLETE_REQUEST_CODE = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Starts the window at wrap-content, but onStart later sets both dimensions to
        // MATCH_PARENT, so the dialog ends up full screen.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        //Initialization of Parameters
        if (getArguments() != null) {
            // The same two keys are written in onSaveInstanceState and read back in
            // onViewStateRestored.
            jobSearchFilter = (JobSearchFilter) getArguments().getSerializable("JOB_FILTER");
            jobFilterData = (JobFilterData) getArguments().getSerializable("JOB_FILTER_DATA");
        }

        // Without JOB_FILTER_DATA all four selected fields stay null, and each chip row then
        // starts hidden.
        if (jobFilterData != null) {
            selectedLocation = jobFilterData.getLocation();
            selectedPositions = jobFilterData.getPositionTypes();
            selectedSkills = jobFilterData.getSkills();
            selectedHecs = jobFilterData.getHecs();
        }

        // FLAG_NOT_TOUCH_MODAL lets touches outside this window's bounds pass to the windows
        // behind it instead of being taken by the dialog.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        view = inflater.inflate(R.layout.dialog_fragment_job_filter, container, false);
        // Kept so that chip inflation in loadUserPositions and loadUserSkills can take layout
        // params from it without attaching the new views to it.
        this.container = container;
        // loadData, reached from initView, reads jobSearchFilter directly, so the JOB_FILTER
        // argument is expected to be present before the view is built.
        initView(view);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the dialog is created, so the no-title style and app theme
        // apply to the dialog's window.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("JOB_FILTER_DATA", jobFilterData);
        outState.putSerializable("JOB_FILTER", jobSearchFilter);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onCreateView has already drawn the form, so it only replaces the two objects
        // that later saves and resets work on.
        if(savedInstanceState!=null){
            jobFilterData = (JobFilterData) savedInstanceState.getSerializable("JOB_FILTER_DATA");
            jobSearchFilter = (JobSearchFilter) savedInstanceState.getSerializable("JOB_FILTER");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Window window = getDialog().getWindow();
            if (window != null) {

                WindowManager.LayoutParams params = window.getAttributes();
                // Both dimensions become MATCH_PARENT here, overriding the wrap-content set in
                // onCreateView.
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);

                window.setStatusBarColor(getResources().getColor(R.color.primary));

            }
        } catch (Exception e) {
            // Any failure while sizing or colouring the window is logged in debug builds only and
            // the dialog still shows.
            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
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


    /**
     * Binds the views and click listeners, then fills them from the current filter; every view
     * field must be assigned before loadData runs, since loadData writes into all of them.
     */
    private void initView(View view) {
        ImageButton closeButton = view.findViewById(R.id.closeDialog);
        closeButton.setOnClickListener(this);

        ImageButton saveButton = view.findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        Button resetButton = view.findViewById(R.id.reset);
        resetButton.setOnClickListener(this);

        searchKeyword = view.findViewById(R.id.searchKeyword);
        skillsLayout = view.findViewById(R.id.skillsLayout);
        experienceInLayout = view.findViewById(R.id.experienceInLayout);
        hecsLayout = view.findViewById(R.id.hecsLayout);
        distanceSpinner = view.findViewById(R.id.distanceSpinner);

        TextView experienceIn = view.findViewById(R.id.experienceIn);
        experienceIn.setOnClickListener(this);

        TextView hecs = view.findViewById(R.id.hecs);
        hecs.setOnClickListener(this);

        TextView skills = view.findViewById(R.id.skills);
        skills.setOnClickListener(this);

        searchLocation = view.findViewById(R.id.searchLocation);

        loadData();
    }

    /**
     * Writes the current filter into the form and is called both on first display and after a
     * reset, so every step sets its view outright rather than relying on what was there before.
     */
    private void loadData() {
        searchKeyword.setText(jobSearchFilter.getSearchPhrase());

        if (getContext() != null) {
            // Without a context the spinner gets no adapter, and the selection set below has
            // nothing to index.
            ArrayAdapter<CharSequence> distanceAdapter = ArrayAdapter.createFromResource(getContext(), R.array.distance_values, R.layout.spinner_listitem);
            distanceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            distanceSpinner.setAdapter(distanceAdapter);
        }

        // Turns the stored radius into a spinner row: 100, 50, 30, 20, 10 and 5 map to rows 0 to
        // 5, e.g. a radius of 20 selects row 3; any other radius leaves the spinner on its current
        // row. This table must stay the reverse of setDistance and match the order of
        // R.array.distance_values.
        switch (jobSearchFilter.getRadius()) {
            case 100:
                distanceSpinner.setSelection(0);
                break;
            case 50:
                distanceSpinner.setSelection(1);
                break;
            case 30:
                distanceSpinner.setSelection(2);
                break;
            case 20:
                distanceSpinner.setSelection(3);
                break;
            case 10:
                distanceSpinner.setSelection(4);
                break;
            case 5:
                distanceSpinner.setSelection(5);
                break;
        }

        // An empty string rather than leftover text when there is no location, because saveFilter
        // drops the location whenever this field is empty.
        if(selectedLocation!=null)
            searchLocation.setText(selectedLocation.getName());
        else
            searchLocation.setText("");

        // Gaining focus counts as a click, so tabbing into the field also opens the autocomplete
        // screen.
        searchLocation.setOnFocusChangeListener((view, b) -> {
            if (b) //has focus
                searchLocation.callOnClick();
        });

        searchLocation.setOnClickListener(v -> openLocationSearchBar());
        // Each chip row is rebuilt from its list; a null or empty list hides that row.
        loadUserPositions(selectedPositions);
        loadUserSkills(selectedSkills,skillsLayout);
        loadUserSkills(selectedHecs,hecsLayout);
    }

    @Override
    public void onClick(View v) {
        // One listener serves every button; save runs saveFilter, which already dismisses the
        // dialog, before trackEvent.
        switch (v.getId()) {
            case R.id.closeDialog:
                // Hides the keyboard before the dialog closes, using the keyword field's window
                // token.
                hideKB();
                this.dismiss();
                break;

            case R.id.experienceIn:
                openPositionsDialog();
                break;

            case R.id.hecs:
                openHecsDialog();
                break;

            case R.id.skills:
                openSkillsDialog();
                break;

            case R.id.reset:
                resetFilter();
                break;

            case R.id.save:
                saveFilter();
                trackEvent();
                break;
        }
    }

    private void trackEvent() {
        new Properties();
    }

    /**
     * Replaces both filter objects with fresh instances and takes the selected fields from the new
     * JobFilterData's defaults, then redraws the form; the parent keeps its previous filter until
     * the user saves.
     */
    private void resetFilter() {
        jobSearchFilter = new JobSearchFilter();
        jobFilterData = new JobFilterData();
        selectedLocation = jobFilterData.getLocation();
        selectedPositions = jobFilterData.getPositionTypes();
        selectedSkills = jobFilterData.getSkills();
        selectedHecs = jobFilterData.getHecs();

        loadData();

    }

    /**
     * Copies each form value into both objects, choosing for every value between setting it and
     * clearing it to null, then passes both to the parent and dismisses.
     */
    private void saveFilter() {

        // Trimmed keyword, or null when blank: "  nurse " becomes "nurse", while "   " clears the
        // search phrase.
        if (!searchKeyword.getText().toString().trim().isEmpty())
            jobSearchFilter.setSearchPhrase(searchKeyword.getText().toString().trim());
        else
            jobSearchFilter.setSearchPhrase(null);


        // A location counts only with non-empty text, a picked place and non-zero latitude and
        // longitude; the search filter then gets a two-element string list, latitude first, e.g.
        // -33.86 and 151.2 become "-33.86" and "151.2".
        if (!searchLocation.getText().toString().isEmpty() && selectedLocation != null && selectedLocation.getLat()!= 0 && selectedLocation.getLog()!= 0) {
            jobFilterData.setLocation(selectedLocation);
            ArrayList<String> locations = new ArrayList<>();
            locations.add("" + selectedLocation.getLat());
            locations.add("" + selectedLocation.getLog());

            jobSearchFilter.setLocations(locations);
        } else {
            // Otherwise the location is cleared in both objects and the working place is replaced
            // with an empty PlaceLocation.
            selectedLocation = new PlaceLocation();
            jobFilterData.setLocation(null);
            jobSearchFilter.setLocations(null);
        }

        setDistance();

        // Skills, hecs and positions follow one pattern: JobFilterData keeps the full objects for
        // redrawing chips, JobSearchFilter gets only their names, and an empty or null list clears
        // both.
        if (selectedSkills != null && selectedSkills.size() > 0) {
            jobFilterData.setSkills(selectedSkills);
            setSkills();
        } else {
            jobFilterData.setSkills(null);
            jobSearchFilter.setSkills(null);
        }

        if (selectedHecs != null && selectedHecs.size() > 0) {
            jobFilterData.setHecs(selectedHecs);
            setHecs();
        } else {
            jobFilterData.setHecs(null);
            jobSearchFilter.setHecs(null);
        }

        if (selectedPositions != null && selectedPositions.size() > 0) {
            jobFilterData.setPositionTypes(selectedPositions);
            setPositions();
        } else {
            jobFilterData.setPositionTypes(null);
            jobSearchFilter.setPositions(null);
        }

        // Both known parents first receive the two objects and then run a fresh search; the two
        // types use different request methods.
        if(parent!=null) {

            if(parent instanceof BrowseJobsFragment) {
                ((BrowseJobsFragment) parent).setFilters(jobSearchFilter, jobFilterData);
                ((BrowseJobsFragment) parent).requestFilterJobs();

            }else if(parent instanceof BrowseJobsRecyclerListFragment){
                ((BrowseJobsRecyclerListFragment) parent).setFilters(jobSearchFilter, jobFilterData);
                ((BrowseJobsRecyclerListFragment) parent).requestJobs();
            }
        }
        // Dismisses whether or not a parent was notified.
        this.dismiss();

    }

    /**
     * Builds the list of skill names in selection order for the search filter; only called when
     * selectedSkills is non-empty.
     */
    private void setSkills() {
        ArrayList<String> skillNames = new ArrayList<>();
        for (Skill skill : selectedSkills) {
            skillNames.add(skill.getName());
        }
        jobSearchFilter.setSkills(skillNames);
    }

    private void setHecs() {
        ArrayList<String> hecsNames = new ArrayList<>();
        for (Skill skill : selectedHecs) {
            hecsNames.add(skill.getName());
        }
        jobSearchFilter.setHecs(hecsNames);
    }

    private void setPositions() {
        ArrayList<String> positionNames = new ArrayList<>();
        for (PositionType type : selectedPositions) {
            positionNames.add(type.getName());
        }
        jobSearchFilter.setPositions(positionNames);
    }

    /**
     * Reverse of the radius switch in loadData: row 0 gives 100 and row 5 gives 5, e.g. row 2 sets
     * 30; any other position, such as none selected, leaves the radius as it was.
     */
    private void setDistance() {
        switch (distanceSpinner.getSelectedItemPosition()) {
            case 0:
                jobSearchFilter.setRadius(100);
                break;
            case 1:
                jobSearchFilter.setRadius(50);
                break;
            case 2:
                jobSearchFilter.setRadius(30);
                break;
            case 3:
                jobSearchFilter.setRadius(20);
                break;
            case 4:
                jobSearchFilter.setRadius(10);
                break;
            case 5:
                jobSearchFilter.setRadius(5);
                break;
        }
    }


    private void hideKB() {

        try {
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Two hide requests with different flags are sent for the same window token;
                    // any exception from them is caught and ignored.
                    imm.hideSoftInputFromWindow(searchKeyword.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                    imm.hideSoftInputFromWindow(searchKeyword.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Opens a three-row checklist of availability options and, when OK is pressed with at least
     * one row selected, writes the checked states back into the passed Availability, so the caller
     * sees the change in its own object.
     */
    public void showAvailabilityEditDialog(Availability availability) {
        // Working copy, so the caller's object changes only on OK and not on cancel.
        final Availability newAvailability = new Availability();
        newAvailability.setAnytime(availability.isAnytime());
        newAvailability.setPartTime(availability.isPartTime());
        newAvailability.setFullTime(availability.isFullTime());

        ArrayList<Skill> skills = new ArrayList<>();
        Skill fTime = new Skill();
        fTime.setName(getString(R.string.full_time));
        fTime.setChecked(newAvailability.isFullTime());
        Skill aTime = new Skill();
        aTime.setName(getString(R.string.anytime));
        aTime.setChecked(newAvailability.isAnytime());
        Skill pTime = new Skill();
        pTime.setName(getString(R.string.part_time));
        pTime.setChecked(newAvailability.isPartTime());

        // Rows are listed in the order anytime, full time, part time; each row starts checked
        // according to the current flags.
        skills.add(aTime);
        skills.add(fTime);
        skills.add(pTime);
        String title = getString(R.string.availability);
        final LayoutInflater factory = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View alertLayout = factory.inflate(R.layout.popup_dialog, (ViewGroup)((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0), false);
        ((TextView) alertLayout.findViewById(R.id.title)).setText(title);
        ((TextView) alertLayout.findViewById(R.id.message)).setVisibility(View.GONE);

        final SkillsListAdapter adapter = new SkillsListAdapter(getActivity(), skills);

        // The positive button gets a null listener here and a real one in the show listener, so
        // its click runs the custom code below rather than the builder's default handling.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setCustomTitle(alertLayout)
                .setCancelable(false)
                .setAdapter(adapter, (dialog1, which) -> { /*do nothing*/ })
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, (dialog12, which) -> dialog12.dismiss())
                .create();

        dialog.setOnShowListener(dialog13 -> {
            Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            b.setOnClickListener(view -> {

                // Rows are matched by their localized label text, so the labels here must equal
                // the strings used when the rows were built; with no row selected the dialog
                // closes and availability is left unchanged.
                if (adapter.getSelectedSkills().size() > 0) {
                    for (Skill skill : adapter.getSkills()) {
                        if (skill.getName().equals(getString(R.string.anytime)))
                            newAvailability.setAnytime(skill.isChecked());
                        if (skill.getName().equals(getString(R.string.full_time)))
                            newAvailability.setFullTime(skill.isChecked());
                        if (skill.getName().equals(getString(R.string.part_time)))
                            newAvailability.setPartTime(skill.isChecked());
                    }
                    availability.setAnytime(newAvailability.isAnytime());
                    availability.setFullTime(newAvailability.isFullTime());
                    availability.setPartTime(newAvailability.isPartTime());

                    dialog.dismiss();
                } else
                    dialog.dismiss();

            });
        });

        dialog.show();

    }

    /**
     * Tries first to pop a back-stack entry named after the positions dialog's class; only if
     * nothing was popped does it create a new one carrying the current selection under
     * "selected-positions", with this dialog as its parent.
     */
    private void openPositionsDialog(){
        String tag = PositionsLookupsFragmentDialog.class.toString();
        boolean fragmentPopped = false;
        if (this.getFragmentManager() != null)
            fragmentPopped = this.getFragmentManager().popBackStackImmediate(tag, 0);

        if (!fragmentPopped) {
            //fragment not in back stack, create it.
            PositionsLookupsFragmentDialog fragment = new PositionsLookupsFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected-positions",selectedPositions);
            fragment.setArguments(bundle);
            fragment.setParent(this);
            if (this.getFragmentManager() != null)
                fragment.show(this.getFragmentManager(), PositionsLookupsFragmentDialog.class.toString());
        }
    }

    /**
     * Same flow as openPositionsDialog for skills, passing the current selection under
     * "selected-skills".
     */
    private void openSkillsDialog(){
        String tag = SkillsFragmentDialog.class.toString();
        boolean fragmentPopped = false;
        if (this.getFragmentManager() != null)
            fragmentPopped = this.getFragmentManager().popBackStackImmediate(tag, 0);

        if (!fragmentPopped) {
            //fragment not in back stack, create it.
            SkillsFragmentDialog fragment = new SkillsFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected-skills",selectedSkills);
            fragment.setArguments(bundle);
            fragment.setParent(this);
            if (this.getFragmentManager() != null)
                fragment.show(this.getFragmentManager(), SkillsFragmentDialog.class.toString());
        }
    }

    /**
     * Same flow as openPositionsDialog for hecs, passing the current selection under
     * "selected-hecs".
     */
    private void openHecsDialog(){
        String tag = HecsFragmentDialog.class.toString();
        boolean fragmentPopped = false;
        if (this.getFragmentManager() != null)
            fragmentPopped = this.getFragmentManager().popBackStackImmediate(tag, 0);

        if (!fragmentPopped) {
            //fragment not in back stack, create it.
            HecsFragmentDialog fragment = new HecsFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected-hecs",selectedHecs);
            fragment.setArguments(bundle);
            fragment.setParent(this);
            if (this.getFragmentManager() != null)
                fragment.show(this.getFragmentManager(), HecsFragmentDialog.class.toString());
        }
    }

    /**
     * Replaces the position selection and redraws its chips at once; saveFilter later reads the
     * same field.
     */
    public void setSelectedPositions(ArrayList<PositionType> selectedPositions) {
        this.selectedPositions = selectedPositions;
        this.loadUserPositions(this.selectedPositions);
    }

    ViewGroup container;
    /**
     * Clears the row first, so repeated calls never duplicate chips, then inflates one uppercased
     * chip per position; with no activity the row is left empty and its visibility unchanged.
     */
    private void loadUserPositions(ArrayList<PositionType> where){

        experienceInLayout.removeAllViews();

        if (where != null && where.size() > 0 ) {
            if (getActivity() != null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (PositionType position : where) {
                    View skillView = inflater.inflate(R.layout.skills_layout, container, false);
                    TextView skill = skillView.findViewById(R.id.skill);
                    skill.setText(position.getName().toUpperCase());
                    experienceInLayout.addView(skillView);
                }
                experienceInLayout.setVisibility(View.VISIBLE);
            }
        } else {
            experienceInLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the skill selection and redraws the skills row; saveFilter later reads the same
     * field.
     */
    public void setSelectedSkills(ArrayList<Skill> selectedSkills) {
        this.selectedSkills = selectedSkills;
        this.loadUserSkills(this.selectedSkills,skillsLayout);
    }

    /**
     * Replaces the hecs selection and redraws the hecs row through the same chip builder that
     * skills use.
     */
    public void setSelectedHecs(ArrayList<Skill> selectedHecs) {
        this.selectedHecs = selectedHecs;
        this.loadUserSkills(this.selectedHecs,hecsLayout);
    }

    /**
     * Shared chip builder for skills and hecs; it behaves like loadUserPositions but writes into
     * whichever FlowLayout it is given.
     */
    private void loadUserSkills(ArrayList<Skill> skills, FlowLayout where){
        where.removeAllViews();

        if ( skills!= null && skills.size() > 0 ) {
            if (getActivity() != null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (Skill skill : skills) {
                    View skillView = inflater.inflate(R.layout.skills_layout, container, false);
                    TextView skillName = skillView.findViewById(R.id.skill);
                    skillName.setText(skill.getName().toUpperCase());
                    where.addView(skillView);
                }
                where.setVisibility(View.VISIBLE);
            }
        } else {
            where.setVisibility(View.GONE);
        }
    }

    /**
     * Elapsed-realtime time of the last accepted location search launch, used to drop repeat
     * triggers.
     */
    private long mLastClickTime = 0;

    private void openLocationSearchBar() {

        // Drops a second launch within one second, whether it comes from focus or a click: after a
        // launch at 5000 ms, a trigger at 5400 ms returns here because 400 is under 1000.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
            return;

        mLastClickTime = SystemClock.elapsedRealtime();


        try {
           // Asks only for id, name, address and coordinates, and the GEOCODE filter limits the
           // suggestions to geographic results.
           List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

            startActivityForResult(new Autocomplete.IntentBuilder(
                            AutocompleteActivityMode.FULLSCREEN, fields)
                            .setTypeFilter(TypeFilter.GEOCODE)
                            .build(requireContext()),
                    AUTOCOMPLETE_REQUEST_CODE);

        } catch (Exception e) {
            // A failure to build or start the autocomplete screen is printed and the dialog stays
            // as it is.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {

            if (Constants.DEBUG_MODE_ENABLED) {
                Log.d(Constants.APPLICATION_LOG_TAG, "resultCode = " + resultCode);
            }

            // Ignores results arriving after the fragment has been detached, since the views and
            // resources below need an attached fragment.
            if (getActivity() == null || !isAdded())
                return;

            if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {

                if (resultCode == Activity.RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    // The chosen address becomes both the visible text and the stored name;
                    // coordinates are set only when the place supplies them.
                    searchLocation.setText(place.getAddress());
                    selectedLocation = new PlaceLocation();
                    if(place.getLatLng()!=null) {
                        selectedLocation.setLat(place.getLatLng().latitude);
                        selectedLocation.setLog(place.getLatLng().longitude);
                    }
                    selectedLocation.setName(searchLocation.getText().toString());

                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {

                    // On an autocomplete error the status is logged in debug builds and the user
                    // is asked to check the connection; a cancelled search changes nothing.
                    Status status = Autocomplete.getStatusFromIntent(data);
                    if (Constants.DEBUG_MODE_ENABLED)
                        Log.e(Constants.APPLICATION_LOG_TAG, "Autocomplete error: " + status.getStatusMessage());
                    Toast.makeText(getActivity(), getString(R.string.check_your_connection), Toast.LENGTH_SHORT).show();

                }
            }

        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
        }


    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Logs the error code in debug builds only; the toast is shown in every build.
        if (Constants.DEBUG_MODE_ENABLED)
            Log.e(Constants.APPLICATION_LOG_TAG, "onConnectionFailed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());

        Toast.makeText(getActivity(), getString(R.string.check_your_connection), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void retryRequest() {

    }

    /**
     * Sets the fragment that saveFilter notifies; if it is never called, saving still updates both
     * objects and dismisses, but no search is requested.
     */
    public void setParent(Fragment parent) {
        this.parent = parent;
    }
}
