/*
 * Lets the user add a new work experience or edit or delete an existing one, in a full-screen
 * dialog whose mode is set by whether an Experience arrives under "experience-to-edit". On
 * creation it loads category positions into the position spinner. The workplace comes from the
 * Places autocomplete screen or from typed text, and the dates come from a month-year picker; both
 * are kept in fields. Saving validates these fields, sends one FullExperience to the add or edit
 * API, and on success tells the parent fragment through RetryConnection.retryRequest and
 * dismisses. Deletion takes the same success path.
 */
package com.sylelor.candidate.profile.experience;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.sylelor.candidate.models.Category;
import com.sylelor.candidate.models.Experience;
import com.sylelor.candidate.models.FullExperience;
import com.sylelor.candidate.models.PositionType;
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
 * The parent fragment must implement RetryConnection, because setUpdated casts it to that type.
 * This dialog passes itself as the RetryConnection to the no-connection handler, so a retry
 * repeats the last delete or save.
 */
public class ExperienceEditFragmentDialog extends DialogFragment
        implements View.OnClickListener, RetryConnection, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code for the autocomplete activity; onActivityResult matches it to read the chosen
     * Place.
     */
    public static int AUTOCOMPLETE_REQUEST_CODE = 1;
    /**
     * Filled by ApplicationDependencyInjector in onCreate, so it is ready before onCreateView
     * first calls it.
     */
    @Inject
    CoreApisExecutor mCoreApisExecutor;
    /**
     * Place details parsed in setGooglePlaceDetails; saveExperience sends it instead of a brand
     * name only while the workplace text still equals googlePlaceBrandName.
     */
    JsonObject googlePlace;
    /**
     * Address of the last place picked in autocomplete; if the user edits the workplace text
     * afterwards, it no longer matches and the typed text is sent as a brand name.
     */
    String googlePlaceBrandName;
    CategoryPositionsSpinnerAdapter adapter;
    /**
     * Stays null in add mode; isEdit is true exactly when this is non-null after arguments or
     * saved state are read.
     */
    private Experience experience = null;
    /**
     * Replaced by each showLoader call, so each API callback dismisses whichever progress dialog
     * was shown last.
     */
    private ProgressDialog loader;
    private View refEditView;
    private boolean isEdit = false;
    private ImageView startDateIndicator;
    private ImageView endDateIndicator;
    private TextView workPlace;
    private Spinner positionsLookupSpinner;
    private ClearableEditText description;
    private Button showEndDate;
    private Button showStartDate;
    private GPSLocationTracker tracker;
    /**
     * Wire format of server dates, pinned to GMT in initView. Picked dates are formatted with it
     * and " GMT" is appended to the stored string.
     */
    SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.US);
    /**
     * Display format for the date buttons, for example "Mar, 2020", also pinned to GMT in
     * initView.
     */
    SimpleDateFormat viewFormat = new SimpleDateFormat("MMM, yyyy");
    /**
     * GMT calendars of the chosen start and end months, null until a date is loaded or picked;
     * getDate reads them to bound the picker and to check that the end comes after the start.
     */
    Calendar startCal, endCal;
    /**
     * Elapsed-realtime stamp of the last autocomplete launch, used to ignore taps within 1000 ms
     * of it.
     */
    private long mLastClickTime = 0;
    /**
     * Mirrors the "current work" checkbox; when true, the end date is hidden and saving sends
     * present=true with no end date.
     */
    boolean isCurrentWorkChecked = false;
    /**
     * Set once a deletion is confirmed; retryRequest then repeats the delete instead of the save,
     * and setUpdated skips the add or edit analytics event.
     */
    private boolean isFromDelete = false;

    /**
     * Stores the place details as a JsonObject; if parsing throws, the error is logged only in
     * debug mode and googlePlace keeps its previous value.
     */
    public void setGooglePlaceDetails(String resultObject) {
        try {
            googlePlace = new Gson().fromJson(resultObject, JsonObject.class);
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        }
    }

    @Override
    public void retryRequest() {
        // Repeats the same delete request as removeExperience, without sending the analytics event
        // again.
        if (isFromDelete) {
            showLoader();
            mCoreApisExecutor.deleteExperience(experience.getWork().getId(), new ApiCallback<String, ApiError>() {
                @Override
                public void onSuccess(String response) {
                    loader.dismiss();
                    setUpdated();
                }

                @Override
                public void onError(ApiError error) {
                    loader.dismiss();
                    if (error != null) {
                        // Status 4040 is handled as a lost connection, which offers a retry back
                        // into this method; 401 is handled as a missing session. Other codes are
                        // ignored.
                        if (error.getStatusCode() == 4040) {
                            ErrorConnectionHandler.noInternetConnection(getActivity(), ExperienceEditFragmentDialog.this);
                        } else if (error.getStatusCode() == 401) {
                            ErrorConnectionHandler.noSessionFound(getActivity());
                        }
                    }
                }
            });
        } else {
            saveExperience();
        }
    }

    /**
     * A new non-cancelable progress dialog is created every time, blocking the form until a
     * callback dismisses it.
     */
    private void showLoader() {
        loader = new ProgressDialog(getActivity());
        loader.setMessage(getString(R.string.loading));
        loader.setCancelable(false);
        loader.show();
    }

    /**
     * Date strings in wire format plus " GMT"; empty means none known. Edit mode preloads them
     * from the experience, and the picker listener overwrites them.
     */
    String startDate = "";
    String endDate = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is made wrap-content here, and onStart later expands it to match the parent.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        if (getArguments() != null)
            experience = (Experience) getArguments().getSerializable("experience-to-edit");
        // Edit mode is decided before initView, which picks labels, icons and prefilled values by
        // this flag.
        isEdit = experience != null;
        sendAnalytics("view");
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window pass to the windows behind
        // it.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        refEditView = inflater.inflate(R.layout.dialog_fragment_edit_experience, container, false);
          // The tracker has to exist before initView, which reads its location when it is
          // non-null.
          if (getActivity() != null) {
              tracker = new GPSLocationTracker(getActivity());
          }
        initView(refEditView);
        // The loader covers the form until positions arrive; on error the spinner stays without an
        // adapter, and saving then finds no valid position.
        showLoader();
        mCoreApisExecutor.getCategoryPositions(new ApiCallback<List<Category>, ApiError>() {
            @Override
            public void onSuccess(List<Category> categories) {
                loader.dismiss();
                setCategoryPositions(categories);
            }

            @Override
            public void onError(ApiError error) {
                loader.dismiss();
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
        // Injection has to run here, before onCreateView uses mCoreApisExecutor.
        ApplicationDependencyInjector.inject(getActivity(), this);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SylelorActionBarTheme);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the experience survives recreation; picked dates and typed text are not stored
        // here.
        outState.putSerializable("experience-to-edit", experience);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            experience = (Experience) savedInstanceState.getSerializable("experience-to-edit");
            isEdit = experience != null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Window size and status bar colour are set in onStart, once the dialog window exists.
            // Any failure is only logged in debug mode, leaving the wrap-content layout.
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
                window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
            }
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Wires all listeners, prefills the fields in edit mode or shows placeholders in add mode, and
     * sets up the checkbox that toggles the end-date controls.
     */
    private void initView(View refEditView) {
        refEditView.findViewById(R.id.backToEdit).setOnClickListener(this);
        positionsLookupSpinner = refEditView.findViewById(R.id.positionsLookupSpinner);
        positionsLookupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder entry built in setCategoryPositions has id -1; choosing any
                // other entry clears the red highlight that saveExperience sets.
                if (id != -1) {
                    positionsLookupSpinner.setBackgroundResource(R.drawable.spinner_white);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ImageButton removeExpButton = refEditView.findViewById(R.id.removeExp);
        removeExpButton.setOnClickListener(this);
        refEditView.findViewById(R.id.save).setOnClickListener(this);
        // In add mode the remove button becomes a done button, and onClick routes it to
        // saveExperience instead of removeExperience.
        if (!isEdit) {
            removeExpButton.setImageResource(R.drawable.ic_done_white);
        }
        showEndDate = refEditView.findViewById(R.id.showEndDate);
        showEndDate.setOnClickListener(this);
        showStartDate = refEditView.findViewById(R.id.showStartDate);
        showStartDate.setOnClickListener((this));
        startDateIndicator = refEditView.findViewById(R.id.startDateIndicator);
        endDateIndicator = refEditView.findViewById(R.id.endDateIndicator);
        CheckBox isCurrentWorkBox = refEditView.findViewById(R.id.isCurrentWork);
        workPlace = refEditView.findViewById(R.id.workPlace);
        workPlace.setOnClickListener(view -> openLocationSearchBar());

        if (tracker != null) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.d(Constants.APPLICATION_LOG_TAG, "======= user location (" + tracker.getLatitude() + "," + tracker.getLongitude() + ")");
            }
            // Built from one point, the bounds have equal northeast and southwest corners, as the
            // debug log shows.
            LatLngBounds mBounds = LatLngBounds.builder()
                    .include(new LatLng(tracker.getLatitude(), tracker.getLongitude()))
                    .build();
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.d(Constants.APPLICATION_LOG_TAG, "======= first bound (" + mBounds.northeast.latitude + "," + mBounds.northeast.longitude + ")");
                Log.d(Constants.APPLICATION_LOG_TAG, "======= second bound (" + mBounds.southwest.latitude + "," + mBounds.southwest.longitude + ")");
            }
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including setText from edit prefill and from autocomplete,
                // so the border shows blue for a valid name and red otherwise.
                String name = workPlace.getText().toString().trim();
                boolean isValid = EditTextFieldValidator.isValidName(name);
                if (isValid) {
                    workPlace.setBackgroundResource(R.drawable.rounded_bg_blue);
                } else {
                    workPlace.setBackgroundResource(R.drawable.rounded_bg_red);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        workPlace.addTextChangedListener(watcher);
        description = refEditView.findViewById(R.id.description);
        // Both formatters use GMT to match the GMT calendars. Otherwise "1 Mar 2020 00:00 GMT"
        // shown in a zone behind GMT would display as Feb.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        viewFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        if (isEdit) {
            Date start = null, end = null;
            try {
                // If parsing throws, start and startCal stay null and startDate stays empty;
                // getDate then refuses to open in edit mode.
                start = format.parse(experience.getWork().getStartDate());
                startDate = experience.getWork().getStartDate();
                startCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                startCal.setTime(start);

                // The end date is parsed only when the stored experience has one; no end date
                // leaves end null.
                if (experience.getWork().getEndDate() != null && !experience.getWork().getStartDate().isEmpty()) {
                    end = format.parse(experience.getWork().getEndDate());
                    endDate = experience.getWork().getEndDate();
                    endCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                    endCal.setTime(end);
                }
            } catch (ParseException e) {
                if (Constants.DEBUG_MODE_ENABLED) {
                    Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
                }
            }
            // A missing or unparsable end date is shown as current work: the box is checked and
            // the end button and indicator are hidden.
            if (experience.getWork().getEndDate() != null && end != null) {
                // This local shadows the endDate field, so only the button text changes here; the
                // spaces pad between label and value.
                String endDate = getString(R.string.end_date);
                endDate += "                     " + viewFormat.format(end.getTime());
                showEndDate.setText(endDate);
            } else {
                isCurrentWorkBox.setChecked(true);
                isCurrentWorkChecked = true;
                showEndDate.setVisibility(View.GONE);
                endDateIndicator.setVisibility(View.GONE);
            }
            if (experience.getWork().getStartDate() != null && start != null) {
                String startDate = getString(R.string.start_date);
                startDate += "                   " + viewFormat.format(start.getTime());
                showStartDate.setText(startDate);
            }
            description.setText(experience.getWork().getDescription());
            workPlace.setText(experience.getWork().getBrand().getName());
        } else {
            // Add mode shows "Month - Year" placeholders and disables the end button until a start
            // month is picked in getDate.
            String endDate = getString(R.string.end_date);
            endDate += "                     " + "Month - Year";
            showEndDate.setText(endDate);
            String startDate = getString(R.string.start_date);
            startDate += "                   " + "Month - Year";
            showStartDate.setText(startDate);
            showEndDate.setEnabled(false);
            showEndDate.setTextColor(getResources().getColor(R.color.disabled));
        }
        // On uncheck, the end indicator reappears only if no end date has been picked; on check,
        // the end controls are hidden and the stored endDate stays as it was.
        isCurrentWorkBox.setOnClickListener(view -> {
            if (isCurrentWorkChecked) {
                isCurrentWorkChecked = false;
                if (!endDate.isEmpty() && !endDate.contains("Month - Year")) {
                    endDateIndicator.setVisibility(View.GONE);
                } else {
                    endDateIndicator.setVisibility(View.VISIBLE);
                }
                showEndDate.setVisibility(View.VISIBLE);
            } else {
                isCurrentWorkChecked = true;
                showEndDate.setVisibility(View.GONE);
                endDateIndicator.setVisibility(View.GONE);
            }
        });
    }

    private void openLocationSearchBar() {
        try {
            // Prevent opening the Autocomplete View multiple times on double click.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            // Place fields to return after the user makes a selection.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS);

            // Start the autocomplete UI flow.
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                    .setTypeFilter(TypeFilter.GEOCODE)
                    .build(requireContext());
            // The result comes back to onActivityResult with AUTOCOMPLETE_REQUEST_CODE; any launch
            // failure is only printed.
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.d(Constants.APPLICATION_LOG_TAG, "resultCode = " + resultCode);
            }
            // For request code 1881, the soft keyboard is hidden using the dialog view's window
            // token.
            if (requestCode == 1881 && getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(refEditView.getWindowToken(), 0);
                }
            }

            if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(intent);
                    // The address, not the place name, fills the workplace and becomes
                    // googlePlaceBrandName, so saveExperience can tell whether the text still
                    // names this place.
                    workPlace.setText(place.getAddress());
                    googlePlaceBrandName = place.getAddress();
                    // Details are fetched by place id with this fragment passed in;
                    // setGooglePlaceDetails is where this class stores such details.
                    GooglePlaceDetails googlePlaceDetails = new GooglePlaceDetails(getActivity(), this);
                    googlePlaceDetails.execute(place.getId());
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Autocomplete.getStatusFromIntent(intent);
                }
            }
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Back dismisses, the remove button deletes in edit mode or saves in add mode, save always
        // saves, and the two date buttons open the month picker for their own date.
        switch (view.getId()) {
            case R.id.backToEdit:
                hideKB();
                dismiss();
                break;
            case R.id.removeExp:
                if (isEdit) {
                    removeExperience();
                } else {
                    saveExperience();
                }
                break;
            case R.id.save:
                saveExperience();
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
     * Configures a MonthYearPickerDialog from the current start and end calendars; its listener
     * updates the calendars, the stored strings and the button text.
     */
    private void getDate(Button view) {
        // In edit mode a start date that failed to parse leaves startCal null, and no picker is
        // opened, which keeps the end branch below from reading it.
        if (isEdit && startCal == null) {
            return;
        }
        MonthYearPickerDialog monthDialog = new MonthYearPickerDialog();
        if (view.getId() == R.id.showEndDate) {
            if (endCal == null) {
                // Calendar.MONTH is 0-based: +1 gives the 1-based month and +2 the month after the
                // start. A March start (MONTH 2) passes 4, with both year bounds set to the start
                // year.
                monthDialog.setStartMonth(startCal.get(Calendar.MONTH) + 2);
                monthDialog.setEndYear(startCal.get(Calendar.YEAR));
                monthDialog.setStartYear(startCal.get(Calendar.YEAR));
            } else {
                monthDialog.setStartMonth(endCal.get(Calendar.MONTH) + 1);
                monthDialog.setEndYear(endCal.get(Calendar.YEAR));
                monthDialog.setStartYear(startCal.get(Calendar.YEAR));
            }
        } else {
            if (startCal == null) {
                // With no start yet, -1 is passed for month and year.
                monthDialog.setStartMonth(-1);
                monthDialog.setStartYear(-1);
            } else {
                monthDialog.setStartMonth(startCal.get(Calendar.MONTH) + 1);
                monthDialog.setStartYear(startCal.get(Calendar.YEAR));
                monthDialog.setEndYear(0);
            }
        }
        // selectedMonth is handled as 1-based: month - 1 goes to Calendar.set and to getMonthName.
        monthDialog.setListener((view1, selectedYear, selectedMonth, day) -> {
            int month = selectedMonth;
            int year = selectedYear;
            // Keeps the previous end calendar so a rejected pick can restore it.
            Calendar tempEnd = endCal;
            if (view.getId() == R.id.showEndDate) {
                String text = getString(R.string.end_date);
                text += "                     " + monthDialog.getMonthName(month - 1) + " " + year;
                endCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                // Day 1 of the month with hour and minute set to 0; the stored string comes from
                // this calendar.
                endCal.set(year, month - 1, 1, 0, 0);
                // The end must come after the start. On rejection a toast is shown, endCal is
                // restored, and the text and endDate stay unchanged.
                if (endCal.getTime().after(startCal.getTime())) {
                    endDateIndicator.setVisibility(View.GONE);
                    endDate = format.format(endCal.getTime()) + " GMT";
                    view.setText(text);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.error_end_date_selection), Toast.LENGTH_LONG).show();
                    endCal = tempEnd;
                }
            } else if (view.getId() == R.id.showStartDate) {
                String text = getString(R.string.start_date);
                text += "                   " + monthDialog.getMonthName(month - 1) + " " + year;
                startCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                startCal.set(year, month - 1, 1, 0, 0);
                // A new start is not checked against an end already picked.
                startDate = format.format(startCal.getTime()) + " GMT";
                startDateIndicator.setVisibility(View.GONE);
                // Picking a start enables the end button that add mode disabled in initView.
                showEndDate.setEnabled(true);
                showEndDate.setTextColor(getResources().getColor(R.color.signup_wlc_font));
                view.setText(text);
            }
        });
        monthDialog.setStyle(R.style.AppThemeSylelor, R.style.AppTheme);
        if (getActivity() != null) {
            // The picker is shown through the activity's own fragment manager, not this fragment's
            // child manager.
            monthDialog.show(getActivity().getFragmentManager(), MonthYearPickerDialog.class.toString());
        }
    }

    /**
     * Asks for confirmation, with [NAME] in the message replaced by the workplace text, and
     * deletes only on OK.
     */
    private void removeExperience() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.confirm_experience_deletion_message).replace("[NAME]", workPlace.getText().toString()))
                .setTitle(getString(R.string.delete))
                .setCancelable(true)
                .setNegativeButton(getString(R.string.cancel),
                        (dialog, id) -> dialog.dismiss())
                .setPositiveButton(getString(R.string.ok),
                        (dialog, id) -> {
                            showLoader();
                            mCoreApisExecutor.deleteExperience(experience.getWork().getId(), new ApiCallback<String, ApiError>() {
                                @Override
                                public void onSuccess(String response) {
                                    loader.dismiss();
                                    setUpdated();
                                }

                                @Override
                                public void onError(ApiError error) {
                                    loader.dismiss();
                                    if (error != null) {
                                        if (error.getStatusCode() == 4040) {
                                            ErrorConnectionHandler.noInternetConnection(getActivity(), ExperienceEditFragmentDialog.this);
                                        } else if (error.getStatusCode() == 401) {
                                            ErrorConnectionHandler.noSessionFound(getActivity());
                                        }
                                    }
                                }
                            });
                            // The analytics event is sent as soon as the request starts, whatever
                            // its outcome.
                            sendAnalytics("delete");

                            // Set after the request has started; it routes a later retry to the
                            // delete and keeps setUpdated from sending an add or edit event.
                            isFromDelete = true;
                        });
        AlertDialog editResponse = builder.create();
        editResponse.show();
    }

    /**
     * Hides the keyboard twice, with HIDE_IMPLICIT_ONLY then HIDE_NOT_ALWAYS, only when the dialog
     * window has a focused view, and then dismisses. Exceptions are swallowed without logging.
     */
    private void hideKB() {
        try {
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && getDialog() != null && getDialog().getWindow() != null && getDialog().getWindow().getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getDialog().getWindow().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                    imm.hideSoftInputFromWindow(getDialog().getWindow().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * Builds one FullExperience from the form and sends it only when readyToSave ends true. In
     * edit mode, null fields mark values left as they were. Invalid fields get red highlights or
     * visible indicators instead of a request.
     */
    private void saveExperience() {
        boolean readyToSave = false;
        boolean fieldsValid = true;
        FullExperience fullExperience = new FullExperience();
        if (isEdit) {

            // Edit mode targets the stored work id.
            fullExperience.setId(experience.getWork().getId());
            String name = workPlace.getText().toString();
            boolean isValid = EditTextFieldValidator.isValidName(name.trim());
            if (isValid) {
                // The place details are sent only when the text equals the picked address;
                // otherwise the typed text is sent as a brand name.
                if (name.equals(googlePlaceBrandName) && googlePlace != null) {
                    fullExperience.setBrandName(null);
                    fullExperience.setGooglePlace(googlePlace);
                } else {
                    fullExperience.setBrandName(name);
                    fullExperience.setGooglePlace(null);
                }
            } else if (name.equals(experience.getWork().getBrand().getName())) {
                fullExperience.setBrandName(null);
                fullExperience.setGooglePlace(null);
            } else {
                workPlace.setBackgroundResource(R.drawable.rounded_bg_red);
                fieldsValid = false;
            }
            // The -1 placeholder fails unless it equals the stored position id. The custom entry
            // sends no position id.
            long cId = positionsLookupSpinner.getSelectedItemId();
            // -101010 is the id of the custom position entry
            if (cId != -1 && cId != -101010L) {
                fullExperience.setPositionId(cId);
            } else if (cId == -101010L) {
                fullExperience.setPositionId(null);
            } else if (experience.getWork().getPosition() != null && cId == experience.getWork().getPosition().getId()) {
                fullExperience.setPositionId(null);
            } else {
                fieldsValid = false;
                fullExperience.setPositionId(null);
                positionsLookupSpinner.setBackgroundResource(R.drawable.spinner_red);
            }
            // The description is sent only when it differs from the stored one.
            if (!description.getText().toString().equals(experience.getWork().getDescription())) {
                fullExperience.setDescription(description.getText().toString());
            } else {
                fullExperience.setDescription(null);
            }
            // startDate is preloaded in edit mode, so a successfully parsed start is always sent,
            // even if unchanged.
            if (!startDate.isEmpty()) {
                fullExperience.setStartDate(startDate);
            } else if (!startDate.equals(experience.getWork().getStartDate())) {
                fullExperience.setStartDate(null);
            } else {
                fieldsValid = false;
                startDateIndicator.setVisibility(View.VISIBLE);
            }
            // readyToSave is set only inside these branches. An empty endDate that differs from
            // the stored end shows the indicator and leaves readyToSave false.
            if (!isCurrentWorkChecked) {
                fullExperience.setPresent(null);
                if (!endDate.isEmpty()) {
                    fullExperience.setEndDate(endDate);
                    readyToSave = fieldsValid;
                } else if (!endDate.equals(experience.getWork().getEndDate())) {
                    endDateIndicator.setVisibility(View.VISIBLE);
                } else {
                    readyToSave = fieldsValid;
                    fullExperience.setEndDate(null);
                }
            } else {
                readyToSave = fieldsValid;
                fullExperience.setPresent(true);
                fullExperience.setEndDate(null);
            }
        } else {
            // Add mode requires every field: a valid name, a non-placeholder position, a start
            // date, and either an end date or the current-work box.
            String name = workPlace.getText().toString();
            boolean isValid = EditTextFieldValidator.isValidName(name.trim());
            if (isValid) {
                if (name.equals(googlePlaceBrandName) && googlePlace != null) {
                    fullExperience.setBrandName(null);
                    fullExperience.setGooglePlace(googlePlace);
                } else {
                    fullExperience.setBrandName(name);
                    fullExperience.setGooglePlace(null);
                }
            } else {
                workPlace.setBackgroundResource(R.drawable.rounded_bg_red);
                fieldsValid = false;
            }
            long cId = positionsLookupSpinner.getSelectedItemId();
            if (cId != -1) {
                fullExperience.setPositionId(cId);
            } else {
                positionsLookupSpinner.setBackgroundResource(R.drawable.spinner_red);
                fullExperience.setPositionId(null);
                fieldsValid = false;
            }
            fullExperience.setDescription(description.getText().toString());
            if (!startDate.isEmpty()) {
                fullExperience.setStartDate(startDate);
            } else {
                fieldsValid = false;
                startDateIndicator.setVisibility(View.VISIBLE);
            }
            if (!isCurrentWorkChecked) {
                fullExperience.setPresent(null);
                if (!endDate.isEmpty()) {
                    fullExperience.setEndDate(endDate);
                    readyToSave = fieldsValid;
                } else {
                    endDateIndicator.setVisibility(View.VISIBLE);
                }
            } else {
                readyToSave = fieldsValid;
                fullExperience.setPresent(true);
                fullExperience.setEndDate(null);
            }
        }
        // The add and edit APIs take a list, so the single entry is wrapped in one.
        List<FullExperience> list = new ArrayList<>();
        list.add(fullExperience);
        if (readyToSave) {
            showLoader();
            if (isEdit) {
                mCoreApisExecutor.editUserExperienceDetails(list, new ApiCallback<String, ApiError>() {
                    @Override
                    public void onSuccess(String result) {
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
                // The add response type is a different FullExperience class from the one sent; the
                // result is not read.
                mCoreApisExecutor.setUserExperienceDetails(list, new ApiCallback<List<com.sylelor.candidate.di.net.core.model.FullExperience>, ApiError>() {
                    @Override
                    public void onSuccess(List<com.sylelor.candidate.di.net.core.model.FullExperience> result) {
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
     * Same mapping as the delete callbacks: 4040 offers a retry into retryRequest, 401 handles the
     * lost session, and other codes and null are ignored.
     */
    private void handleApiErrors(ApiError error) {
        if (error != null) {
            switch(error.getStatusCode()) {
                case 4040:
                    ErrorConnectionHandler.noInternetConnection(getActivity(), ExperienceEditFragmentDialog.this);
                    break;
                case 401:
                    ErrorConnectionHandler.noSessionFound(getActivity());
                    break;
            }
        }
    }

    /**
     * Shared success path for add, edit and delete: record analytics unless deleting, have the
     * parent reload through retryRequest, then hide the keyboard and dismiss.
     */
    public void setUpdated() {
        if (!isFromDelete) {
            if (isEdit) {
                sendAnalytics("edit");
            } else {
                sendAnalytics("add");
            }
        }
        // The cast requires the parent to implement RetryConnection; with no parent fragment the
        // dialog just closes.
        if (getParentFragment() != null) {
            ((RetryConnection) getParentFragment()).retryRequest();
        }
        hideKB();
    }

    /**
     * Ignores results that arrive after the dialog closed or are null. It fills the spinner with a
     * placeholder (id -1), an optional custom position (id -101010), then the positions of every
     * category in order.
     */
    public void setCategoryPositions(List<Category> categories) {
        if (getDialog() == null || !getDialog().isShowing() || categories == null) {
            return;
        }
        PositionType position = new PositionType();
        position.setId(-1L);
        position.setName(getString(R.string.select_position_message));
        ArrayList<PositionType> list = new ArrayList<>();
        list.add(position);
        // The custom entry is added only when the stored work has no listed position but does have
        // a custom one; its id marks it in saveExperience.
        if (isEdit && experience.getWork().getPosition() == null && experience.getWork().getCustomPosition() != null) {
            PositionType customPosition = new PositionType();
            customPosition.setId(-101010L);
            customPosition.setName(experience.getWork().getCustomPosition());
            list.add(customPosition);
        }
        for (Category category : categories) {
            List<PositionType> typeList = category.getPositionType().getPosition();
            list.addAll(typeList);
        }
        adapter = new CategoryPositionsSpinnerAdapter(getActivity(), list);
        positionsLookupSpinner.setAdapter(adapter);
        // Preselects the stored position, then the custom entry, else the placeholder, using the
        // index that adapter.getItemById returns for that id.
        if (isEdit && experience.getWork() != null && experience.getWork().getPosition() != null) {
            positionsLookupSpinner.setSelection(adapter.getItemById(experience.getWork().getPosition().getId()), true);
        } else if (isEdit && experience.getWork() != null && experience.getWork().getCustomPosition() != null) {
            positionsLookupSpinner.setSelection(adapter.getItemById(-101010L), true);
        } else {
            positionsLookupSpinner.setSelection(adapter.getItemById(-1L), true);
        }
    }

    /**
     * Connection failures only show a toast, plus a debug log with the error code.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (Constants.DEBUG_MODE_ENABLED) {
            Log.e(Constants.APPLICATION_LOG_TAG, "onConnectionFailed:" + " ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
        }
        Toast.makeText(getActivity(), getString(R.string.check_your_connection), Toast.LENGTH_SHORT).show();
    }

    /**
     * Every event is logged as the "Edit_profile_content" view with section "Experience"; the
     * action is view, add, edit or delete.
     */
    private void sendAnalytics(String action) {
        Properties props = new Properties();
        props.put("action", action);
        props.put("section", "Experience");
        AnalyticsTracker.trackView("Edit_profile_content", props);
    }
}
