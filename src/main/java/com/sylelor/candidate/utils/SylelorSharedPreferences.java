/*
 * Stores app objects as JSON strings in the private "sylelor" SharedPreferences file, one key per
 * object, using a single lazily created Gson. setContext must be called first, because every put
 * and get reaches the file through getSharedPrefsInstance. Each put serialises its value with
 * toJson and writes it with commit. Each get reads the string back, returns the caller's default
 * when it is missing or empty, and otherwise parses it into the expected type. Exceptions in both
 * directions are caught and logged only in debug mode, so a failing get returns its default and a
 * failing put is dropped.
 */
package com.sylelor.candidate.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.models.Event;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserBasicInfo;
import com.sylelor.candidate.models.UserLocation;

import java.lang.reflect.Type;
import java.net.HttpCookie;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Used for avoiding of calling Sharedpreferences every time
 *
 * it is stored into local private variable
 *
 * It should be initialised before use with
 * SylelorSharedPreferences.setContext(context);
 */
public class SylelorSharedPreferences {

    /**
     * Set by setContext, or later by getSharedPrefsInstance once a context is known.
     */
    private static SharedPreferences appSharedPrefs;

    private static String LOG_TAG = Constants.APPLICATION_LOG_TAG;

    /**
     * The private constructor is never called in this class, so this is created on first use by
     * getGsonInstance.
     */
    private static Gson gson;
    /**
     * Holds the application context and not the caller's, so keeping it in a static field does not
     * keep an activity alive.
     */
    private static Context context = null;

    //===========================================
    // CONSTRUCTOR
    //===========================================

    private SylelorSharedPreferences() {
        //assign gson
        gson = new Gson();
    }

    public static void setContext(Context contId) {
        // Storing the context lets getSharedPrefsInstance reopen the preferences if the handle is
        // still null.
        context = contId.getApplicationContext();
        // The file name must match the one in getSharedPrefsInstance so both paths reach the same
        // store.
        appSharedPrefs = contId.getSharedPreferences("sylelor", Context.MODE_PRIVATE);
    }

    //===========================================
    // GETTERS & SETTERS
    //===========================================

    public static Context getApplicationContext() {
        return context;
    }

    public static Gson getGsonInstance() {
        // Not synchronised, so concurrent first calls may each create an instance and the last
        // assignment wins.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static SharedPreferences getSharedPrefsInstance() {
        // Returns null if setContext never ran, so every caller's edit() or getString throws
        // inside its try block and falls back to logging or the default.
        if (appSharedPrefs == null && context != null) {
            appSharedPrefs = context.getSharedPreferences("sylelor", Context.MODE_PRIVATE);
        }
        return appSharedPrefs;
    }

    //===========================================
    // GETTERS & SETTERS
    //===========================================

