/*
 * Logs each HTTP exchange to analytics as a NETWORK_RESPONSE event, along with connectivity state
 * and the device's IP addresses, without changing the request or response. intercept records the
 * connection state before proceeding. It then reads a copy of the buffered response body to get a
 * status_code field and attaches the body when that code is not 200. When the chain throws, a
 * shorter event with the exception message is tracked and the exception is rethrown, so callers
 * still see the failure. The analytics tracker is injected in the constructor, before intercept
 * can run.
 */
package com.sylelor.candidate.di.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.analytics.AnalyticsTracker;
import com.sylelor.candidate.utils.SylelorLog;
import com.segment.analytics.Properties;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiInterceptor implements Interceptor {

    private static final String KEY_STATUS_CODE = "status_code";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Used for the connectivity service in intercept and handed to the injector.
     */
    private Context mContext;

    @Inject
    AnalyticsTracker mAnalyticsTracker;

    ApiInterceptor(Context context) {
        mContext = context;
        // Fills mAnalyticsTracker, which both the success and the failure path of intercept use.
        ApplicationDependencyInjector.inject(mContext, this);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Null when no network is active; a network that is still connecting counts as connected
        // here.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        // Both lookups scan the network interfaces on every request, and an empty string is
        // recorded when no address is found.
        String ipv4 = getIPAddress(true);
        String ipv6 = getIPAddress(false);

        String errorMessage = null;

        Gson gson = new Gson();

        SylelorLog.d("====> isConnected = " + (isConnected ? "CONNECTED" : "DISCONNECTED"));

        try {
            // Proceeds with the unmodified chain.request(), so this interceptor adds nothing to
            // what is sent.
            Response response = chain.proceed(chain.request());

            // Round-trip time in milliseconds from OkHttp's send and receive timestamps, e.g. sent
            // at 1000 and received at 1350 gives 350.
            long responseTime = response.receivedResponseAtMillis() - response.sentRequestAtMillis();

            // Stays -1 when there is no body, when the body is not a JSON object, or when it has
            // no status_code key.
            int status_code = -1;
            boolean isErrorResponse = false;

            ResponseBody responseBody = response.body();
            String responseBodyAsString;

            if (responseBody != null) {
                BufferedSource source = responseBody.source();
                // Loads the whole body into the source's buffer; reading a clone leaves the
                // original bytes in place, so the caller can still read the body after this
                // interceptor returns.
                source.request(Long.MAX_VALUE); // request the entire body
                Buffer buffer = source.buffer();
                Buffer clonedBuffer = buffer.clone();
                responseBodyAsString = clonedBuffer.readString(UTF8);

                try {
                    JSONObject jsonObject = new JSONObject(responseBodyAsString);
                    // the body is attached to the event when the reported status code is not 200
                    if (jsonObject.has(KEY_STATUS_CODE)) {
                        status_code = jsonObject.getInt(KEY_STATUS_CODE);

                        // Any code other than 200 marks an error, e.g. a body carrying status_code
                        // 404 gets its text attached as error_body.
                        if (status_code == 401 || status_code != 200) {
                            isErrorResponse = true;
                        }
                    }
                } catch (JSONException e) {
                    // Bodies that are not a JSON object, including JSON arrays, end up here, and
                    // their text gets a prefix marking them as unparsed.
                    responseBodyAsString = "NOT PARCELABLE ERROR = " + responseBodyAsString;
                }
            } else {
                responseBodyAsString = "EMPTY RESPONSE BODY";
            }

            Properties prop = new Properties()
                    .putValue("url", request.url().url())
                    .putValue("http_method", request.method())
                    .putValue(KEY_STATUS_CODE, status_code)
                    .putValue("response_headers", response.headers().toMultimap())
                    .putValue("EVENT_DURATION", responseTime)
                    .putValue("network_status", (isConnected ? "CONNECTED" : "DISCONNECTED"))
                    .putValue("IP_V4", ipv4)
                    .putValue("IP_V6", ipv6);

            // the access token is kept out of analytics
            if (response.networkResponse() != null && response.networkResponse().request() != null) {
                // The request as sent over the network carries headers added by interceptors
                // further down the chain, so it is preferred over the request seen here.
                prop.putValue("request_headers", response.networkResponse().request().headers()
                        .newBuilder().removeAll("Authorization").build().toMultimap());
            } else {
                // Falls back to the request this interceptor received when there is no network
                // response, e.g. for a response served from cache.
                prop.putValue("request_headers", request.headers()
                        .newBuilder().removeAll("Authorization").build().toMultimap());
            }

            if (isErrorResponse) {
                prop.putValue("error_body", responseBodyAsString);
            }

            //ANALYTICS
            mAnalyticsTracker.trackView("NETWORK_RESPONSE", prop);

            return response;
        } catch (Exception e) {
            // The message may be null, and then error_body is recorded as null.
            SylelorLog.e(e.getMessage(), e);
            errorMessage = e.getMessage();

            Properties prop = new Properties()
                    .putValue("url", request.url().url())
                    .putValue("http_method", request.method())
                    .putValue("error_body", errorMessage)
                    .putValue("network_status", (isConnected ? "CONNECTED" : "DISCONNECTED"))
                    .putValue("IP_V4", ipv4)
                    .putValue("IP_V6", ipv6);

            //ANALYTICS
            mAnalyticsTracker.trackView("NETWORK_RESPONSE", prop);

            // Rethrowing the caught Exception compiles because the try block can throw only
            // IOException or unchecked exceptions, which fit the throws clause.
            throw e;
        }
    }

    /**
     * Returns the first non-loopback address of the requested family, taken in interface
     * enumeration order, or an empty string when none matches or enumeration throws.
     */
    private static String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();

                        // The text form decides the family: IPv6 addresses contain a colon and
                        // IPv4 addresses never do.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                // Strips the zone and uppercases, e.g. fe80::1%wlan0 becomes
                                // FE80::1.
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        } // for now eat exceptions
        return "";
    }
}
