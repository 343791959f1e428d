// Stand-in for reCAPTCHA Enterprise's Recaptcha entry point (com.google.android.recaptcha, not served): makes the
// tasks client for a site key, or fails through the Task as the real client does when the key is missing.
package com.google.android.recaptcha;

import android.app.Application;
import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {

    private Recaptcha() {
    }

    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
        if (TextUtils.isEmpty(siteKey)) {
            return Tasks.forException(new ApiException(
                    new Status(CommonStatusCodes.DEVELOPER_ERROR, "No reCAPTCHA site key was given.")));
        }
        return Tasks.forResult(new RecaptchaTasksClient());
    }
}
