/*
 * Obtains a DomainsManager by asking ApplicationDependencyInjector to inject this object during
 * construction.
 */
package com.sylelor.candidate.di.domains;

import android.content.Context;

import com.sylelor.candidate.di.ApplicationDependencyInjector;

import javax.inject.Inject;

public class DomainsManagerProvider {

    /**
     * Stays null unless the inject call in the constructor fills it.
     */
    @Inject
    public DomainsManager mDomainsManager;

    public DomainsManagerProvider(Context context) {
        ApplicationDependencyInjector.inject(context, this);
    }
}
