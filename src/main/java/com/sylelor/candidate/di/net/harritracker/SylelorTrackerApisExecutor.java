/*
 * Callback contract for sending one tracking event; the Object result type leaves the response
 * data unmodelled.
 */
package com.sylelor.candidate.di.net.harritracker;

import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.harritracker.model.TrackRequest;
import com.sylelor.candidate.di.net.model.errors.ApiError;

public interface SylelorTrackerApisExecutor {

    void track(TrackRequest trackRequest, ApiCallback<Object, ApiError> callback);
}
