/*
 * Fetches the user's locations and basic info from the core API, merges the basic info into the
 * user record kept in shared preferences, and hands each result to a listener. Each kind of result
 * has one listener slot, and subscribing replaces whatever listener was there before.
 * getUserDetails starts both fetches and the push-device sync, and their results come back only
 * through callbacks. So a listener has to be subscribed before a result arrives, or it misses that
 * result. A location result also writes process-wide values in Constants: the browse-jobs view
 * setting and the primary location's coordinates.
 */
package com.sylelor.candidate.di.user;

import android.content.Context;

import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.fcm.FCMTokenManager;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.net.notificationcenter.NotificationCenterApisExecutor;
import com.sylelor.candidate.models.Event;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserBasicInfo;
import com.sylelor.candidate.models.UserLocation;
import com.sylelor.candidate.models.UserLocationDetails;
import com.sylelor.candidate.utils.DeviceUtils;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.sylelor.candidate.utils.NotificationsUtil;

import javax.inject.Inject;

public class UserInformationManagerImpl implements UserInformationManager {
    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    FCMTokenManager mFCMTokenManager;
    @Inject
    NotificationCenterApisExecutor mNotificationCenterApisExecutor;
    private NavigationLListener mEventListener;
    private UserInformationListener mUserInformationListener;
    private UserLocationsListener mUserLocationsListener;
    private UpdateUserInformationListener mUpdateUserInformationListener;
    private String mAndroidId;
    private Context mContext;
    private User mUser;

    /**
     * Injection runs inside the constructor, so the three injected collaborators are set before
     * any other method can be called. The context is kept for the notification-settings and
     * device-id lookups.
     */
    public UserInformationManagerImpl(Context context) {
        mContext = context;
        ApplicationDependencyInjector.inject(context, this);
    }

    @Override
    public void getUserDetails(String androidId) {
        // These calls only start the work; each result reaches listeners later through its own
        // callback.
        getUserLocations();
        getUserBasicInformation();
        checkNotifications();
        mAndroidId = androidId;
    }

    @Override
    public void checkNotifications() {
        // Each run brings the server in line with the current setting. When notifications are
        // enabled, the device id is registered with its FCM token; otherwise the device id is
        // removed.
        if (NotificationsUtil.areAppNotificationsSettingsEnabled(mContext)) {
            addDevice();
        } else {
            removeDevice();
        }
    }

    @Override
    public void checkNavigationChanges(Event event) {
        // Does nothing when no listener is subscribed. A non-null event starts event mode, and a
        // null event takes the apply-job path.
        if (mEventListener != null) {
            if (event != null) {
                mEventListener.onStartEventMode(event);
            } else {
                mEventListener.onApplyJob();
            }
        }
    }

    private void removeDevice() {
        // Removal needs only the device id; no token is fetched.
        mNotificationCenterApisExecutor.removeDevice(DeviceUtils.getDeviceId(mContext), new ApiCallback<Void, ApiError>() {
            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onError(ApiError error) {
            }
        });
    }

    private void addDevice() {
        // Registration waits for the token. The API call runs inside the token callback and pairs
        // the device id with token s.
        mFCMTokenManager.getFCMToken(s -> mNotificationCenterApisExecutor.registerDevice(DeviceUtils.getDeviceId(mContext), s, new ApiCallback<Void, ApiError>() {
            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onError(ApiError error) {
            }
        }));
    }

    @Override
    public void subscribeForUserInformation(UserInformationListener listener) {
        // Replaces any earlier listener, so only the latest subscriber hears basic-info results.
        mUserInformationListener = listener;
    }

    @Override
    public void unSubscribeForUserInformation(UserInformationListener listener) {
        // Compares by reference and clears the slot only if this exact listener holds it. That way
        // a late unsubscribe from an old screen cannot remove a newer subscriber.
        if (mUserInformationListener == listener)
            mUserInformationListener = null;
    }

