/*
 * Caches a Firebase Cloud Messaging token in memory. getFCMToken answers from the cache, or else
 * asks FirebaseMessaging for a token and stores it once the task succeeds.
 */
package com.sylelor.candidate.di.fcm;

import com.google.firebase.messaging.FirebaseMessaging;

public class FCMTokenManagerImpl implements FCMTokenManager {
    private String mToken;

    @Override
    public void setFCMToken(String token) {
        mToken = token;
    }

    @Override
    public void getFCMToken(final TokenRetrievedListener tokenRetrievedListener) {
        // A failed fetch leaves mToken null, so the next call tries again.
        if (mToken == null)
            retrieveToken(tokenRetrievedListener);
        else
            tokenRetrievedListener.onTokenRetrieved(mToken);
    }


    private void retrieveToken(final TokenRetrievedListener tokenRetrievedListener) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        if (tokenRetrievedListener != null) {
                            // Failure is reported with an empty string, and nothing is cached.
                            tokenRetrievedListener.onTokenRetrieved("");
                        }
                        return;
                    }

                    String token = task.getResult();

                    if (tokenRetrievedListener != null) {
                        tokenRetrievedListener.onTokenRetrieved(token);
                    }
                    // The token is cached only after a successful task, and only after the
                    // listener has been told.
                    setFCMToken(token);
                });
    }
}
