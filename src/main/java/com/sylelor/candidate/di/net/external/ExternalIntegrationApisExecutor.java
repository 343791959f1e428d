/*
 * Type for the external integration executor; it adds no methods for callers.
 */
package com.sylelor.candidate.di.net.external;

public interface ExternalIntegrationApisExecutor {
}
