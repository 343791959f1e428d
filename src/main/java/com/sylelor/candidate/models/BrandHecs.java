/*
 * Holds a single name that Gson reads from the name key, exposed only through a getter.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BrandHecs implements Serializable {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
