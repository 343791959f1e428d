/*
 * Lists three request kinds as plain constants, without fields or methods.
 */
package com.sylelor.candidate.jobs.apply;

public enum Requests {
    LOAD_JOB_APPLICATION_DETAILS,
    APPLY_TO_JOB,
    DELETE_APPLICATION
}
