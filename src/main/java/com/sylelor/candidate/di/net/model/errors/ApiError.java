/*
 * Builds an error value from a server error body in whichever of several JSON layouts it arrives:
 * a top-level errors array, a status array wrapping an error, or a data member that is a string,
 * an object or an array of field errors. parseError is the only entry point. Its private chained
 * setters fill a fresh instance, and the getters expose the result. A data member overrides any
 * earlier match, and a body that fits no layout yields null instead of an error object.
 */
package com.sylelor.candidate.di.net.model.errors;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiError {

    private static final String KEY_STATUS_CODE = "status_code";
    private static final String KEY_STATUS = "status";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_DATA = "data";
    private static final String KEY_ERROR = "error";
    private static final String KEY_ERRORS = "errors";
    private static final String KEY_ERROR_CODE = "code";
    private static final String KEY_FIELD = "field";
    private static final String KEY_DETAIL = "detail";
    private static final String KEY_DETAILS = "details";

    private static final String PARSE_ERROR_EXCEPTION_MSG = "Cannot parse API error";

    private String mErrorBody;
    private String mStatus;
    private int mStatusCode;
    private String mMessage;

    // Standard
    private String mErrorCode;
    private List<FieldError> mFieldErrors;
    /**
     * Extra named values taken from data.details. Only an email entry is ever added.
     */
    private Map<String, String> errorProperties;


    public ApiError() {
    }

    public String getErrorBody() {
        return mErrorBody;
    }

    private ApiError setErrorBody(String mErrorBody) {
        this.mErrorBody = mErrorBody;
        return this;
    }

    public String getStatus() {
        return mStatus;
    }

    private ApiError setStatus(String status) {
        this.mStatus = status;
        return this;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    private ApiError setStatusCode(int statusCode) {
        this.mStatusCode = statusCode;
        return this;
    }

    public String getMessage() {
        return mMessage;
    }

    private ApiError setMessage(String mMessage) {
        this.mMessage = mMessage;
        return this;
    }

    @Nullable
    public String getCode() {
        return mErrorCode;
    }

    private ApiError setCode(String code) {
        this.mErrorCode = code;
        return this;
    }

    @Nullable
    public List<FieldError> getFieldErrors() {
        return mFieldErrors;
    }

    private ApiError setFieldErrors(List<FieldError> fieldErrors) {
        this.mFieldErrors = fieldErrors;
        return this;
    }

    public Map<String, String> getErrorProperties() {
        return errorProperties;
    }

    public ApiError setErrorProperties(Map<String, String> errorProperties) {
        this.errorProperties = errorProperties;
        return this;
    }

    /**
     * Throws JSONException for empty input or malformed JSON, and for members of the wrong type,
     * since getInt, getJSONArray and getJSONObject throw on mismatches.
     */
    public static ApiError parseError(String response) throws JSONException {
        if (TextUtils.isEmpty(response)) {
            throw new JSONException(PARSE_ERROR_EXCEPTION_MSG);
        }

        JSONObject jsonObject = new JSONObject(response);

        // Stays 0 when the body has no top-level status_code. Layouts then carry 0 unless they
        // read their own status.
        int statusCode = 0;
        if(jsonObject.has(KEY_STATUS_CODE)){
            statusCode = jsonObject.getInt(KEY_STATUS_CODE);
        }

        // Only the top-level string form of status fills this, and data.status can replace it
        // later.
        String status = "";
        ApiError apiError = null;

        // In the errors-array layout only the first entry is read, and its status number, not the
        // top-level status_code, becomes the status code. For example,
        // {"errors":[{"status":404,"code":"x","detail":"y"}]} gives statusCode 404, code x and
        // message y. An empty array leaves apiError null.
        if (jsonObject.has(KEY_ERRORS)) {
            JSONArray errors = jsonObject.getJSONArray(KEY_ERRORS);
            if (errors.length() != 0) {
                JSONObject error = errors.getJSONObject(0);

                apiError = new ApiError();
                if (error.has(KEY_DETAIL)) {
                    apiError.setMessage(error.getString(KEY_DETAIL));
                }
                if (error.has(KEY_STATUS)) {
                    apiError.setStatusCode(error.getInt(KEY_STATUS));
                }
                if (error.has(KEY_ERROR_CODE)) {
                    apiError.setCode(error.getString(KEY_ERROR_CODE));
                }
            }
        } else if (jsonObject.has(KEY_STATUS)) {
            if (jsonObject.get(KEY_STATUS) instanceof JSONArray) {
                JSONArray statusArray = jsonObject.getJSONArray(KEY_STATUS);

                if (statusArray.length() != 0) {

                    JSONObject statusObject = statusArray.getJSONObject(0);

                    if (statusObject.has(KEY_ERRORS)) {
                        JSONArray errors = statusObject.getJSONArray(KEY_ERRORS);

                        // Unlike the outer errors branch, there is no length check here, so an
                        // empty nested errors array makes getJSONObject(0) throw JSONException.
                        JSONObject error = errors.getJSONObject(0);
                        apiError = new ApiError().setStatusCode(statusCode).setErrorBody(response);

                        if (error.has(KEY_ERROR_CODE)) {
                            apiError.setCode(error.getString(KEY_ERROR_CODE));
                        }
                    } else if (statusObject.has(KEY_ERROR_CODE)) {
                        // Without a nested errors array, the code and the optional detail are read
                        // straight from the first status entry.
                        String code = statusObject.getString(KEY_ERROR_CODE);
                        apiError = new ApiError().setStatusCode(statusCode).setCode(code).setErrorBody(response);

                        if (statusObject.has(KEY_DETAIL)) {
                            apiError.setMessage(statusObject.getString(KEY_DETAIL));
                        }
                    }
                }

            } else if (jsonObject.get(KEY_STATUS) instanceof String) {
                status = jsonObject.getString(KEY_STATUS);
            }
        }

        // Top-level code, used by the string and object data layouts. The object layout lets
        // data.code override it.
        String code = "";
        if (jsonObject.has(KEY_ERROR_CODE)) {
            code = jsonObject.getString(KEY_ERROR_CODE);
        }

        // Any string, object or array data replaces whatever apiError the earlier branches built.
        // Other data values, such as numbers, booleans or JSON null, keep the earlier result.
        if(jsonObject.has(KEY_DATA)) {
            Object dataObject = jsonObject.get(KEY_DATA);
            if (dataObject instanceof String) {
                // For example, {"status_code":400,"status":"fail","code":"c","data":"Bad input"}
                // yields message Bad input, code c, statusCode 400 and status fail.
                apiError = new ApiError()
                        .setMessage((String) dataObject)
                        .setCode(code)
                        .setStatusCode(statusCode)
                        .setStatus(status);
            } else  if (dataObject instanceof JSONObject) {
                Map<String, String> errorProperties = new HashMap<>();
                // Default error object
                String message = null;
                JSONObject obj = ((JSONObject) jsonObject.get(KEY_DATA));

                if (obj.has(KEY_MESSAGE)) {
                    message = obj.getString(KEY_MESSAGE);
                }

                if (obj.has(KEY_ERROR_CODE)) {
                    code = obj.getString(KEY_ERROR_CODE);
                }

                if (obj.has(KEY_STATUS)) {
                    status = obj.getString(KEY_STATUS);
                }

                // isNull also skips an explicit JSON null. The email entry is stored with a null
                // value when absent, so the key exists whenever details does.
                if (obj.has(KEY_DETAILS) && !obj.isNull(KEY_DETAILS)) {
                    JSONObject details = obj.getJSONObject(KEY_DETAILS);
                    errorProperties.put("email", details.has("email") ? details.getString("email") : null);
                }

                apiError = new ApiError()
                        .setStatusCode(statusCode)
                        .setCode(code)
                        .setMessage(message)
                        .setErrorProperties(errorProperties)
                        .setStatus(status);

            } else if (dataObject instanceof JSONArray) {
                // Field error object
                JSONArray fieldErrors = (JSONArray) jsonObject.get(KEY_DATA);
                // Every element must be an object with field and error members, otherwise the
                // getString calls throw and the whole parse fails.
                List<FieldError> list = new ArrayList<>();

                for (int i = 0; i < fieldErrors.length(); i++) {
                    JSONObject jsonFieldError = fieldErrors.getJSONObject(i);
                    String errorMessage = jsonFieldError.getString(KEY_ERROR);
                    String field = jsonFieldError.getString(KEY_FIELD);

                    FieldError error = new FieldError();
                    error.setMessage(errorMessage);
                    error.setField(field);
                    list.add(error);
                }

                // For example, data [{"field":"email","error":"taken"}] gives one FieldError with
                // field email and message taken. Code and message stay null in this layout.
                apiError = new ApiError()
                        .setFieldErrors(list)
                        .setStatusCode(statusCode)
                        .setStatus(status);
            }
        }
        // Null when no layout matched, for example a body holding only {"status_code":500}.
        return apiError;
    }

}
