/*
 * Callback-based contract for the secondary authentication call. The request goes out, and the
 * callback receives either a SecondaryAuthenticationResponse or an ApiError.
 */
package com.sylelor.candidate.di.net.userauth;

import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.SecondaryAuthenticationRequest;
import com.sylelor.candidate.models.SecondaryAuthenticationResponse;

public interface SecondaryAuthenticationApisExecutor {
    void authenticate(SecondaryAuthenticationRequest request, ApiCallback<SecondaryAuthenticationResponse, ApiError> apiCallback);
}
