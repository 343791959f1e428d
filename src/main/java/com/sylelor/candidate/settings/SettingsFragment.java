/*
 * Drives the settings screen: onCreateView inflates the layout, loads the stored user and wires
 * each row in initeView to profile, position, tips, password, opt-out, location, view-mode and
 * logout actions. Row taps other than logout and support pass through a shared 1000 ms click guard
 * backed by mLastClickTime. A location change runs from the Places autocomplete screen into
 * onActivityResult, which hands the chosen place id to GooglePlaceDetails. setGooglePlaceDetails
 * then turns a place JSON string into a new primary location, posts it, re-fetches it and caches
 * it in shared preferences. Logout confirms in a dialog, unregisters the device, clears
 * notifications, calls the core logout and then the authorization handler, and clears the session
 * whichever way each call ends. On destroy it disposes pending subscriptions and reschedules four
 * weekly local-notification alarms.
 */
package com.sylelor.candidate.settings;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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
import com.sylelor.candidate.di.AppsDependenciesProvider;
import com.sylelor.candidate.di.auth.AuthorizationHandler;
import com.sylelor.candidate.di.auth.amplify.TokenProvider;
import com.sylelor.candidate.di.ixreno.IxrenoClient;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.net.notificationcenter.NotificationCenterApisExecutor;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.models.PositionType;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserBasicInfo;
import com.sylelor.candidate.models.UserLocation;
import com.sylelor.candidate.models.UserLocationDetails;
import com.sylelor.candidate.positions.PositionActivity;
import com.sylelor.candidate.profile.EditUserProfileDetailsFragmentDialog;
import com.sylelor.candidate.services.GPSLocationTracker;
import com.sylelor.candidate.services.LocalNotificationService;
import com.sylelor.candidate.settings.candidateoptout.CandidateOptInOutActivity;
import com.sylelor.candidate.tips.TipsFragmentDialog;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.DeviceUtils;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.sylelor.candidate.utils.NotificationsUtil;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class SettingsFragment extends Fragment implements GoogleApiClient.OnConnectionFailedListener, RetryConnection, View.OnClickListener {
    public static final String TAG = SettingsFragment.class.getName() + "_TAG";
    /**
     * Request code for the Places autocomplete screen, matched in onActivityResult to tell its
     * result apart from the position selector and other launched screens.
     */
    public static int AUTOCOMPLETE_REQUEST_CODE = 1;
    FragmentManager fragmentManager;
    UserLocation location;
    TextView currentLocation;
    ImageButton editLocation;
    LinearLayout selectionLayout;
    ActionBar bar;
    TextView appVersion;
    private User user;
    /**
     * Time of the last accepted tap from SystemClock.elapsedRealtime(), shared by checkClick and
     * openLocationSearchBar, so a tap on any guarded row blocks taps on all the others for one
     * second.
     */
    private long mLastClickTime = 0;
    private View settings;
    /**
     * Created in showLoader at the start of logoutRequest and dismissed in awsLogout, so awsLogout
     * must only run after showLoader has assigned it.
     */
    private ProgressDialog loader;
    private GPSLocationTracker tracker;
    private TextView alreadySelectedPositions;

    /**
     * Holds the logout subscription so onDestroy can dispose it and stop its callbacks from
     * running after the fragment is gone.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Inject
    TokenProvider mTokenProvider;

    @Inject
    CoreApisExecutor mCoreApisExecutor;

    @Inject
    AuthorizationHandler mAuthorizationHandler;

    @Inject
    NotificationCenterApisExecutor mNotificationCenterApisExecutor;

    @Inject
    PhotosManager mPhotosManager;

    @Inject
    IxrenoClient mIxrenoClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Field injection runs first, then the Ixreno client is overwritten with the one held by
        // the dependencies provider, so every later call uses the provider's instance.
        ApplicationDependencyInjector.inject(getContext(), this);
        AppsDependenciesProvider provider = AppsDependenciesProvider.Companion.getInstance();
        mIxrenoClient = provider.ixrenoClient;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        settings = inflater.inflate(R.layout.fragment_settings, container, false);
        // Initialized before initeView so the support row's showSupport call has a ready client.
        mIxrenoClient.initialize();
        // The user must be loaded before initeView, which reads it for the location key, the
        // change-password visibility and the browse-jobs preference key.
        user = SylelorSharedPreferences.getUserData("sylelor-user", null);
        if (getActivity() != null) {
            tracker = new GPSLocationTracker(getActivity());
            initeView(settings);

            //Support fragment options Menu
            setHasOptionsMenu(true);

            //Action bar setup
            AppCompatActivity parent = ((AppCompatActivity) getActivity());
            // The host is cast to AppCompatActivity to reach its support action bar; the title is
            // set and the home and custom views are hidden each time the view is created.
            bar = parent.getSupportActionBar();
            bar.setTitle(getActivity().getString(R.string.settings));
            bar.setDisplayShowCustomEnabled(false);
            bar.setHomeButtonEnabled(false);
            bar.setDisplayShowHomeEnabled(false);
            bar.show();
        }
        return settings;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Rebuilding the options menu lets the host redraw the toolbar icons for this screen
            // whenever it returns to the foreground.
            getActivity().invalidateOptionsMenu();//to update the toolbar icons
        }
        AnalyticsTracker.trackView(getActivity(), "Settings_view");
        // Reloads the stored user so handlers that read it later, such as the browse-jobs
        // preference key and setUserLocation, use the latest saved data rather than the copy read
        // at view creation.
        user = SylelorSharedPreferences.getUserData("sylelor-user", null);
    }

    private void initeView(View settings) {
        TextView editProfile = settings.findViewById(R.id.editProfile);
        editProfile.setOnClickListener(view -> {
            if (checkClick()) return;
            openEditProfileView();
        });

        editLocation = settings.findViewById(R.id.editLocation);
        currentLocation = settings.findViewById(R.id.currentLocation);

        selectionLayout = settings.findViewById(R.id.selectionLayout);

        // The edit icon and the whole selection row share one listener, so either opens the
        // autocomplete screen, which has its own one-second guard.
        View.OnClickListener clickListener = (View v) -> openLocationSearchBar();
        editLocation.setOnClickListener(clickListener);
        selectionLayout.setOnClickListener(clickListener);

        // Cached locations are stored under the user's email followed by "_LOCATION", the same key
        // setUserLocation writes after a successful update.
        location = SylelorSharedPreferences.getUserLocation(user != null ? (user.getEmailAddress() + "_LOCATION") : "", null);
        if (location != null && location.getUser_location() != null) {
            for (UserLocationDetails obj : location.getUser_location()) {
                // Only the first entry marked primary is shown; later primary entries are ignored
                // because of the break.
                if (obj.isPrimary()) {
                    currentLocation.setText(obj.getFormattedAddress());
                    break;
                }
            }
        }
        // If no primary address replaced a text containing the loading string, the row shows the
        // not-set text instead.
        if (currentLocation.getText().toString().contains(getString(R.string.loading))) {
            currentLocation.setText(getString(R.string.not_set));
        }

        LinearLayout changeSelectedPostion = settings.findViewById(R.id.changeSelectedPostion);
        changeSelectedPostion.setOnClickListener(view -> {
            if (checkClick()) return;
            goToSelectPosition();
        });

        alreadySelectedPositions = settings.findViewById(R.id.alreadySelectedPositions);
        setPositions();

        TextView showTipsTutorial = settings.findViewById(R.id.showTipsTutorial);
        showTipsTutorial.setOnClickListener(view -> {
            if (checkClick()) return;
            goToTipsTutorial();
        });

        RelativeLayout changePassword = settings.findViewById(R.id.changePasswordLayout);
        // Hidden for social-login users, and shown both for password users and when no user is
        // stored.
        changePassword.setVisibility(user != null && user.isSocialLogin() ? View.GONE : View.VISIBLE);
        changePassword.setOnClickListener(view -> {
            if (checkClick()) return;
            goToResetPassword();
        });

        RelativeLayout candidateOptOutLayout = settings.findViewById(R.id.candidateOptOutLayout);
        candidateOptOutLayout.setOnClickListener((View v) -> {
            if (checkClick()) return;
            openCandidateOptOutActivity();
        });

        Button logout = settings.findViewById(R.id.logout);
        logout.setOnClickListener(this);

        RadioGroup browseJobsShowOptions = settings.findViewById(R.id.browseJobsShowOptions);
        RadioButton cardsView = settings.findViewById(R.id.cardsView);
        RadioButton listView = settings.findViewById(R.id.listView);
        // Value 1 means cards; any other value, including 2, checks the list option.
        if (Constants.browseJobsShowType == 1) {
            cardsView.setChecked(true);
        } else {
            listView.setChecked(true);
        }

        // Writes the chosen mode to the shared static Constants.browseJobsShowType (1 for cards, 2
        // for list) so other screens read it, and persists it per user under
        // "browse-jobs-settings" plus the user id; without a user the choice lasts only for the
        // process.
        browseJobsShowOptions.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            switch (checkedId) {
                case R.id.cardsView:
                    Constants.browseJobsShowType = 1;
                    break;

                case R.id.listView:
                    Constants.browseJobsShowType = 2;
                    break;
            }
            if (user != null) {
                SylelorSharedPreferences.putUserBrowseJobsViewSettings("browse-jobs-settings" + user.getId(), Constants.browseJobsShowType);
            }
        });

        appVersion = settings.findViewById(R.id.appVersion);
        // Shows the app name and version as "<app name> @ v<version>".
        appVersion.setText(String.format("%s @ v%s", getString(R.string.app_name), "4.0.9"));

        View supportTxt = settings.findViewById(R.id.supportTxt);
        supportTxt.setOnClickListener((View view) -> {
            mIxrenoClient.showSupport();
        });
    }

    /**
     * Joins the cached position names for the current user into one line, keyed by the user's
     * email address.
     */
    private void setPositions() {
        UserBasicInfo userBasicInfo = null;
        if (user != null) {
            userBasicInfo = SylelorSharedPreferences.getUserPositionSkills(user.getEmailAddress() + "", null);
        }
        String selectedPositionsTxt = "";
        if (userBasicInfo != null && userBasicInfo.getPositions() != null) {
            for (PositionType obj : userBasicInfo.getPositions()) {
                // The first name is added after a space and the rest after commas, so positions A
                // and B give " A" and then " A,B"; with no user or no positions the text becomes
                // empty.
                if (selectedPositionsTxt.equals("")) {
                    selectedPositionsTxt = String.format("%s %s", selectedPositionsTxt, obj.getName());
                } else {
                    selectedPositionsTxt = String.format("%s,%s", selectedPositionsTxt, obj.getName());
                }
            }
        }
        alreadySelectedPositions.setText(selectedPositionsTxt);
    }

    @Override
    public void onClick(View v) {
        // Only the logout button is registered with this listener; other ids fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.logout:
                logout();
                break;
        }
    }

    private void logout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(getString(R.string.logout_confirmation))
                .setTitle(getString(R.string.logout))
                .setCancelable(true)
                .setNegativeButton(getString(R.string.cancel), (dialog, id) -> {
                    dialog.dismiss();
                })
                .setPositiveButton(getString(R.string.ok), (dialog, id) -> {
                    // Confirmed logout clears the shared event, records the event and resets
                    // Segment analytics before any network work, then unregisters the device,
                    // clears shown notifications and starts the server logout.
                    Constants.event = null;
                    AnalyticsTracker.trackView(getContext(), "Logout_Event");
                    Analytics.with(getContext()).reset();
                    removeDevice();
                    removeNotification();
                    logoutRequest();
                });

        AlertDialog alert11 = builder.create();
        alert11.show();

    }

    //Remove Method to remove all notification
    private void removeNotification() {
        if (getContext() != null) {
            NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        }
    }

    private void removeDevice() {
        if (getActivity() == null) return;
        String deviceId = DeviceUtils.getDeviceId(getActivity());
        // Fire and forget: both callbacks are empty, so logout carries on whether or not the
        // device was removed.
        mNotificationCenterApisExecutor.removeDevice(deviceId, new ApiCallback<Void, ApiError>() {
            @Override
            public void onSuccess(Void result) {

            }

            @Override
            public void onError(ApiError e) {

            }
        });
    }

    private void logoutRequest() {
        // The loader is created here because awsLogout dismisses it on both of its paths.
        showLoader();
        // Success and failure both lead to awsLogout, so a failed server logout still signs the
        // user out locally.
        mCoreApisExecutor.logout(mTokenProvider.getRefreshToken(), new ApiCallback<Void, Void>() {
            @Override
            public void onSuccess(Void result) {
                awsLogout();
            }

            @Override
            public void onError(Void error) {
                awsLogout();
            }
        });
    }

    private void awsLogout() {
        // Results are observed on the main thread because the callbacks dismiss a dialog; success
        // and error alike dismiss the loader and clear the stored session.
        mCompositeDisposable.add(mAuthorizationHandler.logOut(false, true).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            loader.dismiss();
            setLoggoutResult();
        }, error -> {
            loader.dismiss();
            setLoggoutResult();
        }));
    }

    //Show loading while processing Logout logic
    private void showLoader() {
        loader = new ProgressDialog(getActivity());
        loader.setMessage(getString(R.string.loggoing_out));
        // Not cancelable, so the user cannot leave the dialog while the logout calls are still
        // running.
        loader.setCancelable(false);
        loader.show();
    }

    public void setLoggoutResult() {
        // Clears the stored session, which ends logout for both outcomes of awsLogout.
        SylelorSharedPreferences.clearSession();
    }

    @Override
    public void onAttach(Context context) {
        if (getActivity() != null)
            fragmentManager = getActivity().getSupportFragmentManager();
        super.onAttach(context);
    }

    private void goToSelectPosition() {
        // The position screen's result comes back through onActivityResult under
        // POSITION_SELECTOR_ACTIVITY_REQUEST_CODE, where the positions text is refreshed.
        PositionActivity.launch(this, true);
    }

    private void goToResetPassword() {
        // Add dialog on change password
        ChangePasswordFragmentDialog fragmentDialog = new ChangePasswordFragmentDialog();

        if (getActivity() != null)
            fragmentDialog.show(getActivity().getSupportFragmentManager(), ChangePasswordFragmentDialog.class.toString());
    }

    private void goToTipsTutorial() {

        // Show Tips:
        new Handler().post(() -> {
            TipsFragmentDialog fragmentDialog = new TipsFragmentDialog();
            if (getActivity() != null)
                fragmentDialog.show(getActivity().getSupportFragmentManager(), TipsFragmentDialog.class.toString());
        });
    }

    private void openEditProfileView() {
        if (Constants.DEBUG_MODE_ENABLED) {
            Log.d(Constants.APPLICATION_LOG_TAG, "OPENED USER PROFILE");
        }
        boolean popupFragment = true;
        String fragmentName = EditUserProfileDetailsFragmentDialog.class.toString();
        if (getFragmentManager() != null) {
            // popBackStackImmediate returns true when an entry named with the dialog's class
            // string was found and popped; only when none exists is a new dialog shown and the
            // view tracked.
            popupFragment = !getFragmentManager().popBackStackImmediate(fragmentName, 0);
        }
        if (popupFragment) {
            EditUserProfileDetailsFragmentDialog fragment = new EditUserProfileDetailsFragmentDialog();
            // The dialog receives this fragment through setData before it is shown.
            fragment.setData(this);
            if (getActivity() != null)
                fragment.show(getActivity().getSupportFragmentManager(), EditUserProfileDetailsFragmentDialog.class.toString());

            Properties properties = new Properties();
            properties.put("trigger", "Settings");
            AnalyticsTracker.trackView("Edit_profile_view", properties);
        }
    }

    private void openLocationSearchBar() {
        // Mis-clicking prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        try {
            // Set the fields to specify which types of place data to
            // return after the user has made a selection.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS);

            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields)
                    .setTypeFilter(TypeFilter.GEOCODE)
                    .build(requireContext());
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
        } catch (Exception e) {
            // Any failure to build or launch the autocomplete intent is only printed, leaving the
            // screen as it was.
            e.printStackTrace();
        }
    }

    /**
     * Open activity to Candidate OptOut
     */

    private void openCandidateOptOutActivity() {
        Intent intent = new Intent(getActivity(), CandidateOptInOutActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.d(Constants.APPLICATION_LOG_TAG, "resultCode = " + resultCode);
            }
            if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    // On success the row shows the picked address at once, before the server
                    // update confirms it, and GooglePlaceDetails receives the host activity, this
                    // fragment and the place id.
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    currentLocation.setText(place.getAddress());
                    new GooglePlaceDetails(getActivity(), this).execute(place.getId());
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Status status = Autocomplete.getStatusFromIntent(data);
                    Toast.makeText(requireContext(), "Error: " + status.getStatusMessage(), Toast.LENGTH_LONG).show();
                    Log.i(TAG, status.getStatusMessage());
                }
            }

            // For request code 1881 the soft keyboard is hidden using the root view's window
            // token.
            if (requestCode == 1881) {
                if (getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(settings.getWindowToken(), 0);
                    }
                }

            } else if (requestCode == PositionActivity.POSITION_SELECTOR_ACTIVITY_REQUEST_CODE) {
                // Re-reads the cached positions after the position selector returns, whatever its
                // result code.
                setPositions();
            }
        } catch (Exception ex) {
            // Any exception while handling a result is swallowed and only logged in debug mode.
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, ex.getMessage(), ex);
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        if (Constants.DEBUG_MODE_ENABLED) {
            Log.e(Constants.APPLICATION_LOG_TAG, "onConnectionFailed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
        }
        // The toast needs an attached fragment, since getString and the activity are unavailable
        // once it is detached.
        if (getActivity() != null && isAdded()) {
            Toast.makeText(getActivity(), getString(R.string.check_your_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the given place as the primary location, keeping the known locations as secondary ones.
     */
    public void setGooglePlaceDetails(String googlePlace) {
        try {
            // Parses the place JSON into a Gson tree that is stored as the new primary entry's
            // Google place.
            JsonObject jsonObject = new Gson().fromJson(googlePlace, JsonObject.class);

            UserLocation userLocationDetails = new UserLocation();
            ArrayList<UserLocationDetails> userLocationDetailsList = new ArrayList<>();
            UserLocationDetails userLocationDetails1 = new UserLocationDetails();
            userLocationDetails1.setIsPrimary(true);
            userLocationDetails1.setGooglePlace(jsonObject);
            userLocationDetailsList.add(userLocationDetails1);

            userLocationDetails.setUser_location(userLocationDetailsList);

            // Each known location is resent as non-primary with only its id, so the update keeps
            // the old locations as secondary ones next to the new primary one; with no cached
            // location only the new primary is sent.
            if (location != null && location.getUser_location() != null) {
                for (UserLocationDetails detail : location.getUser_location()) {
                    UserLocationDetails details = new UserLocationDetails();
                    details.setIsPrimary(false);
                    details.setLocationId(detail.getId());
                    userLocationDetailsList.add(details);
                }
            }
            updateUserLocation(userLocationDetails);
        } catch (Exception ex) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, ex.getMessage(), ex);
            }
        }
    }

    private void updateUserLocation(UserLocation userLocationDetails) {
        mCoreApisExecutor.updateUserLocation(userLocationDetails, new ApiCallback<Object, ApiError>() {
            @Override
            public void onSuccess(Object result) {
                // A successful update is followed by a fresh read, so the cache and the row show
                // the server's version of the locations.
                getUserLocation();
            }

            @Override
            public void onError(ApiError error) {
                // Skips view work once the fragment is detached, since getString and the activity
                // would not be available.
                if (!isAdded()) return;
                // Rolls the row back from the picked address to the cached primary address, or to
                // the not-set text when no primary is cached.
                currentLocation.setText(getString(R.string.not_set));
                if (location != null && location.getUser_location() != null) {
                    for (UserLocationDetails obj : location.getUser_location()) {
                        if (obj.isPrimary()) {
                            currentLocation.setText(obj.getFormattedAddress());
                            break;
                        }
                    }
                }
                Toast.makeText(getActivity(), getString(R.string.check_your_connection), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getUserLocation() {
        mCoreApisExecutor.getUserLocation(new ApiCallback<UserLocation, ApiError>() {
            @Override
            public void onSuccess(UserLocation result) {
                setUserLocation(result);
            }

            @Override
            public void onError(ApiError error) {

            }
        });
    }

    @Override
    public void retryRequest() {
        // Retrying from the connection-retry path repeats only the server logout, which again
        // shows the loader and ends in awsLogout.
        logoutRequest();
    }

    private void setUserLocation(UserLocation userLocation) {
        // The result is written to preferences and read back, so location holds the stored form
        // that setGooglePlaceDetails later uses to list secondary locations.
        SylelorSharedPreferences.putUserLocation(user.getEmailAddress() + "_LOCATION", userLocation);
        location = SylelorSharedPreferences.getUserLocation(user.getEmailAddress() + "_LOCATION", null);
        if (location != null && location.getUser_location() != null) {
            // There is no break here, so if several entries are primary the last one's address is
            // the one shown.
            for (UserLocationDetails obj : location.getUser_location()) {
                if (obj.isPrimary()) {
                    currentLocation.setText(obj.getFormattedAddress());
                }
            }
        }
    }

    /**
     * Returns true to swallow a tap that comes within 1000 ms of the last accepted one; otherwise
     * records the time and lets the tap through.
     */
    private boolean checkClick() {
        // Mis-clicking prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return true;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    @Override
    public void onDestroy() {
        // Disposing first stops a pending logout callback from touching the loader after the
        // fragment is destroyed.
        mCompositeDisposable.dispose();
        super.onDestroy();
        // When the app's notifications are turned off in the system settings, the device is also
        // unregistered from the notification center.
        if (!NotificationsUtil.areAppNotificationsSettingsEnabled(requireContext())) {
            removeDevice();
        }
        // Cancelling before scheduling means each destroy restarts the four alarms counted from
        // now rather than adding more.
        removeSevenDaysNotification();
        createSevenDaysNotification();
    }

    private void createSevenDaysNotification() {
        /*
         * Schedules four local notification alarms, 7, 14, 21 and 28 days from now.
         * */
        for (int i = 1; i <= 4; i++) {
            Calendar calTime = Calendar.getInstance();
            // Day offsets are i times 7, giving 7, 14, 21 and 28 days from the current time for i
            // from 1 to 4.
            calTime.add(Calendar.DAY_OF_MONTH, (i * 7));

            // Intent for the local notification receiver
            Intent alarmIntent = new Intent(getActivity(), LocalNotificationService.class);

            /*
             * To ensure that we can cancel each alarm on some later event, we also need to keep track of
             * the alarm IDs.
             */
            int ALARM_ID = 192837 + i;
            // Request codes 192838 to 192841 keep the four PendingIntents distinct, since intents
            // that differ only by request code would otherwise match and replace one another.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), ALARM_ID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if (getActivity() != null) {
                AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                if (alarmManager != null) {
                    // Each alarm uses RTC_WAKEUP, so it is based on wall-clock time and wakes the
                    // device when it fires.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calTime.getTimeInMillis(), 0, pendingIntent);
                }
            }
        }
    }

    private void removeSevenDaysNotification() {
        /*
         * Cancels the scheduled local notification alarms.
         * */
        for (int i = 1; i <= 4; i++) {
            Intent alarmIntent = new Intent(getActivity(), LocalNotificationService.class);
            // Extras are not part of PendingIntent matching, so this intent still matches the one
            // built in createSevenDaysNotification for the same request code.
            alarmIntent.putExtra("alarm_message", "O'Doyle Rules!");

            /*
             * To ensure that we can cancel each alarm on some later event, we also need to keep track of
             * the alarm IDs.
             */
            int ALARM_ID = 192837 + i;
            // Rebuilding the PendingIntent with the same target class and request code returns one
            // that matches the scheduled alarm, which is what lets both cancel calls below find
            // it.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), ALARM_ID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Cancelling the PendingIntent and then the AlarmManager entry removes the alarm both
            // at its target and in the alarm schedule.
            pendingIntent.cancel();
            if (getActivity() != null) {
                AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(getContext().ALARM_SERVICE);
                if (alarmManager != null) {
                    alarmManager.cancel(pendingIntent);
                }
            }
        }
    }
}
