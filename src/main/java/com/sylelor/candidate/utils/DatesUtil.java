/*
 * Static helpers that turn date strings into Date objects and back, using the pattern constants
 * declared here. Each call builds its own SimpleDateFormat, so no formatter is shared between
 * calls or threads. Parsing and GMT conversion use locale, while the formatDate overloads use
 * previewLocal; both are English, so month and day names don't follow the device language.
 * Failures are logged through SylelorLog.e and replaced with the current time, an empty string or
 * the unchanged input, so a parse exception never reaches the caller.
 */
package com.sylelor.candidate.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressWarnings("WeakerAccess")
public class DatesUtil {

    public final static String DATE_FORMAT = "EEE, dd MMM yyyy";
    public static final String VIEW_BD_FORMAT = "dd MMM yyyy";
    public final static String DB_FORMAT = "MM/dd/yyyy";
    public final static String GMT = "EEE, d MMM yyyy HH:mm:ss 'GMT'";
    public final static String SERVER_DATE_FORMAT = "MMM dd, yyyy HH:mm";
    public final static String VIEW_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public final static String VIEW_GMT_DATE_FORMAT = "EEE, d MMM yyyy";
    public final static String GMT_DATE_FORMAT = "EEE, d MMM yyyy HH:mm:ss";
    public final static String GMT_DATE_FORMAT_TZ = "EEE, d MMM yyyy HH:mm:ss z";
    public final static String MESSAGE_GMT_DATE_FORMAT_TZ = "EEE, d MMM yyyy - HH:mm:ss z";
    public final static String MESSAGES_TIME_FORMAT = "h:mm";
    public final static String HOURS_12_H = "hh:mm a";
    /**
     * Alias of HOURS_12_H, so both give the same 12-hour pattern with an AM/PM marker.
     */
    public final static String HOURS_12 = HOURS_12_H;
    public final static String HOURS_24 = "HH:mm";
    public final static String MONTH_DAY = "MMM d";
    public final static String ISO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public final static String ISO_DATE = "yyyy-MM-dd'T'HH:mm:ssZZZ";

    public final static String MONTH_YEAR_FORMAT = "MMM, yyyy";

    public static final String DAY = "dd";
    public final static String MONTH_DAY_YEAR_FORMAT = "MMM d, yyyy";

    public final static String SLOT_DATE_FORMAT = "EEEE, MMM. dd, yyyy";
    public final static String BASIC_DATE_FORMAT = "dd/MM/yyyy";
    public final static String DAY_VIEW_DATE_FORMAT = "yyyy-MM-dd";

    public final static String INTERVIEW_STATUS_DATE_FORMAT = "MMM dd, yyyy h:mm a";
    public final static String FULL_MONTH_DAY_YEAR_FORMAT = "MMMM dd, yyyy";
    public final static String FULL_DATE_TIME_SHORT_MONTH = "MMM dd, yyyy - h:mm a";

    public final static String MONTH_VIEW_FORMAT = "MMM d";
    public final static String DAY_VIEW_FORMAT = "EEEE d";
    /**
     * The trailing Z is a quoted literal, not a zone field, so the zone comes from the formatter;
     * duration sets GMT so that these strings are read as UTC.
     */
    public final static String ISO_SERVER_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    public final static String SERVER_HEADER_DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss";
    public final static String SERVER_DAY_DATE_FORMAT = "EEEE, MMM d";
    /**
     * Used by the parse methods, toGMT, format and duration; previewLocal serves the formatDate
     * overloads.
     */
    private static Locale locale = Locale.ENGLISH;
    private static Locale previewLocal = Locale.ENGLISH;

    public Locale getLocale() {
        return locale;
    }

