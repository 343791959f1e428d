/*
 * Receives the outcome of an API call, either the parsed data or an error value.
 */
package com.sylelor.candidate.di.net;

public interface ApiCallback<Response, Error> {

    void onSuccess(Response response);

    void onError(Error error);
}
