/*
 * Shows a full-screen dialog for adding or editing one education entry of the candidate profile,
 * and sends the result to the backend through the injected CoreApisExecutor. An Education passed
 * in the arguments under "education-to-edit" puts it in edit mode; without one it adds a new
 * entry. onCreateView builds the views, then fetches the degree list behind a blocking loader. The
 * institution comes from a Places autocomplete screen and the dates from a month-year picker;
 * saveEducation validates the fields, builds a single FullEducation and posts it, while delete
 * goes through a confirmation alert. After a successful request, setUpdated asks the parent
 * fragment, which must implement RetryConnection, to reload, then closes the dialog.
 */
package com.sylelor.candidate.profile.education;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.jobs.apply.ApplicationProfileInfoFragment;
import com.sylelor.candidate.models.DegreeLookup;
import com.sylelor.candidate.models.Education;
import com.sylelor.candidate.models.FullEducation;
import com.sylelor.candidate.services.GPSLocationTracker;
import com.sylelor.candidate.settings.GooglePlaceDetails;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.EditTextFieldValidator;
import com.sylelor.candidate.views.MonthYearPickerDialog;
import com.sylelor.candidate.views.ui.ClearableEditText;
import com.segment.analytics.Properties;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Listens to its own buttons through onClick. It also acts as the RetryConnection handed to the
 * no-connection handler, so the last save or delete can be repeated, and it receives Google API
 * connection failures.
 */
public class EducationEditFragmentDialog extends DialogFragment implements View.OnClickListener, RetryConnection, GoogleApiClient.OnConnectionFailedListener {

    /**
     * The entry being edited, or null when adding. isEdit mirrors whether it is set and picks
     * between the add and edit paths in initView, onClick, saveEducation and setDegrees.
     */
    private Education education = null;
    private boolean isEdit = false;

