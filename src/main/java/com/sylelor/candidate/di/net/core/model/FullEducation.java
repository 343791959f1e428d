package com.sylelor.candidate.di.net.core.model;

/**
 * An education entry as the server stores it.
 */
public class FullEducation {
}
