/*
 * Plain field-to-message pair that ApiError.parseError fills from each entry of a data array. The
 * setters return this so calls can chain.
 */
package com.sylelor.candidate.di.net.model.errors;

public class FieldError {

    private String mField;
    private String mMessage;


    public String getField() {
        return mField;
    }

    public FieldError setField(String field) {
        this.mField = field;
        return this;
    }

    public String getMessage() {
        return mMessage;
    }

    public FieldError setMessage(String message) {
        this.mMessage = message;
        return this;
    }
}
