package com.sylelor.candidate.di.net.core.model;

/**
 * The body of a user name check.
 */
public class User {
}
