/*
 * Collects a candidate's phone number and a verified location as one job application step, showing
 * only the sections the option flags enable. Text changes in either field run handleNextButton,
 * which enables the pager's Next button through the action callback once the visible fields are
 * filled. Tapping the location area opens the Places autocomplete screen. Its result fills the
 * address text and starts a place-details lookup, and setGooglePlaceDetails turns the returned
 * JSON into userLocationToSend. apply then updates the phone number first and sends the location
 * only after that succeeds, or sends either one alone, reporting the outcome to the given
 * callback.
 */
package com.sylelor.candidate.jobs.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserLocation;
import com.sylelor.candidate.models.UserLocationDetails;
import com.sylelor.candidate.settings.GooglePlaceDetails;
import com.sylelor.candidate.utils.EditTextFieldValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Contact info
 */

public class ApplicationContactInformation extends Fragment implements GoogleApiClient.OnConnectionFailedListener, RetryConnection, JobApplicationStep {
    public static final String TAG = ApplicationContactInformation.class.getName() + "_TAG";
    public static final String EXTRA_FORMATTED_ADDRESS = "_FORMATTED_ADDRESS_EXTRA";
    @Inject
    CoreApisExecutor mCoreApisExecutor;
    private int pagePosition;
    private boolean phoneExistInOptions;
    private boolean verifiedLocationExistInOptions;
    private View view;
    private EditText phoneNumber;
    private TextView userLocation;
    RelativeLayout locationSearchLayout;
    private ActionCallback mActionCallback;
    /**
     * Request code matched in onActivityResult to recognise the result of the autocomplete screen.
     */
    public static int AUTOCOMPLETE_REQUEST_CODE = 1;
    /**
     * Time of the last accepted tap on the location area, in elapsedRealtime milliseconds, used to
     * ignore repeat taps.
     */
    private long mLastClickTime = 0;
    private String mFormattedAddress;
    /**
     * Existing locations read by setGooglePlaceDetails; when present, each is added to the request
     * as a non-primary entry.
     */
    UserLocation location;
    /**
     * Stays null until a place-details result is parsed; apply sends a location only when this is
     * non-null.
     */
    UserLocation userLocationToSend = null;

    public static ApplicationContactInformation newInstance(final int pagePosition,
                                                            final String formattedAddress,
                                                            final boolean phoneIsSet,
                                                            final boolean verifiedLocationIsSet) {
        ApplicationContactInformation f = new ApplicationContactInformation();
        Bundle args = new Bundle();
        args.putInt("position_name", pagePosition);
        // The flags are stored as boxed booleans and read back with getBoolean, which yields false
        // if a key is missing.
        args.putSerializable("PHONE_EXIST_IN_OPTION", phoneIsSet);
        args.putSerializable("VERIFIED_LOCATION_EXIST_IN_OPTION", verifiedLocationIsSet);

        // The address is stored only when given, so a null address leaves the key absent and
        // initVariables reads null.
        if (formattedAddress != null) {
            args.putString(EXTRA_FORMATTED_ADDRESS, formattedAddress);
        }
        f.setArguments(args);

        return f;
    }

    @Override
    public void updateJobApplication(final int pagerPosition) {
        handleNextButton();
    }

    @Override
    public void setActionCallback(final ActionCallback actionCallback) {
        this.mActionCallback = actionCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationDependencyInjector.inject(getContext(), this);
        // Saved state is preferred over arguments here; both bundles use the same keys, so
        // initVariables can read either one.
        if (savedInstanceState != null) {
            initVariables(savedInstanceState);
        } else if (getArguments() != null) {
            initVariables(getArguments());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position_name", pagePosition);
        outState.putSerializable("PHONE_EXIST_IN_OPTION", phoneExistInOptions);
        outState.putSerializable("VERIFIED_LOCATION_EXIST_IN_OPTION", verifiedLocationExistInOptions);
        // Saves the address that was passed in; picking a place updates only the text view, not
        // mFormattedAddress.
        outState.putString(EXTRA_FORMATTED_ADDRESS, mFormattedAddress);
    }
    private void initVariables(final Bundle savedInstanceState) {
        pagePosition = savedInstanceState.getInt("position_name");
        phoneExistInOptions = savedInstanceState.getBoolean("PHONE_EXIST_IN_OPTION");
        verifiedLocationExistInOptions = savedInstanceState.getBoolean("VERIFIED_LOCATION_EXIST_IN_OPTION");
        mFormattedAddress = savedInstanceState.getString(EXTRA_FORMATTED_ADDRESS);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_contact_inforamtion, container, false);
        initView(view);
        return view;
    }

