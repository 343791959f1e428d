/*
 * Gson model of an account deletion check, read from the "can_delete" key; the primitive flag
 * stays false when the key is absent.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountDeletionValidationResponse implements Serializable {

    @SerializedName(value = "can_delete")
    private boolean mCanDelete;

    public boolean canDelete() {
        return mCanDelete;
    }
}
