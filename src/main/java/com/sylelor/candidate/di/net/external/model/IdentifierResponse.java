package com.sylelor.candidate.di.net.external.model;

/**
 * The server's answer to an SDK identifier request.
 */
public class IdentifierResponse {
}
