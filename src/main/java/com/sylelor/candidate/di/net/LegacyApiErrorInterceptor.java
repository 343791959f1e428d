/*
 * OkHttp interceptor that lets each call proceed, then reads the full response body as UTF-8 text
 * without consuming it and parses it as a JSON object. A "status_code" field holding anything
 * other than 200 or 401 is reported to the callback with the endpoint path, body and code; a body
 * that cannot be parsed is reported with a null body and -1. The response is always returned
 * unchanged, and the callback is fixed at construction.
 */
package com.sylelor.candidate.di.net;

import android.content.Context;

import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.auth.AuthorizationHandler;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import org.json.JSONException;
import org.json.JSONObject;

public class LegacyApiErrorInterceptor implements Interceptor {

    @Inject
    AuthorizationHandler mAuthorizationHandler;
    private LegacyApiErrorCallback mCallback;
    private static final String KEY_STATUS_CODE = "status_code";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    LegacyApiErrorInterceptor(Context context, LegacyApiErrorCallback callback) {
        ApplicationDependencyInjector.inject(context, this);
        mCallback = callback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            // Loading the whole body into the source's buffer lets the code below read copies
            // while the original bytes stay available to whoever consumes the response.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.getBuffer();

            if ("gzip".equalsIgnoreCase(response.headers().get("Content-Encoding"))) {
                // Decompressing from a clone leaves the shared buffer holding the compressed bytes
                // that downstream readers expect.
                GzipSource gzippedResponseBody = new GzipSource(buffer.clone());
                buffer = new Buffer();
                buffer.writeAll(gzippedResponseBody);
            }

            // Reading from another clone keeps the buffer undrained; reading it directly would
            // empty the body seen by the caller.
            String bodyString = buffer.clone().readString(UTF8);
            String endpoint = chain.request().url().encodedPath();

            try {

                JSONObject jsonBody = new JSONObject(bodyString);

                if (jsonBody.has(KEY_STATUS_CODE)) {
                    int statusCode = jsonBody.getInt(KEY_STATUS_CODE);
                    // For example, {"status_code":500} reports endpoint, body and 500, while
                    // {"status_code":401} or a body with no status_code reports nothing.
                    switch (statusCode) {
                        case 200:
                        case 401:
                            break;
                        default:
                            mCallback.onLegacyApiError(endpoint, bodyString, statusCode);
                            break;
                    }
                }

            } catch (JSONException e) {
                // Reached for an empty or non-JSON body, or when status_code cannot be read as an
                // int.
                mCallback.onLegacyApiError(endpoint, null, -1);
            }
        }

        return response;
    }

    public interface LegacyApiErrorCallback {
        void onLegacyApiError(String endpoint, String responseBody, int statusCode);
    }
}
