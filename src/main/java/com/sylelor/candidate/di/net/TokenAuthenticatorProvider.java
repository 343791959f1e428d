/*
 * Holds a TokenAuthenticator that the application injector writes into the field during
 * construction; the getter returns it, or null if nothing was injected.
 */
package com.sylelor.candidate.di.net;

import android.content.Context;

import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.authenticators.TokenAuthenticator;

import javax.inject.Inject;

public class TokenAuthenticatorProvider {

    @Inject
    TokenAuthenticator mTokenAuthenticator;

    TokenAuthenticatorProvider(Context context) {
        ApplicationDependencyInjector.inject(context, this);
    }

    TokenAuthenticator getTokenAuthenticator() {
        return mTokenAuthenticator;
    }
}
