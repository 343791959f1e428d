/*
 * Gson reads the server's wrapper object and keeps the nested resume found under its "resume" key.
 */
package com.sylelor.candidate.di.net.core.model;

import com.google.gson.annotations.SerializedName;

public class Resume {

    @SerializedName("resume")
    private com.sylelor.candidate.models.Resume resume;

    public com.sylelor.candidate.models.Resume getResume() {
        return resume;
    }
}
