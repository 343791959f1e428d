/*
 * Request body that carries job ids under job_ids, with insertion order kept and no duplicates.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashSet;

public class JobsList {

    @SerializedName("job_ids")
    private LinkedHashSet<Long> jobIds;

    public void setJobIds(LinkedHashSet<Long> jobIds) {
        this.jobIds = jobIds;
    }
}
