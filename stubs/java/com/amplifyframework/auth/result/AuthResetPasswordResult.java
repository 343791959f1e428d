// Stand-in for Amplify's AuthResetPasswordResult (Amplify Android, not served): where the reset code went.
package com.amplifyframework.auth.result;

import com.amplifyframework.auth.AuthCodeDeliveryDetails;

public final class AuthResetPasswordResult {

    private final AuthCodeDeliveryDetails codeDeliveryDetails;

    public AuthResetPasswordResult(AuthCodeDeliveryDetails codeDeliveryDetails) {
        this.codeDeliveryDetails = codeDeliveryDetails;
    }

    public AuthCodeDeliveryDetails getCodeDeliveryDetails() {
        return codeDeliveryDetails;
    }
}
