/*
 * Declares a single no-argument retryRequest callback for implementers to provide.
 */
package com.sylelor.candidate.connection;

public interface RetryConnection {
    public void retryRequest();
}
