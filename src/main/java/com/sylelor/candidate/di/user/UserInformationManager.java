/*
 * Declares how callers ask for user data and receive it. Every fetch is void, and results come
 * back through the four nested listener interfaces. getUserInformation is the only method that
 * returns a User.
 */
package com.sylelor.candidate.di.user;

import com.sylelor.candidate.models.Event;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserBasicInfo;
import com.sylelor.candidate.models.UserLocation;

public interface UserInformationManager {
    /**
     * Starts loading everything known about the user for the given device identifier. Callers get
     * the results through the subscribed listeners, not a return value.
     */
    void getUserDetails(String androidId);
    void checkNotifications();
    void checkNavigationChanges(Event value);
    void subscribeForUserInformation(UserInformationListener listener);
    void unSubscribeForUserInformation(UserInformationListener listener);
    void subscribeForUserLocations(UserLocationsListener listener);
    void subscribeForUserInformationUpdate(UpdateUserInformationListener listener);
    void subscribeForEventUpdate(NavigationLListener listener);
    void getUserBasicInformation();
    User getUserInformation();
    interface UserInformationListener {
        void onUserBasicInformationRetrieved(UserBasicInfo info);
    }

    interface UpdateUserInformationListener {
        void onUserInformationChanged(User info);
    }

    interface UserLocationsListener {
        void onUserLocationsRetrieved(UserLocation locations);
    }

    /**
     * Navigation callback with two outcomes: onStartEventMode takes a non-null Event, and
     * onApplyJob takes no argument.
     */
    interface NavigationLListener {
        void onStartEventMode(Event event);
        void onApplyJob();
    }
}
