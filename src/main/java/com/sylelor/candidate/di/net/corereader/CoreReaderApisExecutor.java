/*
 * Callback-based contract over the core reader calls. Each method takes the request's id, if any,
 * and an ApiCallback typed with the model and ApiError, instead of returning a Retrofit Call.
 */
package com.sylelor.candidate.di.net.corereader;

import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.Employer;
import com.sylelor.candidate.models.JobInfoDetails;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserProfileDetailsInfo;

public interface CoreReaderApisExecutor {

    void getSessionUser(ApiCallback<User, ApiError> callback);

    void getUserProfileDetails(Long userID, ApiCallback<UserProfileDetailsInfo, ApiError> callback);

    void jobDetails(long jobId, ApiCallback<JobInfoDetails, ApiError> callback);

    void getEmployerProfile(long brandId, ApiCallback<Employer, ApiError> callback);
}
