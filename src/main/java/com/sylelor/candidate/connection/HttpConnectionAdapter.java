/*
 * Sends JSON requests over HttpURLConnection and turns each reply into a BaseResponse. Each public
 * execute method follows the same path: open an instrumented connection to the URI, set the shared
 * 30-second timeouts and the Content-Type, App-Version and os headers, write the body for POST and
 * PUT through writeStream, read the whole reply with readStream, then hand the text to
 * parseResponse. A MalformedURLException or IOException, including the one getInputStream throws
 * for an HTTP error status, yields a BaseResponse with status code 4040 instead of an exception.
 * The class holds no state beyond constants, so calls do not depend on one another.
 */
package com.sylelor.candidate.connection;

import android.os.Build;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.models.BaseResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static, so callers use it without creating an instance.
 */
public class HttpConnectionAdapter {
	
	private static final String LOG_TAG = Constants.APPLICATION_LOG_TAG;
	
	private static final String GET = "GET";
    
    private static final String POST = "POST";
    
    private static final String PUT = "PUT";
    
    private static final String DETETE = "DELETE";
    
    private static final String APPLICATION_JSON = "application/json";
    
    private static final String CONTENT_TYPE = "Content-Type";
    
    private static final String APP_VERSION = "App-Version";

    /**
     * Keys of the top-level JSON object that parseResponse expects; ERROR is read from the first
     * entry of the data array when the status is error.
     */
    private static final String STATUS_CODE = "status_code";

    private static final String STATUS = "status";

    private static final String DATA = "data";

    private static final String ERROR = "error";

    /**
     * Prefix of the App-Version header value, followed directly by the version string.
     */
    private static final String JS = "JS ";

    /**
     * In milliseconds; the connect step and each blocking read get their own limit, so a slow
     * reply can take longer than this in total.
     */
    private static final int timeOut = 30 * 1000; // 30 secs