    @Override
    public void subscribeForUserLocations(UserLocationsListener listener) {
        // Replaces any earlier location listener; only one is notified.
        mUserLocationsListener = listener;
    }

    @Override
    public void subscribeForUserInformationUpdate(UpdateUserInformationListener listener) {
        // Replaces any earlier update listener; it is told after the merged User has been saved.
        mUpdateUserInformationListener = listener;
    }

    @Override
    public void subscribeForEventUpdate(NavigationLListener listener) {
        mEventListener = listener;
    }

    @Override
    public void getUserBasicInformation() {
        // A null success body is ignored entirely. A non-null body first goes to the basic-info
        // listener, then is merged into the stored User, which is saved, cached and announced in
        // that order.
        mCoreApisExecutor.getUserBasicInfo(new ApiCallback<UserBasicInfo, ApiError>() {
            @Override
            public void onSuccess(UserBasicInfo user) {
                if (user != null) {
                    if (mUserInformationListener != null) {
                        mUserInformationListener.onUserBasicInformationRetrieved(user);
                    }
                    // Starts from the stored record, so fields that basic info does not supply,
                    // such as the id used for location settings, survive the merge. A fresh User
                    // is used when nothing is stored yet.
                    User userData = SylelorSharedPreferences.getUserData("sylelor-user", null);
                    if (userData == null) {
                        userData = new User();
                    }
                    userData.setEmailAddress(user.getEmail());
                    userData.setPhoneNumber(user.getPhone());

                    userData.setFirstName(user.getFirst_name());
                    userData.setLastName(user.getLast_name());
                    userData.setUsername(user.getSlug());
                    // Saves before caching and notifying, so the update listener and later
                    // preference reads see the same merged record.
                    SylelorSharedPreferences.putUserData("sylelor-user", userData);
                    mUser = userData;
                    if (mUpdateUserInformationListener != null) {
                        mUpdateUserInformationListener.onUserInformationChanged(userData);
                    }
                }
            }

            @Override
            public void onError(ApiError error) {
            }
        });
    }

    @Override
    public User getUserInformation() {
        // Null until a basic-info request has succeeded on this instance; it is not loaded from
        // preferences.
        return mUser;
    }

    private void getUserLocations() {
        mCoreApisExecutor.getUserLocations(new ApiCallback<UserLocation, ApiError>() {
            @Override
            public void onSuccess(UserLocation userLocation) {
                handleUserLocationsResult(userLocation);
            }

            @Override
            public void onError(ApiError error) {
            }
        });
    }

    private void handleUserLocationsResult(UserLocation userLocations) {
        // Without a stored user record, nothing is saved and the location listener is not called.
        // That happens when locations arrive before any basic-info merge has ever saved a user.
        User userData = SylelorSharedPreferences.getUserData("sylelor-user", null);
        if (userData != null) {
            // Reads the view setting under a key that includes the user id, defaulting to 1 when
            // nothing is saved. For example, user id 7 reads "browse-jobs-settings7".
            Constants.browseJobsShowType = SylelorSharedPreferences.getUserBrowseJobsViewSettings("browse-jobs-settings" + userData.getId(), 1);
            // Stores the result under the email plus "_LOCATION", and does so even when
            // userLocations is null.
            SylelorSharedPreferences.putUserLocation(userData.getEmailAddress() + "_LOCATION", userLocations);
            if (userLocations != null) {
                if (userLocations.getUser_location() != null) {
                    // Every entry flagged primary overwrites Constants.LOCATION in turn, so with
                    // two primaries the later one wins. With no primary entry, the previous value
                    // stays.
                    for (UserLocationDetails locationDetails : userLocations.getUser_location()) {
                        if (locationDetails.isPrimary()) {
                            Constants.LOCATION = new Double[]{locationDetails.getLatitude(), locationDetails.getLongitude()};
                        }
                    }
                }
            }

            // The listener gets the raw result, which may be null.
            if (mUserLocationsListener != null) {
                mUserLocationsListener.onUserLocationsRetrieved(userLocations);
            }
        }
    }
}
