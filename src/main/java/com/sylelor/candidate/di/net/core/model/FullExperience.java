package com.sylelor.candidate.di.net.core.model;

/**
 * A work history entry as the server stores it.
 */
public class FullExperience {
}