    /**
     * Performs a GET with no body; a reply that parses yields the server's own status_code, while
     * URL, connection or read failures yield 4040.
     */
    public static BaseResponse executeGetURI(URI requestURL) {

        BaseResponse baseResponse = null;

        if (Constants.DEBUG_MODE_ENABLED)
            Log.d(LOG_TAG, HttpConnectionAdapter.class.getName() + "executeGetURI-URL=" + requestURL);

        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(requestURL.toString());
            // FirebasePerfUrlConnection.instrument wraps the connection so Firebase Performance
            // Monitoring records it; the URI must use http or https for the cast to
            // HttpURLConnection to succeed.
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setConnectTimeout(timeOut);
            urlConnection.setReadTimeout(timeOut);
            urlConnection.setDoInput(true);
            urlConnection.setRequestMethod(GET);// GET POST PUT DELETE
            urlConnection.setRequestProperty(CONTENT_TYPE, APPLICATION_JSON);
            urlConnection.setRequestProperty(APP_VERSION, JS + "4.0.9");
            urlConnection.setRequestProperty("os", "Android " + Build.VERSION.RELEASE);

            // getInputStream sends the request and throws IOException for HTTP status 400 and
            // above, so such replies reach the IOException branch and their body is never parsed.
            StringBuilder sb = readStream(new BufferedInputStream(urlConnection.getInputStream()));
            urlConnection.disconnect();

            baseResponse = parseResponse(sb.toString());

        } catch (MalformedURLException e) {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(LOG_TAG, e.getMessage(), e);
            // Failures still return a BaseResponse rather than null, so callers can always read a
            // status code.
            baseResponse = new BaseResponse();
            baseResponse.setStatusCode(4040);
        } catch (IOException e) {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(LOG_TAG, e.getMessage(), e);
            baseResponse = new BaseResponse();
            baseResponse.setStatusCode(4040);
        } finally {
            // Runs on every path, so the connection is released even when getInputStream or the
            // read throws before the disconnect inside the try.
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Exception exception) {
                    if (Constants.DEBUG_MODE_ENABLED) {
                        Log.e(LOG_TAG, exception.getMessage(), exception);
                    }
                }
            }
        }

        return baseResponse;
    }
    
	/**
	 * Same sequence as executeGetURI with the DELETE method; no body is sent, so any parameters
	 * must be in the URI.
	 */
	public static BaseResponse executeDeleteURI(URI requestURL) {

        BaseResponse baseResponse = null;

        if (Constants.DEBUG_MODE_ENABLED)
            Log.d(LOG_TAG, HttpConnectionAdapter.class.getName() + "executeDeleteURI-URL=" + requestURL);

        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(requestURL.toString());
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setConnectTimeout(timeOut);
            urlConnection.setReadTimeout(timeOut);
            urlConnection.setDoInput(true);
            urlConnection.setRequestMethod(DETETE);// GET POST PUT DELETE
            urlConnection.setRequestProperty(CONTENT_TYPE, APPLICATION_JSON);
            urlConnection.setRequestProperty(APP_VERSION, JS + "4.0.9");
            urlConnection.setRequestProperty("os", "Android " + Build.VERSION.RELEASE);

            StringBuilder sb = readStream(new BufferedInputStream(urlConnection.getInputStream()));
            urlConnection.disconnect();

            baseResponse = parseResponse(sb.toString());

        } catch (MalformedURLException e) {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(LOG_TAG, e.getMessage(), e);
            baseResponse = new BaseResponse();
            baseResponse.setStatusCode(4040);
        } catch (IOException e) {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(LOG_TAG, e.getMessage(), e);
            baseResponse = new BaseResponse();
            baseResponse.setStatusCode(4040);
        } finally {
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Exception exception) {
                    if (Constants.DEBUG_MODE_ENABLED) {
                        Log.e(LOG_TAG, exception.getMessage(), exception);
                    }
                }
            }
        }

        return baseResponse;
    }


	
	/**
	 * setDoOutput(true) must be set before getOutputStream is called, and requestData must be
	 * non-null because writing a null string throws NullPointerException, which the IOException
	 * handlers do not catch.
	 */
	public static BaseResponse executePostURI(URI requestURL, String requestData) {

        if (Constants.DEBUG_MODE_ENABLED) {
            Log.d(LOG_TAG, HttpConnectionAdapter.class.getName() + ".executePostURI()-requestURL=" + requestURL);
            Log.d(LOG_TAG, HttpConnectionAdapter.class.getName() + ".executePostURI()-requestData=" + requestData);
        }

        BaseResponse baseResponse = null;
        HttpURLConnection urlConnection = null;

        try {

            URL url = new URL(requestURL.toString());
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setConnectTimeout(timeOut);
            urlConnection.setReadTimeout(timeOut);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod(POST);// GET POST PUT DELETE
            urlConnection.setRequestProperty(CONTENT_TYPE, APPLICATION_JSON);
            urlConnection.setRequestProperty(APP_VERSION, JS + "4.0.9");
            urlConnection.setRequestProperty("os", "Android " + Build.VERSION.RELEASE);

            // The body is written and its stream closed before getInputStream, which completes the
            // request; a write failure is only logged inside writeStream and the read still goes
            // ahead.
            writeStream(requestData, new BufferedOutputStream(urlConnection.getOutputStream()));

            StringBuilder sb = readStream(new BufferedInputStream(urlConnection.getInputStream()));
            urlConnection.disconnect();

            baseResponse = parseResponse(sb.toString());

        } catch (MalformedURLException e) {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(LOG_TAG, e.getMessage(), e);
            baseResponse = new BaseResponse();
            baseResponse.setStatusCode(4040);
        } catch (IOException e) {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(LOG_TAG, e.getMessage(), e);
            baseResponse = new BaseResponse();
            baseResponse.setStatusCode(4040);
        } finally {
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Exception exception) {
                    if (Constants.DEBUG_MODE_ENABLED) {
                        Log.e(LOG_TAG, exception.getMessage(), exception);
                    }
                }
            }
        }

        return baseResponse;
    }
    
    /**
     * Same steps as executePostURI except that the method is PUT.
     */
    public static BaseResponse executePutURI(URI requestURL, String requestData) {

        if (Constants.DEBUG_MODE_ENABLED) {
            Log.d(LOG_TAG, HttpConnectionAdapter.class.getName() + ".executePutURI()-requestURL=" + requestURL);
            Log.d(LOG_TAG, HttpConnectionAdapter.class.getName() + ".executePutURI()-requestData=" + requestData);
        }

        BaseResponse baseResponse = null;
        HttpURLConnection urlConnection = null;

        try {

            URL url = new URL(requestURL.toString());
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setConnectTimeout(timeOut);
            urlConnection.setReadTimeout(timeOut);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod(PUT);// GET POST PUT DELETE
            urlConnection.setRequestProperty(CONTENT_TYPE, APPLICATION_JSON);
            urlConnection.setRequestProperty(APP_VERSION, JS + "4.0.9");
            urlConnection.setRequestProperty("os", "Android " + Build.VERSION.RELEASE);
            
            writeStream(requestData, new BufferedOutputStream(urlConnection.getOutputStream()));

            StringBuilder sb = readStream(new BufferedInputStream(urlConnection.getInputStream()));
            urlConnection.disconnect();

            baseResponse = parseResponse(sb.toString());

        } catch (MalformedURLException e) {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(LOG_TAG, e.getMessage(), e);
            baseResponse = new BaseResponse();
            baseResponse.setStatusCode(4040);
        } catch (IOException e) {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(LOG_TAG, e.getMessage(), e);
            baseResponse = new BaseResponse();
            baseResponse.setStatusCode(4040);
        } finally {
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Exception exception) {
                    if (Constants.DEBUG_MODE_ENABLED) {
                        Log.e(LOG_TAG, exception.getMessage(), exception);
                    }
                }
            }
        }

        return baseResponse;
    }    

    /**
     * A body starting with [ is treated as a bare array and anything else as an object carrying
     * status_code, status and data. Every parse failure, including an empty string, is caught and
     * gives status code 4040, so the result is never null. Example:
     * {"status_code":201,"status":"success","data":{"id":7}} gives status code 201, status success
     * and object data {"id":7}.
     */
    public static BaseResponse parseResponse(String response) {
        if (Constants.DEBUG_MODE_ENABLED)
            Log.d(LOG_TAG, response);
        BaseResponse baseResponse = null;
        try {

            // Only the first element is kept and it must be a JSON object; an empty array makes
            // get(0) throw and a non-object fails the cast, both ending in 4040. Status code 200
            // and status success are set here rather than read from the body.
            if (response.startsWith("[")) {
                JSONArray baseJSONArray = new JSONArray(response);
                baseResponse = new BaseResponse();
                baseResponse.setStatusCode(200);
                baseResponse.setStatus("success");
                baseResponse.setObjectData((JSONObject) baseJSONArray.get(0));
            }else{
                // getInt and getString throw when status_code or status is missing or not
                // convertible, so such bodies end in 4040; a numeric string such as "200" is
                // accepted by getInt.
                JSONObject baseJSONObject = new JSONObject(response);
                baseResponse = new BaseResponse();
                baseResponse.setStatusCode(baseJSONObject.getInt(STATUS_CODE));
                baseResponse.setStatus(baseJSONObject.getString(STATUS));
                // get(DATA) throws when data is absent, giving 4040. At most one of object data,
                // array data or data message is set; a value that org.json holds as Long, Double,
                // Boolean or JSONObject.NULL matches no branch and leaves all three unset.
                if (baseJSONObject.get(DATA) instanceof JSONObject) {
                    baseResponse.setObjectData((JSONObject) baseJSONObject.get(DATA));
                } else if (baseJSONObject.get(DATA) instanceof JSONArray) {
                    baseResponse.setArrayData((JSONArray) baseJSONObject.get(DATA));
                } else if (baseJSONObject.get(DATA) instanceof String) {
                    baseResponse.setDataMessage((String) baseJSONObject.get(DATA));
                } else if (baseJSONObject.get(DATA) instanceof Integer) {
                    // An integer is stored as its decimal text, for example 5 becomes "5".
                    baseResponse.setDataMessage("" + (Integer) baseJSONObject.get(DATA));
                }
                // on an error status, take the message from the first entry of the data array
                if (baseJSONObject.getString(STATUS).equalsIgnoreCase("error")) {
                    // Any failure here, such as data not being an array, the array being empty or
                    // the entry lacking an error key, is ignored so the message set above stays.
                    // For {"status_code":400,"status":"error","data":[{"error":"Bad input"}]} the
                    // array data is kept and the message becomes Bad input.
                    try {
                        JSONObject jsonObjectError = ((JSONArray) baseJSONObject.get(DATA)).getJSONObject(0);
                        baseResponse.setDataMessage(jsonObjectError.getString(ERROR));
                    } catch (Exception e) {

                    }
                }
                if (Constants.DEBUG_MODE_ENABLED) {
                    Log.d(LOG_TAG, HttpConnectionAdapter.class.getName() + ".executePutURI()-responseCode=" +
                            baseResponse.getStatusCode());
                    Log.d(LOG_TAG, HttpConnectionAdapter.class.getName() + "-responsBody=" +
                            baseResponse.getObjectData());
                }else
                {
                    if (Constants.DEBUG_MODE_ENABLED) {
                    }
                }

            }
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.d(LOG_TAG, "EXCEPTION: " + e.getMessage());
                Log.d(LOG_TAG, response);
            }
            baseResponse = new BaseResponse();
            baseResponse.setStatusCode(4040);
        }
        return baseResponse;
    }

	/**
	 * Reads to the end of the stream with readLine, which drops line terminators, so a multi-line
	 * body is joined without separators. Decoding uses the platform default charset. On a read
	 * error it returns an empty builder, which parseResponse turns into 4040.
	 */
	private static StringBuilder readStream(InputStream inputStream) {

        StringBuilder sb = new StringBuilder();

        BufferedReader reader = null;

        try {

            reader = new BufferedReader(new InputStreamReader(inputStream));

            String line;

            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

        } catch (IOException e) {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(LOG_TAG, e.getMessage(), e);
            return new StringBuilder();
        } finally {

            if (reader != null) {
                try {
                    // Closing the reader also closes the connection's input stream that was passed
                    // in.
                    reader.close();
                } catch (IOException e) {
                    if (Constants.DEBUG_MODE_ENABLED)
                        Log.e(LOG_TAG, e.getMessage(), e);
                }
            }
        }

        return sb;
    }

    /**
     * Writes requestData in the platform default charset and closes the writer, which also closes
     * the connection's output stream. IOExceptions are logged and not rethrown, so the caller
     * moves on to reading either way.
     */
    private static void writeStream(String requestData, OutputStream outputStream) {

        OutputStreamWriter streamWriter = null;

        try {
            streamWriter = new OutputStreamWriter(outputStream);
            streamWriter.write(requestData);
            streamWriter.flush();
        } catch (IOException e) {
            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(LOG_TAG, e.getMessage(), e);
        } finally {
            if (streamWriter != null) {
                try {
                    streamWriter.close();
                } catch (IOException e) {
                    if (Constants.DEBUG_MODE_ENABLED)
                        Log.e(LOG_TAG, e.getMessage(), e);
                }
            }
        }
    }

}
