/*
 * Turns a Retrofit response or a failure into a single ApiCallback call, unwrapping the data from
 * the ApiResponse envelope. Legacy responses are always reported as success. Standard ones are
 * split by HTTP success and by whether an error body exists. Error text goes through
 * ApiError.parseError, and any exception on that path becomes onError(null).
 */
package com.sylelor.candidate.di.net;

import com.sylelor.candidate.di.net.model.ApiResponse;
import com.sylelor.candidate.di.net.model.errors.ApiError;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class ApiResponseHandler<T extends ApiResponse<R>, R> {

    /**
     * isLegacyResponse selects the branch; passing false forces the standard HTTP checks.
     */
    public void handleResponse(Response<T> response, boolean isLegacyResponse, ApiCallback<R, ApiError> apiResponseCallback) {
        if (isLegacyResponse) {
            processLegacyApiResponse(response, apiResponseCallback);
        } else {
            processStandardApiResponse(response, apiResponseCallback);
        }
    }

    /**
     * Handles a failed call, parsing the given error body when there is one.
     */
    public void handleFailureResponse(String legacyErrorResponse, ApiCallback<R, ApiError> apiResponseCallback) {
        processErrorResponse(legacyErrorResponse, apiResponseCallback);
    }

    //************
    // Private
    //************

    private void processLegacyApiResponse(Response<T> response, ApiCallback<R, ApiError> apiResponseCallback) {
        T t = response.body();
        // Legacy results skip the HTTP status check entirely, so even a failed response with no
        // body arrives as onSuccess(null).
        R data = t != null ? t.getData() : null;
        apiResponseCallback.onSuccess(data);
    }

    private void processStandardApiResponse(Response<T> response, ApiCallback<R, ApiError> apiResponseCallback) {
        T t = response.body();
        ResponseBody errorBody = response.errorBody();

        if (response.isSuccessful() && t != null) {
            apiResponseCallback.onSuccess(t.getData());
        } else if (response.isSuccessful()) {
            apiResponseCallback.onSuccess(null);
        } else if (errorBody != null) {
            processErrorResponse(errorBody, apiResponseCallback);
        } else {
            apiResponseCallback.onError(null);
        }
    }

    private void processErrorResponse(ResponseBody responseBody, ApiCallback<R, ApiError> apiResponseCallback) {
        try {
            // string() reads and consumes the body, so it can be parsed only once; a read failure
            // falls back to onError(null).
            processErrorResponse(responseBody.string(), apiResponseCallback);
        } catch (Exception e) {
            apiResponseCallback.onError(null);
        }
    }

    private void processErrorResponse(String error, ApiCallback<R, ApiError> apiResponseCallback) {
        try {
            ApiError errorApi = ApiError.parseError(error);
            apiResponseCallback.onError(errorApi);
        } catch (Exception e) {
            apiResponseCallback.onError(null);
        }
    }
}
