package com.sylelor.candidate.data;

import com.sylelor.candidate.models.Event;

/**
 * App-wide constants and the few values that screens share while the app runs
 * (analytics modes from the app config, the browse-jobs view type, the event the user has entered, ...).
 */
public class Constants {

    public static final String APPLICATION_LOG_TAG = "Sylelor";
    public static final boolean DEBUG_MODE_ENABLED = true;

    // bundle key for a brand id
    public static final String BRAND_ID = "brand_id";
    // seconds between two refreshes of the unread-messages counts
    public static final int REFRESHMENT = 30;

    // set from the app config's segment mode
    public static boolean ANALYTICS_MODE_ENABLED = false;
    public static boolean ANALYTICS_DEBUG_MODE_ENABLED = false;

    public static boolean GOOGLE_PLAY_SERVICES_DISABLED = false;
    // browse jobs sorted by expiration date (a jobs push opens them this way)
    public static boolean JOBS_EXPIRATION_SORT = false;
    // 1: cards, 2: list
    public static int browseJobsShowType = 1;
    // corner radius in pixels for rounded images
    public static int round;
    // latitude and longitude of the user's primary location
    public static Double[] LOCATION;
    // the event whose jobs are browsed (event mode), or null
    public static Event event;
}
