/*
 * Fills the ApplicationPreferences field of an existing SylelorCookieStore for Dagger.
 * injectMembers reads one value from the provider given at construction and passes it to the
 * static injectMAplApplicationPreferences, which writes the field directly. Because the field is
 * assigned after the store is built, it holds the injected value only once injectMembers has run.
 */
package com.sylelor.candidate.di.net.cookies;

import com.sylelor.candidate.di.preferences.ApplicationPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SylelorCookieStore_MembersInjector implements MembersInjector<SylelorCookieStore> {
    private final Provider<ApplicationPreferences> mAplApplicationPreferencesProvider;

    public SylelorCookieStore_MembersInjector(Provider<ApplicationPreferences> mAplApplicationPreferencesProvider) {
        this.mAplApplicationPreferencesProvider = mAplApplicationPreferencesProvider;
    }

    public static MembersInjector<SylelorCookieStore> create(Provider<ApplicationPreferences> mAplApplicationPreferencesProvider) {
        return new SylelorCookieStore_MembersInjector(mAplApplicationPreferencesProvider);
    }

    @Override
    public void injectMembers(SylelorCookieStore instance) {
        injectMAplApplicationPreferences(instance, mAplApplicationPreferencesProvider.get());
    }

    public static void injectMAplApplicationPreferences(SylelorCookieStore instance, ApplicationPreferences mAplApplicationPreferences) {
        instance.mAplApplicationPreferences = mAplApplicationPreferences;
    }
}
