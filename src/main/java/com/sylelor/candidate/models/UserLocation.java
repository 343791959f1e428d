/*
 * Holder for a list of UserLocationDetails and a time zone, both mapped from JSON keys equal to
 * their field names.
 */
package com.sylelor.candidate.models;

import java.util.ArrayList;

public class UserLocation {
    ArrayList<UserLocationDetails> user_location;
    /**
     * A boxed Integer, so an absent time_zone stays null instead of 0.
     */
    Integer time_zone;

    public Integer getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(Integer time_zone) {
        this.time_zone = time_zone;
    }

    public ArrayList<UserLocationDetails> getUser_location() {
        return user_location;
    }

    public void setUser_location(ArrayList<UserLocationDetails> user_location) {
        this.user_location = user_location;
    }
}
