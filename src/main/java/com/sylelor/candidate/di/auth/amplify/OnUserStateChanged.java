/*
 * Callback invoked when the user pool tokens become invalid.
 */
package com.sylelor.candidate.di.auth.amplify;

public interface OnUserStateChanged {
    void onInvalidTokens();
}
