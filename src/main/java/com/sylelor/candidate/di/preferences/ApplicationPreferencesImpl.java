/*
 * Persists the signed-in user through SylelorSharedPreferences and the session cookie as a JSON
 * string in app-private preferences, rebuilding a new HttpCookie on each read. A write then read
 * round-trips name, value, domain, path, max age and the secure flag; other cookie attributes are
 * not kept.
 */
package com.sylelor.candidate.di.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylelor.candidate.models.User;
import com.sylelor.candidate.utils.SylelorSharedPreferences;

import java.net.HttpCookie;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user is the one SylelorSharedPreferences keeps; the session cookie sits beside it in
 * the same preferences, under the key SylelorSharedPreferences.clearSession() clears.
 */
public class ApplicationPreferencesImpl implements ApplicationPreferences {

    private static final String PREFERENCES_NAME = "sylelor";
    private static final String KEY_USER = "sylelor-user";
    private static final String KEY_USER_SESSION = "sylelor-user-session";

    private final SharedPreferences mPreferences;

    public ApplicationPreferencesImpl(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public User getUserDetails() {
        return SylelorSharedPreferences.getUserData(KEY_USER, null);
    }

    @Override
    public void updateUserDetails(@Nullable User user) {
        SylelorSharedPreferences.putUserData(KEY_USER, user);
    }

    @Nullable
    @Override
    public HttpCookie getUserSession() {
        final String json = mPreferences.getString(KEY_USER_SESSION, null);
        // A missing key, an empty string or the literal text "null" all read as no session.
        if (json == null || json.isEmpty() || json.equals("null")) {
            return null;
        }
        // A record lacking name or value throws JSONException, and a name HttpCookie rejects
        // throws IllegalArgumentException; either way the caller gets no session instead of an
        // exception.
        try {
            final JSONObject object = new JSONObject(json);
            final HttpCookie cookie = new HttpCookie(object.getString("name"), object.getString("value"));
            cookie.setDomain(object.optString("domain", null));
            cookie.setPath(object.optString("path", null));
            // An absent max_age falls back to -1, which HttpCookie treats as a cookie not kept
            // past the current session.
            cookie.setMaxAge(object.optLong("max_age", -1));
            cookie.setSecure(object.optBoolean("secure"));
            return cookie;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public void updateUserSession(@Nullable HttpCookie sessionCookie) {
        // json stays null when the cookie is null or serialisation fails, so the write below
        // replaces the stored session and the next read returns null.
        String json = null;
        if (sessionCookie != null) {
            try {
                // putOpt leaves out a null domain or path, e.g. cookie sid=abc with path "/" and
                // no domain is stored as
                // {"name":"sid","value":"abc","path":"/","max_age":-1,"secure":false}.
                json = new JSONObject()
                        .put("name", sessionCookie.getName())
                        .put("value", sessionCookie.getValue())
                        .putOpt("domain", sessionCookie.getDomain())
                        .putOpt("path", sessionCookie.getPath())
                        .put("max_age", sessionCookie.getMaxAge())
                        .put("secure", sessionCookie.getSecure())
                        .toString();
            } catch (JSONException ignored) {
                // Not stored.
            }
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getUserSession already sees the new value.
        mPreferences.edit().putString(KEY_USER_SESSION, json).apply();
    }
}
