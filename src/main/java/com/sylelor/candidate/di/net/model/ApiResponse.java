/*
 * Gson-mapped envelope exposing the payload read from the JSON "data" key.
 */
package com.sylelor.candidate.di.net.model;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<DATA> {
    @SerializedName("data")
    private DATA mData;

    public DATA getData() {
        return mData;
    }
}
