// Stand-in for reCAPTCHA Enterprise's RecaptchaTasksClient (com.google.android.recaptcha, not served): hands out a
// fresh bot-check token for an action through a real Play services Task.
package com.google.android.recaptcha;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public final class RecaptchaTasksClient {

    private final SecureRandom random = new SecureRandom();

    public Task<String> executeTask(RecaptchaAction action) {
        byte[] nonce = new byte[24];
        random.nextBytes(nonce);
        return Tasks.forResult(action.getAction() + "."
                + Base64.encodeToString(nonce, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
    }
}