    private void initView(final View rootView) {
        final LinearLayout phoneLayout = (LinearLayout) rootView.findViewById(R.id.phoneNumberLayout);
        final LinearLayout locationLayout = (LinearLayout) rootView.findViewById(R.id.verifiedLocationLayout);
        userLocation = rootView.findViewById(R.id.userLocation);
        phoneNumber = rootView.findViewById(R.id.phoneNumber);
        locationSearchLayout = rootView.findViewById(R.id.locationSearchLayout);

        // A hidden section's field is read by handleNextButton and apply only when its flag is
        // set.
        if (phoneExistInOptions) {
            phoneLayout.setVisibility(View.VISIBLE);
        } else {
            phoneLayout.setVisibility(View.GONE);
        }

        if (verifiedLocationExistInOptions) {
            locationLayout.setVisibility(View.VISIBLE);
        } else {

            locationLayout.setVisibility(View.GONE);
        }

        // The text is set before the watcher is attached, so this initial address does not call
        // handleNextButton.
        userLocation.setText(mFormattedAddress);
        locationSearchLayout.setOnClickListener((event) -> {
            openLocationSearchBar();
            userLocation.requestFocus();
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handleNextButton();
            }
        };

        // One watcher serves both fields, so any edit re-evaluates the whole Next rule.
        userLocation.addTextChangedListener(watcher);
        phoneNumber.addTextChangedListener(watcher);
    }

    /**
     * Chooses the rule from which sections are visible. When both are visible, Next needs a
     * non-empty location and a valid phone; otherwise the single visible field decides. Example:
     * both visible, location filled, but the phone fails isValidPhoneNumber, so the result is
     * false. With neither flag set nothing is called, and Next keeps its previous state.
     */
    private void handleNextButton() {

        if (verifiedLocationExistInOptions && phoneExistInOptions) {
            if (!userLocation.getText().toString().isEmpty() && EditTextFieldValidator.isValidPhoneNumber(phoneNumber.getText().toString())) {
                setNextEnable(true);
            } else {
                setNextEnable(false);
            }
        }

        else if (phoneExistInOptions) {
            if (EditTextFieldValidator.isValidPhoneNumber(phoneNumber.getText().toString())) {
                setNextEnable(true);
            } else {
                setNextEnable(false);
            }
        }

        else if (verifiedLocationExistInOptions) {
            if (!userLocation.getText().toString().isEmpty()) {
                setNextEnable(true);
            } else {
                setNextEnable(false);
            }
        }
    }

    /**
     * Needs setActionCallback to have run before any text change or updateJobApplication call.
     */
    private void setNextEnable(final boolean enable) {
        mActionCallback.setNextEnable(pagePosition, enable);
    }

