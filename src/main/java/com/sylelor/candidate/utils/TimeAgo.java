/*
 * Turns a moment into words relative to now ("5 minutes ago"). A moment in the future or not set
 * gives an empty string, and callers then show the date itself.
 */
package com.sylelor.candidate.utils;

public class TimeAgo {

    private static final long SECOND_MILLIS = 1000;
    private static final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final long DAY_MILLIS = 24 * HOUR_MILLIS;
    private static final long WEEK_MILLIS = 7 * DAY_MILLIS;
    private static final long MONTH_MILLIS = 30 * DAY_MILLIS;
    private static final long YEAR_MILLIS = 365 * DAY_MILLIS;

    /** time: milliseconds (or seconds) since the epoch. */
    public static String getTimeAgo(long time) {
        if (time < 1000000000000L) {
            // given in seconds
            time *= 1000;
        }
        long now = System.currentTimeMillis();
        if (time > now || time <= 0) {
            return "";
        }
        long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < HOUR_MILLIS) {
            return plural(diff / MINUTE_MILLIS, "minute");
        } else if (diff < DAY_MILLIS) {
            return plural(diff / HOUR_MILLIS, "hour");
        } else if (diff < 2 * DAY_MILLIS) {
            return "yesterday";
        } else if (diff < WEEK_MILLIS) {
            return plural(diff / DAY_MILLIS, "day");
        } else if (diff < MONTH_MILLIS) {
            return plural(diff / WEEK_MILLIS, "week");
        } else if (diff < YEAR_MILLIS) {
            return plural(diff / MONTH_MILLIS, "month");
        }
        return plural(diff / YEAR_MILLIS, "year");
    }

    private static String plural(long count, String unit) {
        return count == 1 ? "a " + unit + " ago" : count + " " + unit + "s ago";
    }
}
