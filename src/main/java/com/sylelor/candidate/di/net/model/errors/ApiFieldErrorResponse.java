/*
 * Gson model for one field-level error entry, pairing the JSON "field" name with its "error"
 * message text.
 */
package com.sylelor.candidate.di.net.model.errors;

import com.google.gson.annotations.SerializedName;

public class ApiFieldErrorResponse {

    @SerializedName("field")
    private String mField;

    @SerializedName("error")
    private String mErrorMessage;

    public String getField() {
        return mField;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
