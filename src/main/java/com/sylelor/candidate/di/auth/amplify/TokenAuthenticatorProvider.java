/*
 * Lets code that is not itself injected reach the TokenAuthenticator. The constructor runs member
 * injection, and getTokenAuthenticator then returns the injected instance.
 */
package com.sylelor.candidate.di.auth.amplify;

import android.content.Context;

import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.authenticators.TokenAuthenticator;

import javax.inject.Inject;

public class TokenAuthenticatorProvider {

    @Inject
    TokenAuthenticator mTokenAuthenticator;

    public TokenAuthenticatorProvider(Context context) {
        ApplicationDependencyInjector.inject(context, this);
    }

    public TokenAuthenticator getTokenAuthenticator() {
        return mTokenAuthenticator;
    }
}
