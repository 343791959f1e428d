/*
 * Retrofit declaration of one POST to the relative path authenticate. It sends the request as the
 * body and reads the reply as a LegacyApiResponse that wraps the authentication response.
 */
package com.sylelor.candidate.di.net.userauth;

import com.sylelor.candidate.di.net.model.LegacyApiResponse;
import com.sylelor.candidate.models.SecondaryAuthenticationRequest;
import com.sylelor.candidate.models.SecondaryAuthenticationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SecondaryAuthenticationApis {
    @POST("authenticate")
    Call<LegacyApiResponse<SecondaryAuthenticationResponse>> authenticate(@Body SecondaryAuthenticationRequest request);
}
