/*
 * Retrofit interface of GET calls against the core reader domain for the session user, a member
 * profile, a job profile and a brand profile. Each result is wrapped in StandardApiResponse.
 */
package com.sylelor.candidate.di.net.corereader;

import com.sylelor.candidate.di.net.model.StandardApiResponse;
import com.sylelor.candidate.models.Employer;
import com.sylelor.candidate.models.JobInfoDetails;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserProfileDetailsInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CoreReaderApis {

    @GET("api/v1/users/info")
    Call<StandardApiResponse<User>> getSessionUser();

    /**
     * Retrofit rejects a null userID when it builds the request, because path values must not be
     * null.
     */
    @GET("api/v1/profile/member/{userId}")
    Call<StandardApiResponse<UserProfileDetailsInfo>> getUserProfileDetails(@Path("userId") Long userID);

    /**
     * The query flag is fixed in the path, so every job request asks for description links to be
     * allowed.
     */
    @GET("api/v1/profile/job/{job_id}?allow_description_links_on_mobile=true")
    Call<StandardApiResponse<JobInfoDetails>> jobDetails(@Path("job_id")long jobId);

    @GET("api/v1/profile/brand/{brand_id}")
    Call<StandardApiResponse<Employer>> getEmployerProfile(@Path("brand_id")long brandId);

}
