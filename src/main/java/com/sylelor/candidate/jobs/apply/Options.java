/*
 * Lists thirteen application option kinds as plain constants, with no fields or behavior.
 */
package com.sylelor.candidate.jobs.apply;

public enum Options {
    RESUME,
    PHONE,
    WORK_HISTORY,
    WORK_ELIGIBILITY,
    EDUCATION,
    AVAILABILITY,
    AVAILABILITY_MATRIX,
    SKILLS,
    REFERENCES,
    LOCATION,
    SCREENING_FORM,
    USER_VERIFIED_LOCATION,
    E_VERIFY
}
