/*
 * Declares storing a messaging token and fetching one asynchronously through a listener callback.
 */
package com.sylelor.candidate.di.fcm;

public interface FCMTokenManager {
    interface TokenRetrievedListener {
        void onTokenRetrieved(String token);
    }

    void setFCMToken(String token);

    void getFCMToken(final TokenRetrievedListener tokenRetrievedListener);

}
