/*
 * Dagger factory that builds an IxrenoClient around ApplicationPreferences. get asks the
 * preferences provider on each call and passes the result to newInstance.
 */
package com.sylelor.candidate.di.ixreno;

import com.sylelor.candidate.di.preferences.ApplicationPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class IxrenoClient_Factory implements Factory<IxrenoClient> {
    // Held as a Provider rather than a value, so the preferences are resolved when get runs, not
    // when the factory is created.
    private final Provider<ApplicationPreferences> applicationPreferencesProvider;

    public IxrenoClient_Factory(Provider<ApplicationPreferences> applicationPreferencesProvider) {
        this.applicationPreferencesProvider = applicationPreferencesProvider;
    }

    @Override
    public IxrenoClient get() {
        return newInstance(applicationPreferencesProvider.get());
    }

    public static IxrenoClient_Factory create(
            Provider<ApplicationPreferences> applicationPreferencesProvider) {
        return new IxrenoClient_Factory(applicationPreferencesProvider);
    }

    // Usable without a factory when the preferences are already in hand.
    public static IxrenoClient newInstance(ApplicationPreferences applicationPreferences) {
        return new IxrenoClient(applicationPreferences);
    }
}
