/*
 * Wraps the cookie store of a fresh java.net.CookieManager and mirrors session cookies to
 * ApplicationPreferences. The constructor restores the saved cookie with no URI, add saves or
 * clears it, and remove and removeAll clear it before changing the in-memory store.
 */
package com.sylelor.candidate.di.net.cookies;

import android.content.Context;

import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.preferences.ApplicationPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Keeps cookies in memory; the user's session cookie is also kept in the application preferences,
 * so that the session outlives the process.
 */
public class SylelorCookieStore implements CookieStore {

    private static final String SESSION_COOKIE_NAME_PART = "session";

    @Inject
    ApplicationPreferences mAplApplicationPreferences;

    private final CookieStore mCookieStore = new CookieManager().getCookieStore();

    public SylelorCookieStore(Context context) {
        ApplicationDependencyInjector.inject(context, this);
        HttpCookie sessionCookie = mAplApplicationPreferences.getUserSession();
        if (sessionCookie != null) {
            // A null URI adds the cookie without tying it to any URI.
            mCookieStore.add(null, sessionCookie);
        }
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        mCookieStore.add(uri, cookie);
        if (isSessionCookie(cookie)) {
            // An expired session cookie clears the saved one instead of being saved.
            mAplApplicationPreferences.updateUserSession(cookie.hasExpired() ? null : cookie);
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return mCookieStore.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return mCookieStore.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return mCookieStore.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        if (isSessionCookie(cookie)) {
            mAplApplicationPreferences.updateUserSession(null);
        }
        return mCookieStore.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        // Clears the saved session even when no session cookie is held in memory.
        mAplApplicationPreferences.updateUserSession(null);
        return mCookieStore.removeAll();
    }

    private static boolean isSessionCookie(HttpCookie cookie) {
        // Any name containing "session" in any case counts, e.g. JSESSIONID; Locale.ENGLISH keeps
        // the test stable in locales such as Turkish, where "I" would lower-case to a dotless i.
        return cookie != null && cookie.getName().toLowerCase(Locale.ENGLISH).contains(SESSION_COOKIE_NAME_PART);
    }
}
