/*
 * Enum whose constant names fill the code path segment of getTokenIdentifier.
 */
package com.sylelor.candidate.di.net.external.model;

public enum IdentifierType {
    ;
}
