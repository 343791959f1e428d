/*
 * Exposes an AuthorizationHandler that the application injector writes into the field during
 * construction; until then, or if nothing is injected, the getter returns null.
 */
package com.sylelor.candidate.di.net;

import android.content.Context;

import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.auth.AuthorizationHandler;

import javax.inject.Inject;

public class AuthorizationHandlerProvider {

    @Inject
    AuthorizationHandler mAuthorizationHandler;

    AuthorizationHandlerProvider(Context context) {
        ApplicationDependencyInjector.inject(context, this);
    }

    public AuthorizationHandler getAuthorizationHandler() {
        return mAuthorizationHandler;
    }
}