    /**
     * Parses in the device's default zone; on a ParseException it logs the error and returns the
     * current time instead.
     */
    public static Date parseDate(String dateString, String dateFormat) {

        Date time;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, locale);
            time = sdf.parse(dateString);
        } catch (ParseException exception) {
            SylelorLog.e(exception.getMessage(), exception);
            time = new Date();
        }
        return time;
    }

    public static Date parseDateToLocalTimeZone(String dateString, String dateFormat) {
        Date result = new Date();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, locale);
            // The string is read as GMT wall-clock time.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

            Date date = sdf.parse(dateString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Changing the Calendar's zone keeps the same instant, so the result equals the parsed
            // instant; it shows local time only when it is later formatted in the default zone.
            calendar.setTimeZone(TimeZone.getTimeZone(Calendar.getInstance().getTimeZone().getID()));
            result = calendar.getTime();
        } catch (Exception exception) {
            // Any failure, including a null string, returns the Date created at the start, which
            // holds the current time.
            SylelorLog.e(exception.getMessage(), exception);
        }
        return result;
    }

    public static Date parseDate(String dateString, String dateFormat, String timeZone) {
        Date result = new Date();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, locale);
            // TimeZone.getTimeZone falls back to GMT for an unknown ID rather than failing.
            TimeZone tz = TimeZone.getTimeZone(timeZone);
            sdf.setTimeZone(tz);

            Date date = sdf.parse(dateString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.setTimeZone(tz);
            result = calendar.getTime();
        } catch (Exception exception) {
            SylelorLog.e(exception.getMessage(), exception);
        }
        return result;
    }

    public static String toGMT(Date date, String format) {
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
            TimeZone tz = TimeZone.getDefault();

            // Subtracting the default zone's raw offset makes formatting in the default zone print
            // GMT wall-clock time. For example, at UTC+2 with no DST, 14:00 local becomes an
            // instant that prints as 12:00.
            Date ret = new Date(date.getTime() - tz.getRawOffset());

            // When the shifted instant falls in daylight time, the DST savings are taken off too,
            // but only if the result is still in daylight time.
            if (tz.inDaylightTime(ret)) {
                Date dstDate = new Date(ret.getTime() - tz.getDSTSavings());
                if (tz.inDaylightTime(dstDate)) {
                    ret = dstDate;
                }
            }
            result = sdf.format(ret);
        } catch (Exception exception) {
            // A null date lands here and yields the empty string.
            SylelorLog.e(exception.getMessage(), exception);
        }
        return result;
    }

    public static String formatDate(Date date, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, previewLocal);
        return sdf.format(date);
    }

    public static String formatDate(Date date, String dateFormat, boolean isGMT) {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, previewLocal);
        // Always prints in GMT.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    public static String format(String date, String inputDateFormat, String outputDateFormat) {
        String out = date;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(outputDateFormat, locale);
            // Strings containing a hyphen come back unchanged; others are read as GMT and printed
            // in the default zone. For example, at UTC-5, '01/31/2020' read with DB_FORMAT is GMT
            // midnight and prints as 'Jan 30' with MONTH_DAY.
            if (!date.contains("-")) {
                Date tmpDate = parseDateToLocalTimeZone(date, inputDateFormat);
                sdf.setTimeZone(TimeZone.getDefault());
                out = sdf.format(tmpDate);
            }
        } catch (Exception e) { /*ignore*/ }
        return out;
    }

    public static String getAge(Date dob) {
        Calendar today = Calendar.getInstance();
        Calendar birthDate = Calendar.getInstance();

        int age;

        birthDate.setTime(dob);
        // This is the year difference, less one if today's month and day haven't reached the birth
        // month and day; for example, born in July 1990 and checked in April 2020 gives 29.
        age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < birthDate.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        return Integer.valueOf(age).toString();
    }

    /**
     * Get the suffix of the day of the month, ie 'st'
     *
     * @param n The day of the month
     * @return 'st', 'nd', 'rd' or 'th'
     */
    public static String getDayOfMonthSuffix(final int n) {
        // 11, 12 and 13 take 'th' even though they end in 1, 2 and 3; otherwise the last digit
        // decides, so 22 gives 'nd' and 31 gives 'st'.
        if (n >= 11 && n <= 13) {
            return "th";
        }
        switch (n % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * Calculates the time interval between two date.
     *
     * @param from Start time in ISO_SERVER_DATE format.
     * @param to   End time in ISO_SERVER_DATE format.
     * @return Duration in minutes.
     */
    public static int duration(String from, String to) {
        // Stays 0 if either string is null or fails to parse.
        int duration = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DatesUtil.ISO_SERVER_DATE, locale);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            // Both ends are parsed as GMT, and order doesn't matter because the minutes are taken
            // as absolute; for example, 10:00 to 10:30 is 1,800,000 ms, or 30 minutes.
            long msDuration = sdf.parse(from).getTime() - sdf.parse(to).getTime();
            duration = Math.abs((int) (msDuration / (1000 * 60)));
        } catch (Exception e) { /*ignore*/ }

        return duration;
    }

    /**
     * Zero the time portion of a Calendar instance.
     */
    public static void resetCalendar(Calendar c) {
        // HOUR_OF_DAY is used so that PM times also go to midnight; the date fields are left as
        // they are.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    public static String getDateDay(String provDateTime) {
        // Returns the text before the first 'T', so '2020-01-02T10:00:00' gives '2020-01-02'; a
        // string without a 'T' comes back whole.
        return provDateTime.split("T")[0];
    }

    public static String getTimeZoneAbbreviation() {
        // Asks for the daylight-saving short name, so zones that have DST report that name all
        // year.
        return TimeZone.getDefault()
                .getDisplayName(true, TimeZone.SHORT);
    }

    public static Date formatDate(Date date, String dateFormat, String timeZone) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, previewLocal);
        sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
        try {
            // Formatting and then parsing in the same zone drops whatever the pattern doesn't
            // carry; for example, a date-only pattern yields midnight of that day in timeZone. A
            // failed parse gives the current time.
            return sdf.parse(sdf.format(date));
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static Date convertUtcToGmt2(String dateTime, String datesPattern, String timeZone) {
        // Reads the string as UTC, then round-trips it through timeZone with the same pattern,
        // which keeps that instant at the pattern's precision.
        Date date = parseDate(dateTime, datesPattern, "UTC");
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return formatDate(c.getTime(), datesPattern, timeZone);
    }

    public static Date toDate(String date, String pattern) {
        return parseDate(date, pattern);
    }

    public static Date truncateMilliSeconds(Date date) {
        // Null passes straight through.
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