    /**
     * Parses and produces the date strings exchanged with the backend. It is switched to UTC only
     * in edit mode, and the calendars built in the picker listener take its zone, so the formatted
     * text matches the picked month.
     */
    SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.ENGLISH);
    /**
     * Formats the start and end button labels as an abbreviated month, a comma and the year.
     */
    SimpleDateFormat viewFormat = new SimpleDateFormat("MMM, yyyy");


    @Inject
    CoreApisExecutor mCoreApisExecutor;

    CheckBox isCurrentSchool;
    ImageButton backToEdit, removeEdu;
    private ProgressDialog loader;
    Button save, showStartDate, showEndDate;
    Calendar endCal, startCal;
    private Spinner degreeSpinner;
    private TextView studyPlace;
    private View refEditView;
    ClearableEditText areaOfStudy;
    private GPSLocationTracker tracker;
    /**
     * Time of the last accepted tap on the institution field, used to ignore repeat taps within
     * one second.
     */
    private long mLastClickTime = 0L;
    /**
     * Request code that onActivityResult matches to recognise the Places autocomplete result.
     */
    public static int AUTOCOMPLETE_REQUEST_CODE = 1;
    /**
     * Address from the last autocomplete pick. saveEducation sends googlePlace instead of a typed
     * name only while the field still shows exactly this text.
     */
    String googlePlaceInstitutionName;
    JsonObject googlePlace;
    /**
     * Read from the arguments, default true. When false, the date row and the current-school box
     * are hidden and empty dates no longer block saving.
     */
    private boolean isEducationDatesMandatory = true;
    /**
     * Tracks the current-school box by flipping on each click rather than by reading the checkbox.
     * When true, no end date is sent and present is set to true.
     */
    boolean isCurrentSchoolChecked = false;
    /**
     * Set once a delete has been requested, so retryRequest repeats the delete instead of the save
     * and setUpdated skips the add or edit analytics.
     */
    private boolean isFromDelete = false;
    /**
     * Backend-format strings for the chosen dates; empty means none chosen yet. In edit mode they
     * start as the stored strings.
     */
    String startDate = "";
    String endDate = "";
    DegreeLookupSpinnerAdapter adapter;
    ImageView startDateIndicator, endDateIndicator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Sizes the window to its content first; onStart later stretches it to the whole screen.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        if (getArguments() != null) {
            education = (Education) getArguments().getSerializable("education-to-edit");
            isEducationDatesMandatory = getArguments().getBoolean(ApplicationProfileInfoFragment.EXTRA_IS_EDUCATION_DATES_MANDATORY, true);
        }

        isEdit = education != null;

        sendAnalytics("view");

        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the windows behind it.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        refEditView = inflater.inflate(R.layout.dialog_fragment_edit_education, container, false);

        // The tracker needs an activity; without one, initView skips the location bounds.
        if (getActivity() != null) {
            tracker = new GPSLocationTracker(getActivity());
        }

        initView(refEditView);
        // The loader is shown before the degree request and dismissed in both callbacks, so a
        // failed lookup does not leave the screen blocked.
        showLoader();

        mCoreApisExecutor.getDegreeLookup(new ApiCallback<List<DegreeLookup>, ApiError>() {
            @Override
            public void onSuccess(List<DegreeLookup> degreeLookups) {
                loader.dismiss();
                // setDegrees adds a placeholder entry and, when editing, preselects the stored
                // degree.
                setDegrees(degreeLookups);
            }

            @Override
            public void onError(ApiError error) {
                loader.dismiss();
                // Only an expired session is handled here; on other errors no adapter is set on
                // the degree spinner.
                if (error != null && error.getStatusCode() == 401) {
                    ErrorConnectionHandler.noSessionFound(getActivity());
                }
            }
        });

        return refEditView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onCreateView, which uses mCoreApisExecutor.
        ApplicationDependencyInjector.inject(getActivity(), this);


        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SylelorActionBarTheme);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the edited entry across recreation, under the same key the arguments use.
        outState.putSerializable("education-to-edit", education);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Runs after onCreateView, so it only refreshes education and isEdit; the views were
        // already filled from the arguments.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            education = (Education) savedInstanceState.getSerializable("education-to-edit");
            isEdit = education != null;
        }
    }

    /**
     * Stretches the dialog window to fill the screen
     */
    @Override
    public void onStart() {
        super.onStart();
        // Any failure while resizing or colouring the window is only logged, and only in debug
        // builds.
        try {
            Window window = getDialog().getWindow();

            if (window != null) {

                WindowManager.LayoutParams params = window.getAttributes();
                params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                window.setAttributes((android.view.WindowManager.LayoutParams) params);

                window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
            }
        } catch (Exception ex) {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(Constants.APPLICATION_LOG_TAG, ex.getMessage(), ex);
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
     * Looks up the views, wires their listeners, and fills them either from the edited entry or
     * with "Month - Year" placeholders.
     */
    private void initView(View view) {

        backToEdit = view.findViewById(R.id.backToEdit);
        backToEdit.setOnClickListener(this);

        degreeSpinner = view.findViewById(R.id.degreeSpinner);
        degreeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Id -1 is the placeholder row added by setDegrees. Choosing any real degree
                // clears the red background that saveEducation sets on a missing degree.
                if (l != -1) {
                    degreeSpinner.setBackgroundResource(R.drawable.spinner_white);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        LinearLayout datesLayout = view.findViewById(R.id.datesLayout);
        // The date row is shown only when dates are mandatory.
        datesLayout.setVisibility(isEducationDatesMandatory ? View.VISIBLE : View.GONE);

        removeEdu = view.findViewById(R.id.removeEdu);
        removeEdu.setOnClickListener(this);

        // In add mode the delete button shows a done icon, and onClick routes it to saveEducation
        // instead of removeEducation.
        if(!isEdit) {
            removeEdu.setImageResource(R.drawable.ic_done_white);
        }

        save = view.findViewById(R.id.save);
        save.setOnClickListener(this);

        showEndDate = view.findViewById(R.id.showEndDate);
        showEndDate.setOnClickListener(this);

        showStartDate = view.findViewById(R.id.showStartDate);
        showStartDate.setOnClickListener(this);

        startDateIndicator = view.findViewById(R.id.startDateIndicator);
        endDateIndicator = view.findViewById(R.id.endDateIndicator);

        isCurrentSchool = view.findViewById(R.id.isCurrentSchool);

        isCurrentSchool.setVisibility(isEducationDatesMandatory ? View.VISIBLE : View.GONE);

        studyPlace = view.findViewById(R.id.studyPlace);

        // Builds bounds around the tracker's current position and, in debug builds, logs the
        // position and both corners.
        if (tracker != null) {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.d(Constants.APPLICATION_LOG_TAG, "======= user location (" + tracker.getLatitude() + "," + tracker.getLongitude() + ")");
            LatLngBounds bounds = LatLngBounds.builder().include(new LatLng(tracker.getLatitude(), tracker.getLongitude())).build();

            if (Constants.DEBUG_MODE_ENABLED) {
                Log.d(Constants.APPLICATION_LOG_TAG, "======= first bound (" + bounds.northeast.latitude + "," + bounds.northeast.longitude + ")");
                Log.d(Constants.APPLICATION_LOG_TAG, "======= second bound (" + bounds.southwest.latitude + "," + bounds.southwest.longitude + ")");
            }
        }
        studyPlace.setOnClickListener(v -> {
            openLocationSearchBar();
        });

        areaOfStudy = view.findViewById(R.id.areaOfStudy);

        if (isEdit) {
            // Stored dates are read as UTC, so the month shown matches the stored one whatever the
            // device zone.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            viewFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = null,date2 = null;
            try{
                // Each date is parsed only when present. startDate and endDate keep the stored
                // strings, so an unchanged date is sent back as is.
                if(education.getUserEducation().getStartDate() != null && !education.getUserEducation().getStartDate().isEmpty()){
                     date = format.parse(education.getUserEducation().getStartDate());
                     startDate = education.getUserEducation().getStartDate();
                     startCal = Calendar.getInstance();
                     startCal.setTime(date);
                }
                if(education.getUserEducation().getEndDate() != null && !education.getUserEducation().getEndDate().isEmpty()){
                    date2 = format.parse(education.getUserEducation().getEndDate());
                    endDate = education.getUserEducation().getEndDate();
                    endCal = Calendar.getInstance();
                    endCal.setTime(date2);
                }
            }catch (ParseException e) {
                if(Constants.DEBUG_MODE_ENABLED)
                    Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(),e);
            }

            // A missing end date, or one that failed to parse, marks the entry as current: the box
            // is checked and the end button is hidden. For example, a stored entry with a null end
            // date opens with the current-school box ticked.
            if (education.getUserEducation().getEndDate() != null && date2 != null) {
                String text = getString(R.string.end_date) + "                     " + viewFormat.format(date2.getTime());
                showEndDate.setText(text);
            } else {
                isCurrentSchool.setChecked(true);
                isCurrentSchoolChecked = true;
                showEndDate.setVisibility(View.GONE);
                endDateIndicator.setVisibility(View.GONE);
            }

            if(education.getUserEducation().getStartDate() != null && date != null) {
                String text = getString(R.string.start_date) + "                   " + viewFormat.format(date.getTime());
                showStartDate.setText(text);
            }
            // Discipline and institution are optional on the stored entry, so each is shown only
            // when present.
            if (education.getUserEducation().getDisciplineLookup() != null)
                areaOfStudy.setText(education.getUserEducation().getDisciplineLookup().getName());
            if (education.getUserEducation().getInstitution() != null)
                studyPlace.setText(education.getUserEducation().getInstitution().getName());
        } else {
            String text = getString(R.string.end_date) + "                     " + "Month - Year";
            showEndDate.setText(text);
            String text2 = getString(R.string.start_date) + "                   " + "Month - Year";
            showStartDate.setText(text2);
            // In add mode the end button stays disabled until a start month is picked in the
            // picker listener.
            showEndDate.setEnabled(false);
            showEndDate.setTextColor(getResources().getColor(R.color.disabled));
        }

        isCurrentSchool.setOnClickListener(v -> {
            // Unchecking shows the end button again, with the missing-date marker when no end date
            // has been chosen yet.
            if (isCurrentSchoolChecked) {
                isCurrentSchoolChecked = false;
                showEndDate.setVisibility(View.VISIBLE);
                if(endDate.isEmpty() || endDate.contains("Month - Year")) {
                    endDateIndicator.setVisibility(View.VISIBLE);
                } else {
                    endDateIndicator.setVisibility(View.GONE);
                }
            } else {
                isCurrentSchoolChecked = true;
                showEndDate.setVisibility(View.GONE);
                endDateIndicator.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Opens the full-screen Places autocomplete, limited to geocode results and asking for id,
     * name and address. Taps within 1000 ms of the last accepted one are dropped, so a double tap
     * opens only one screen.
     */
    private void openLocationSearchBar() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        try{
            List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS);
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, placeFields)
                    .setTypeFilter(TypeFilter.GEOCODE)
                    .build(requireContext());
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try{
            if (Constants.DEBUG_MODE_ENABLED)
                Log.d(Constants.APPLICATION_LOG_TAG, "resultCode = " + resultCode);

            if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    // The address, not the name, is both shown and remembered, then
                    // GooglePlaceDetails is started with the place id and given this fragment.
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    studyPlace.setText(place.getAddress());
                    googlePlaceInstitutionName = place.getAddress();
                    GooglePlaceDetails googlePlaceDetails= new GooglePlaceDetails(getActivity(),this);
                    googlePlaceDetails.execute(place.getId());
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Autocomplete.getStatusFromIntent(data);
                }
            }

            if (requestCode == 1881 && getActivity() != null) {
                android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(this.refEditView.getWindowToken(), 0);
                }
            }
        }catch (Exception e) {
            if(Constants.DEBUG_MODE_ENABLED)
                Log.e(Constants.APPLICATION_LOG_TAG,e.getMessage(),e);
        }
    }

    @Override
    public void retryRequest() {
        if (isFromDelete) {
            showLoader();

            mCoreApisExecutor.deleteEducation(education.getUserEducation().getId(), new ApiCallback<String, ApiError>() {
                @Override
                public void onSuccess(String s) {
                    loader.dismiss();
                    setUpdated();
                }

                @Override
                public void onError(ApiError error) {
                    loader.dismiss();
                    handleApiErrors(error);
                }
            });

        } else {
            saveEducation();
        }
    }

    /**
     * Each call creates a new non-cancelable ProgressDialog and replaces the field, so each show
     * must be matched by one dismiss before the next show.
     */
    private void showLoader() {
        loader = new ProgressDialog(getActivity());
        loader.setMessage(getString(R.string.loading));
        loader.setCancelable(false);
        loader.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backToEdit:
                hideKB();
                dismiss();
                break;
            case R.id.removeEdu:
                if (isEdit) {
                    removeEducation();
                } else {
                    saveEducation();
                }
                break;
            case R.id.save:
                saveEducation();
                break;
            case R.id.showEndDate:
                getDate(showEndDate);
                break;
            case R.id.showStartDate:
                getDate(showStartDate);
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Sets up a MonthYearPickerDialog for the start or end button and applies the picked month in
     * its listener.
     */
    private void getDate(Button btn) {

        MonthYearPickerDialog pd = new MonthYearPickerDialog();
        if (btn.getId() == R.id.showEndDate) {
            // An end date needs a start date first; without one, only the start marker is shown
            // and no picker opens.
            if (startCal == null) {
                startDateIndicator.setVisibility(View.VISIBLE);
                return;
            }
            // Calendar months count from zero, while the picker uses one-based months (the
            // listener subtracts one), so +1 is the same month and +2 the month after. For
            // example, a start in March, Calendar month 2, opens the first end pick with month 4
            // and the start year as both years.
            if (endCal == null) {
                pd.setStartMonth(startCal.get(Calendar.MONTH) + 2);
                pd.setEndYear(startCal.get(Calendar.YEAR));
                pd.setStartYear(startCal.get(Calendar.YEAR));
            } else {
                pd.setStartMonth(endCal.get(Calendar.MONTH) + 1);
                pd.setEndYear(endCal.get(Calendar.YEAR));
                pd.setStartYear(startCal.get(Calendar.YEAR));
            }
        } else {
            // With no start chosen, the picker gets -1 for month and year; otherwise it starts
            // from the chosen start with end year 0.
            if (startCal == null) {
                pd.setStartMonth(-1);
                pd.setStartYear(-1);
            } else {
                pd.setStartMonth(startCal.get(Calendar.MONTH) + 1);
                pd.setStartYear(startCal.get(Calendar.YEAR));
                pd.setEndYear(0);
            }
        }

        pd.setListener((view, year, month, day) -> {
            // The previous end calendar is kept so that a rejected pick can be undone.
            Calendar prevEndCal = endCal;
            String text;
            if (btn.getId() == R.id.showEndDate) {
                text = getString(R.string.end_date) + "                     " + pd.getMonthName(month - 1) + " " + year;
                // The new calendar uses the formatter's zone, so format.format below prints day 1
                // of the picked month in that zone; " GMT" is appended to match the backend
                // strings.
                endCal = Calendar.getInstance(format.getTimeZone());
                endCal.set(year, month - 1, 1, 0, 0);

                // The end must be strictly after the start. Otherwise endCal is restored, endDate
                // and the label stay unchanged, and a toast explains the error.
                if (endCal.getTime().after(startCal.getTime())) {
                    endDateIndicator.setVisibility(View.GONE);
                    endDate = format.format(endCal.getTime()) + " GMT";
                    btn.setText(text);
                } else {
                    endCal = prevEndCal;
                    Toast.makeText(getActivity(), getString(R.string.error_end_date_selection), Toast.LENGTH_LONG).show();
                }

            } else if (btn.getId() == R.id.showStartDate) {
                text = getString(R.string.start_date) + "                   " + pd.getMonthName(month - 1) + " " + year;
                // Picking a start enables the end button and leaves any end date already chosen as
                // it is.
                startCal = Calendar.getInstance(format.getTimeZone());
                startCal.set(year, month - 1, 1, 0, 0);
                startDate = format.format(startCal.getTime()) + " GMT";
                startDateIndicator.setVisibility(View.GONE);
                showEndDate.setEnabled(true);
                showEndDate.setTextColor(getResources().getColor(R.color.signup_wlc_font));
                btn.setText(text);
            }
        });

        pd.setStyle(R.style.AppThemeSylelor, R.style.AppTheme);

        // The picker is shown through the activity's platform fragment manager, so it appears only
        // while an activity is attached.
        if (getActivity() != null)
            pd.show(getActivity().getFragmentManager(), MonthYearPickerDialog.class.toString());
    }

    /**
     * Asks for confirmation, naming the entry by the institution text in place of the [NAME]
     * token; only the OK button sends the delete.
     */
    private void removeEducation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.confirm_education_deletion_message).replace("[NAME]", studyPlace.getText().toString()))
                .setTitle(getString(R.string.delete))
                .setCancelable(true)
                .setNegativeButton(getString(R.string.cancel),
                        (dialog, id) -> dialog.dismiss())
                .setPositiveButton(getString(R.string.ok),
                        (dialog, id) -> {
                            showLoader();

                            mCoreApisExecutor.deleteEducation(education.getUserEducation().getId(), new ApiCallback<String, ApiError>() {
                                @Override
                                public void onSuccess(String s) {
                                    loader.dismiss();
                                    setUpdated();
                                }

                                @Override
                                public void onError(ApiError error) {
                                    loader.dismiss();
                                    handleApiErrors(error);
                                }
                            });
                            // isFromDelete is set once the request is sent, so a retry from the
                            // no-connection handler repeats the delete.
                            sendAnalytics("delete");
                            isFromDelete = true;
                        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Hides the keyboard for whatever view has focus in the dialog window. Both hide flags are
     * tried, and any exception is swallowed.
     */
    private void hideKB() {
        try {
            if (getActivity() != null) {
                android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                if (imm != null && getDialog() != null && getDialog().getWindow() != null && getDialog().getWindow().getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getDialog().getWindow().getCurrentFocus().getWindowToken(), android.view.inputmethod.InputMethodManager.HIDE_IMPLICIT_ONLY);
                    imm.hideSoftInputFromWindow(getDialog().getWindow().getCurrentFocus().getWindowToken(), android.view.inputmethod.InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception ex) {
            //ignore..
        }
    }

    /**
     * Validates the form, builds one FullEducation, and sends it with setEducationDetails when
     * adding or editEducationDetails when editing. Each failed check paints its field red or shows
     * its date marker and clears isInputValid. The checks continue after a failure, so all
     * problems show at once, and nothing is sent unless every check passed.
     */
    private void saveEducation() {

        boolean isInputValid = true;
        FullEducation userEducation = new FullEducation();

        if (!isEdit) {

            String placeName = studyPlace.getText().toString();

            // A valid institution is sent as the Places details only when the text still equals
            // the autocomplete address and details were received; typed or changed text is sent as
            // a plain name.
            if (EditTextFieldValidator.isValidName(placeName.trim())) {
                if(placeName.equals(googlePlaceInstitutionName) && googlePlace != null){
                    userEducation.setInstitutionName(null);
                    userEducation.setGooglePlace(googlePlace);
                } else {
                    userEducation.setInstitutionName(placeName);
                    userEducation.setGooglePlace(null);
                }
            } else {
                studyPlace.setBackgroundResource(R.drawable.rounded_bg_red);
                isInputValid = false;
            }

            // Rejects the placeholder id -1 and the platform's invalid-row id, which the spinner
            // reports when it has no selection.
            Long degreeId = degreeSpinner.getSelectedItemId();
            if (degreeId != -1 && degreeId != AdapterView.INVALID_ROW_ID) {
                userEducation.setDegreeId(degreeId);
            } else {
                degreeSpinner.setBackgroundResource(R.drawable.spinner_red);
                userEducation.setDegreeId(null);
                isInputValid = false;
            }

            if (EditTextFieldValidator.isValidName(areaOfStudy.getText().toString())) {
                userEducation.setDiscipline(areaOfStudy.getText().toString());
            } else {
                areaOfStudy.setBackgroundResource(R.drawable.rounded_bg_red);
                userEducation.setDiscipline(null);
                isInputValid = false;
            }

            // Missing dates fail validation only when dates are mandatory; otherwise they are
            // simply not sent.
            if (!startDate.isEmpty()) {
                userEducation.setStartDate(startDate);
            } else {
                if(isEducationDatesMandatory) {
                    startDateIndicator.setVisibility(View.VISIBLE);
                    isInputValid = false;
                }
            }

            // A current school sends present true and no end date. Otherwise present is null and
            // the end date falls under the same mandatory rule.
            if (!isCurrentSchoolChecked) {
                userEducation.setPresent(null);

                if(!endDate.isEmpty()) {
                    userEducation.setEndDate(endDate);
                } else {
                    if(isEducationDatesMandatory) {
                        endDateIndicator.setVisibility(View.VISIBLE);
                        isInputValid = false;
                    }
                }

            } else {
                userEducation.setPresent(true);
                userEducation.setEndDate(null);
            }
        } else {
            // Editing sends the stored id, and fields left as stored are sent as null.
            userEducation.setId(education.getUserEducation().getId());

            String placeName = studyPlace.getText().toString();

            if (EditTextFieldValidator.isValidName(placeName.trim())) {
                if(placeName.equals(googlePlaceInstitutionName) && googlePlace != null){
                    userEducation.setInstitutionName(null);
                    userEducation.setGooglePlace(googlePlace);
                } else {
                    userEducation.setInstitutionName(placeName);
                    userEducation.setGooglePlace(null);
                }
            } else if (education.getUserEducation().getInstitution() != null && placeName.equals(education.getUserEducation().getInstitution().getName())) {
                userEducation.setInstitutionName(null);
                userEducation.setGooglePlace(null);
            } else {
                studyPlace.setBackgroundResource(R.drawable.rounded_bg_red);
                isInputValid = false;
            }

            // When no real degree is selected, the degree is sent as null; the spinner is marked
            // invalid only when the selected id equals the stored degree id.
            Long degreeId = degreeSpinner.getSelectedItemId();
            if (degreeId != -1 && degreeId != AdapterView.INVALID_ROW_ID) {
                userEducation.setDegreeId(degreeId);
            } else {
                if (degreeId.longValue() != education.getUserEducation().getDegreeLookup().getId()) {
                    userEducation.setDegreeId(null);
                } else {
                    userEducation.setDegreeId(null);
                    degreeSpinner.setBackgroundResource(R.drawable.spinner_red);
                    isInputValid = false;
                }
            }

            if (EditTextFieldValidator.isValidName(areaOfStudy.getText().toString())) {
                // An unchanged discipline is sent as null; a new one, or any discipline for an
                // entry without a stored one, is sent as text.
                if (education.getUserEducation().getDisciplineLookup() == null || !areaOfStudy.getText().toString().equals(education.getUserEducation().getDisciplineLookup().getName())) {
                    userEducation.setDiscipline(areaOfStudy.getText().toString());
                } else {
                    userEducation.setDiscipline(null);
                }
            } else {
                areaOfStudy.setBackgroundResource(R.drawable.rounded_bg_red);
                userEducation.setDiscipline(null);
                isInputValid = false;
            }

            // An empty start date is sent as null without failing when a non-empty start is
            // stored. Only when the stored start is missing or empty does the mandatory rule
            // apply.
            if (!startDate.isEmpty()) {
                userEducation.setStartDate(startDate);
            } else if(education.getUserEducation().getStartDate() != null && !startDate.equals(education.getUserEducation().getStartDate())){
                userEducation.setStartDate(null);
            } else{
                if(isEducationDatesMandatory) {
                    startDateIndicator.setVisibility(View.VISIBLE);
                    isInputValid = false;
                }
            }

            if (!isCurrentSchoolChecked) {
                userEducation.setPresent(null);
                // An empty end date is sent as null unless the stored end date is also the empty
                // string, in which case the mandatory rule decides.
                if(!endDate.isEmpty()) {
                    userEducation.setEndDate(endDate);
                } else if(!endDate.equals(education.getUserEducation().getEndDate())){
                    userEducation.setEndDate(null);
                } else{
                    if(isEducationDatesMandatory) {
                        endDateIndicator.setVisibility(View.VISIBLE);
                        isInputValid = false;
                    }
                }
            } else {
                userEducation.setPresent(true);
                userEducation.setEndDate(null);
            }
        }


        // Both endpoints take a list, which here always holds the single entry.
        List<FullEducation> list = new ArrayList<>();
        list.add(userEducation);

        // Each callback dismisses the loader first. Success in either call leads to setUpdated,
        // and an error leads to handleApiErrors.
        if (isInputValid) {
            showLoader();
            if (isEdit) {

                mCoreApisExecutor.editEducationDetails(list, new ApiCallback<String, ApiError>() {
                    @Override
                    public void onSuccess(String s) {
                        loader.dismiss();
                        setUpdated();
                    }

                    @Override
                    public void onError(ApiError error) {
                        loader.dismiss();
                        handleApiErrors(error);
                    }
                });

            } else {
                mCoreApisExecutor.setEducationDetails(list, new ApiCallback<List<com.sylelor.candidate.di.net.core.model.FullEducation>, ApiError>() {
                    @Override
                    public void onSuccess(List<com.sylelor.candidate.di.net.core.model.FullEducation> fullEducations) {
                        loader.dismiss();
                        setUpdated();
                    }

                    @Override
                    public void onError(ApiError error) {
                        loader.dismiss();
                        handleApiErrors(error);
                    }
                });
            }
        }
    }

    /**
     * A 401 goes to the no-session handling. Code 4040 goes to
     * ErrorConnectionHandler.noInternetConnection with this fragment as the RetryConnection, whose
     * retryRequest repeats the last action. Other codes and a null error produce no reaction.
     */
    private void handleApiErrors(ApiError error) {
        if (error != null) {
            switch (error.getStatusCode()) {
                case 401:
                    ErrorConnectionHandler.noSessionFound(getActivity());
                    break;

                case 4040:
                    ErrorConnectionHandler.noInternetConnection(getActivity(), this);
            }
        }
    }

    /**
     * Reports add or edit analytics unless the change was a delete, then asks the parent fragment
     * to reload through retryRequest. The cast throws ClassCastException if the parent does not
     * implement RetryConnection. Finally it hides the keyboard and closes.
     */
    public void setUpdated() {
        if(!isFromDelete) {
            if (isEdit) {
                sendAnalytics("edit");
            } else {
                sendAnalytics("add");
            }
        }
        if (getParentFragment() != null)
            ((RetryConnection) getParentFragment()).retryRequest();
        hideKB();
        dismiss();
    }

    /**
     * Inserts a placeholder with id -1 at the front of the given list itself, so the caller's list
     * changes too, then sets the adapter. Nothing happens when the list is null or the dialog is
     * gone or not showing.
     */
    public void setDegrees(List<DegreeLookup> degrees) {
        if (getDialog() != null && getDialog().isShowing() && degrees != null) {
            DegreeLookup degree = new DegreeLookup();
            degree.setId((long) -1);
            degree.setDegree(getString(R.string.select_degree));
            int id = 0;
            degrees.add(id, degree);
            adapter= new DegreeLookupSpinnerAdapter(getActivity(),degrees);
            degreeSpinner.setAdapter(adapter);

            if (isEdit) {
                // The value from getItemById is used as the selection position, so the stored
                // degree is preselected when editing.
                degreeSpinner.setSelection(adapter.getItemById(education.getUserEducation().getDegreeLookup().getId()),true);
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (Constants.DEBUG_MODE_ENABLED)
            Log.e(Constants.APPLICATION_LOG_TAG, "onConnectionFailed: ConnectionResult.getErrorCode() = "
                    + connectionResult.getErrorCode());

        Toast.makeText(getActivity(), getString(R.string.check_your_connection), Toast.LENGTH_SHORT).show();
    }

    /**
     * Parses a JSON string into googlePlace, which saveEducation uses only while the field text
     * equals googlePlaceInstitutionName. Malformed text is logged in debug builds and leaves the
     * previous value in place.
     */
    public void setGooglePlaceDetails(String details){
        try{
            googlePlace = new Gson().fromJson(details, JsonObject.class);
        }catch (Exception e) {
            if(Constants.DEBUG_MODE_ENABLED)
                Log.e(Constants.APPLICATION_LOG_TAG,e.getMessage(),e);
        }
    }

    /**
     * Tracks the Edit_profile_content view with the given action and the section Education; this
     * class passes view, add, edit and delete.
     */
    private void sendAnalytics(String action) {
        Properties properties = new Properties();
        properties.put("action", action);
        properties.put("section", "Education");
        AnalyticsTracker.trackView("Edit_profile_content",properties);
    }
}
