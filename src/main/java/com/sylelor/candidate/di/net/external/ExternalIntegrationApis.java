/*
 * Retrofit interface with one GET that fetches SDK identifier data for an identifier type;
 * Retrofit fills the code path segment from the enum's string form.
 */
package com.sylelor.candidate.di.net.external;

import com.sylelor.candidate.di.net.external.model.IdentifierResponse;
import com.sylelor.candidate.di.net.external.model.IdentifierType;
import com.sylelor.candidate.di.net.model.StandardApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ExternalIntegrationApis {

    @GET("identifiers/{code}/sdks")
    Call<StandardApiResponse<IdentifierResponse>> getTokenIdentifier(@Path("code") IdentifierType identifierType);
}
