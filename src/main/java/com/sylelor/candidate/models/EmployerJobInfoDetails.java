/*
 * Wraps one EmployerJobDetails under the JSON key "Job", which Gson takes from the field name
 * under its default naming.
 */
package com.sylelor.candidate.models;

import java.io.Serializable;

public class EmployerJobInfoDetails implements Serializable {

    /**
     * version id
     */
    private static final long serialVersionUID = 16L;

    private EmployerJobDetails Job;

    public EmployerJobDetails getJob() {
        return Job;
    }

    public void setJob(EmployerJobDetails job) {
        Job = job;
    }


}
