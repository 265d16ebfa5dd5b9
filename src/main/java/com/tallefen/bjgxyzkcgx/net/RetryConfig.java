/*
 * Holds the three values passed to its constructor in package-private, non-final fields with no
 * accessors.
 */
package com.tallefen.bjgxyzkcgx.net;

public class RetryConfig {
     int maxRetries;
     int maxConcurrent;
     long timeoutMillis;

    public RetryConfig( int maxRetries, int maxConcurrent, long timeoutMillis) {
        this.maxRetries = maxRetries;
        this.maxConcurrent = maxConcurrent;
        this.timeoutMillis = timeoutMillis;
    }

}
