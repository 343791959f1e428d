package com.sylelor.candidate.models;

import java.io.Serializable;

/**
 * A screening screen of a job.
 */
public class Screen implements Serializable {
}