    private void openLocationSearchBar() {
        // Ignores taps within one second of the previous accepted one: a tap 400 ms after the last
        // is dropped, while one at 1200 ms opens the search.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        try {
            // Requests the place id, name and address, restricted to geocode results; the id is
            // what the details lookup needs later.
            List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS);
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, placeFields)
                    .setTypeFilter(TypeFilter.GEOCODE)
                    .build(requireContext());

            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
        } catch (Exception ex) {
            // Any failure while building or starting the intent is printed and otherwise ignored,
            // leaving the screen unchanged.
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.d(Constants.APPLICATION_LOG_TAG, "resultCode = " + resultCode);
            }
            if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
                // A cancelled search matches neither branch and changes nothing.
                if (resultCode == Activity.RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(intent);
                    // Setting the text fires the watcher, so Next can turn on before the place
                    // details arrive.
                    userLocation.setText(place.getAddress());
                    // The details lookup is given this fragment and the place id.
                    GooglePlaceDetails googlePlaceDetails = new GooglePlaceDetails(getActivity(), this);
                    googlePlaceDetails.execute(place.getId());
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Status status = Autocomplete.getStatusFromIntent(intent);
                    Toast.makeText(requireContext(), "Error: " + status.getStatusMessage(), Toast.LENGTH_LONG).show();
                    Log.i(TAG, status.getStatusMessage());
                }
            }
        } catch (Exception ex) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, ex.getMessage(), ex);
            }
        }
    }

    public void setGooglePlaceDetails(final String result) {
        try {
            // If the JSON cannot be parsed, the exception is caught before userLocationToSend is
            // replaced, so the previous value is kept.
            final JsonObject response = new Gson().fromJson(result, JsonObject.class);
            userLocationToSend = new UserLocation();
            ArrayList<UserLocationDetails> userLocationDetails = new ArrayList<>();
            UserLocationDetails userLocationDetail = new UserLocationDetails();
            // The chosen place goes first as the primary location, carrying the raw place JSON.
            userLocationDetail.setIsPrimary(true);
            userLocationDetail.setGooglePlace(response);
            userLocationDetails.add(userLocationDetail);
            userLocationToSend.setUser_location(userLocationDetails);
            if (location != null && location.getUser_location() != null) {
                // Each existing location is sent again as a non-primary entry holding only its id.
                for (final UserLocationDetails details : location.getUser_location()) {
                    UserLocationDetails locationDetail = new UserLocationDetails();
                    locationDetail.setIsPrimary(false);
                    locationDetail.setLocationId(details.getId());
                    userLocationDetails.add(locationDetail);
                }
            }
        } catch (Exception ex) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, ex.getMessage(), ex);
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void retryRequest() {

    }

    /**
     * Sends userLocationToSend and completes the step: success reports onDone with true, and an
     * error reports its status code, or 0 when the error is null.
     */
    private void sendVerifiedLocation(final int pagePosition, final ActionCallback callback) {
        mCoreApisExecutor.verifyUserLocation(userLocationToSend, new ApiCallback<String, ApiError>() {
            @Override
            public void onSuccess(final String result) {
                callback.onDone(pagePosition, true);
            }

            @Override
            public void onError(final ApiError error) {
                if (error != null) {
                    callback.onFailure(pagePosition, error.getStatusCode());
                } else {
                    callback.onFailure(pagePosition, 0);
                }
            }
        });
    }

    @Override
    public void apply(int pagePosition, Long applicationId, ActionCallback callback) {
        // The phone goes first, and only if its section is shown and the field is non-empty; the
        // location is sent only after the phone update succeeds.
        if (phoneExistInOptions && !phoneNumber.getText().toString().isEmpty()) {
            final User userToSend = new User();
            userToSend.setPhoneNumber(phoneNumber.getText().toString());
            mCoreApisExecutor.updatePhoneNumber(userToSend, new ApiCallback<String, ApiError>() {
                @Override
                public void onSuccess(final String result) {
                    // Example: both sections are shown but no place was resolved, so only the
                    // phone is updated and the step still finishes with true.
                    if (verifiedLocationExistInOptions && userLocationToSend != null) {
                        sendVerifiedLocation(pagePosition, callback);
                    } else {
                        callback.onDone(pagePosition, true);
                    }
                }

                @Override
                public void onError(final ApiError error) {
                    if (error != null) {
                        callback.onFailure(pagePosition, error.getStatusCode());
                    } else {
                        callback.onFailure(pagePosition, 0);
                    }
                }
            });
        } else if (verifiedLocationExistInOptions && userLocationToSend != null) {
            // With no phone to send, the location is sent alone when it is available.
            sendVerifiedLocation(pagePosition, callback);
        } else {
            // Nothing was sent, so onDone reports false.
            callback.onDone(pagePosition, false);
        }
    }
}