    public static void putUserData(String key, User user) {
        // A null user serialises to the JSON text null, which getUserData treats as absent;
        // clearSession relies on this.
        try {
            SharedPreferences.Editor prefsEditor = getSharedPrefsInstance().edit();
            String json = getGsonInstance().toJson(user);
            prefsEditor.putString(key, json);
            // commit writes synchronously on the calling thread, and its boolean result is
            // ignored.
            prefsEditor.commit();
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
    }

    public static User getUserData(String key, User defValue) {
        try {
            SharedPreferences prefs = getSharedPrefsInstance();
            Gson gson = getGsonInstance();
            String json = prefs.getString(key, "");
            // The literal "null" is checked as well as empty because putUserData(key, null) stores
            // that text, so after clearSession this returns defValue.
            if (json.equals("") || json.equals("null")) {
                return defValue;
            }
            // Malformed JSON throws a JsonSyntaxException, which is caught below and yields
            // defValue.
            return gson.fromJson(json, User.class);
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
        return defValue;
    }


    public static Event getEventData(String key, Event defValue) {
        try {
            SharedPreferences prefs = getSharedPrefsInstance();
            Gson gson = getGsonInstance();
            String json = prefs.getString(key, "");
            // Only empty is checked here, so a stored "null" parses to null and is returned
            // instead of defValue.
            if (json.equals("")) {
                return defValue;
            }
            return gson.fromJson(json, Event.class);
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
        return defValue;
    }

    public static void putEventData(String key, Event event) {
        try {
            SharedPreferences.Editor prefsEditor = getSharedPrefsInstance().edit();
            String json = getGsonInstance().toJson(event);
            prefsEditor.putString(key, json);
            prefsEditor.commit();
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
    }

    public static void putUserPositionSkills(String key, UserBasicInfo f) {
        try {
            SharedPreferences.Editor prefsEditor = getSharedPrefsInstance().edit();
            String json = getGsonInstance().toJson(f);
            prefsEditor.putString(key, json);
            prefsEditor.commit();
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
    }

    public static UserBasicInfo getUserPositionSkills(String key, UserBasicInfo defValue) {
        try {
            SharedPreferences prefs = getSharedPrefsInstance();
            Gson gson = getGsonInstance();
            String json = prefs.getString(key, "");
            if (json.equals("")) {
                return defValue;
            }
            return gson.fromJson(json, UserBasicInfo.class);
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
        return defValue;
    }

    public static void putUserLocation(String key, UserLocation f) {
        try {
            SharedPreferences.Editor prefsEditor = getSharedPrefsInstance().edit();
            String json = getGsonInstance().toJson(f);
            prefsEditor.putString(key, json);
            prefsEditor.commit();
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
    }

    public static UserLocation getUserLocation(String key, UserLocation defValue) {
        try {
            SharedPreferences prefs = getSharedPrefsInstance();
            Gson gson = getGsonInstance();
            String json = prefs.getString(key, "");
            if (json.equals("")) {
                return defValue;
            }
            return gson.fromJson(json, UserLocation.class);
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
        return defValue;
    }


    public static void putUserSession(String key, HttpCookie f) {
        try {
            SharedPreferences.Editor prefsEditor = getSharedPrefsInstance().edit();
            // A null cookie is stored as the text null, which getUserSession reads back as absent.
            String json = getGsonInstance().toJson(f);
            prefsEditor.putString(key, json);
            prefsEditor.commit();
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
    }

    public static HttpCookie getUserSession(String key, HttpCookie defValue) {
        try {
            SharedPreferences prefs = getSharedPrefsInstance();
            Gson gson = getGsonInstance();
            // The default here is null and not empty, so a missing key, an empty value and a
            // stored "null" all return defValue.
            String json = prefs.getString(key, null);
            if (json == null || json.equals("null") || json.equals("")) {
                return defValue;
            }
            if (Constants.DEBUG_MODE_ENABLED) {
                // the cookie value itself is a session secret and is not logged
                Log.d(Constants.APPLICATION_LOG_TAG, "%% Cookies %%");
            }
            return gson.fromJson(json, HttpCookie.class);
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
        return defValue;
    }

    public static void putUserBrowseJobsViewSettings(String key, Integer s) {
        try {
            SharedPreferences.Editor prefsEditor = getSharedPrefsInstance().edit();
            // An Integer is stored as its JSON number text: 2 becomes "2", and null becomes
            // "null".
            String json = getGsonInstance().toJson(s);
            prefsEditor.putString(key, json);
            prefsEditor.commit();
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
    }

    public static Integer getUserBrowseJobsViewSettings(String key, Integer defValue) {
        try {
            SharedPreferences prefs = getSharedPrefsInstance();
            Gson gson = getGsonInstance();
            String json = prefs.getString(key, "");
            if (json.equals("")) {
                return defValue;
            }
            // For example, a stored "2" returns 2; text that is not a number throws, and defValue
            // is returned.
            return gson.fromJson(json, Integer.class);
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
        return defValue;
    }


    public static void putUserFirestTime(String key, Boolean s) {
        try {
            SharedPreferences.Editor prefsEditor = getSharedPrefsInstance().edit();
            // Stored as the text true or false, or null when s is null.
            String json = getGsonInstance().toJson(s);
            prefsEditor.putString(key, json);
            prefsEditor.commit();
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
    }

    public static Boolean getUserFirestTime(String key, Boolean defValue) {
        try {
            SharedPreferences prefs = getSharedPrefsInstance();
            Gson gson = getGsonInstance();
            String json = prefs.getString(key, "");
            if (json.equals("")) {
                return defValue;
            }
            return gson.fromJson(json, Boolean.class);
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
        return defValue;
    }

    /**
     * Object contains all jobs that user passed
     *
     * Passed job ids are stored as a Set, so it
     * contains only unique values.
     */
    public static void putUserPassJobs(String key, Set<Long> s) {
        try {
            SharedPreferences.Editor prefsEditor = getSharedPrefsInstance().edit();
            // Written as a JSON array in the set's iteration order; for example, a set holding 3
            // and 7 becomes [3,7].
            String json = getGsonInstance().toJson(s);
            prefsEditor.putString(key, json);
            prefsEditor.commit();
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
    }

    public static LinkedHashSet<Long> getUserPassJobs(String key, LinkedHashSet<Long> defValue) {
        try {
            SharedPreferences prefs = getSharedPrefsInstance();
            Gson gson = getGsonInstance();
            String json = prefs.getString(key, "");
            if (json.equals("")) {
                return defValue;
            }
            // The TypeToken carries the generic element type, so Gson parses the array items as
            // Long and not as Double.
            Type listType = new TypeToken<Set<Long>>() {
            }.getType();
            // For a Set type Gson builds a LinkedHashSet, which keeps the stored order and lets
            // this cast succeed.
            return (LinkedHashSet) gson.fromJson(json, listType);
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
        return defValue;
    }

    /**
     * Clear the stored user data and user session
     */
    public static void clearSession() {
        // Writes the JSON text null under both keys rather than removing them; getUserData and
        // getUserSession read that text as absent.
        SylelorSharedPreferences.putUserData("sylelor-user", null);
        SylelorSharedPreferences.putUserSession("sylelor-user-session", null);
    }
}
