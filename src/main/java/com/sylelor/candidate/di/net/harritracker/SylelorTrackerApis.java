/*
 * Retrofit interface that posts a TrackRequest as the request body; the "." path sends it to the
 * tracker base URL itself.
 */
package com.sylelor.candidate.di.net.harritracker;

import com.sylelor.candidate.di.net.harritracker.model.TrackRequest;
import com.sylelor.candidate.di.net.model.StandardApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SylelorTrackerApis {

    @POST(".")
    Call<StandardApiResponse<Object>> track(@Body TrackRequest trackRequest);
}
