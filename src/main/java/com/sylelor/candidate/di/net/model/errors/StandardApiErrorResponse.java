/*
 * Gson root for the errors-array layout, wrapping the list of StandardApiError entries.
 */
package com.sylelor.candidate.di.net.model.errors;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StandardApiErrorResponse {

    @SerializedName("errors")
    private List<StandardApiError> mErrors;

    public List<StandardApiError> getErrors() {
        return mErrors;
    }
}
