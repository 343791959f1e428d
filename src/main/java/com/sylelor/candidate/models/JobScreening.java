/*
 * Serializable holder for the Screening array, whose JSON key equals the field name.
 */
package com.sylelor.candidate.models;

import java.io.Serializable;

public class JobScreening implements Serializable {
    private static final long serialVersionUID = 19L;
    private Screen[] Screening;

    public Screen[] getScreening() {
        return Screening;
    }
}
