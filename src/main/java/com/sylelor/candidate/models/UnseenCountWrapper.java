/*
 * Gson wrapper for a single count integer, which is 0 when the JSON omits the count key.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnseenCountWrapper implements Serializable {

    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }
}
