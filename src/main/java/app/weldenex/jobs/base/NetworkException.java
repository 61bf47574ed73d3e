/*
 * Unchecked exception holding an HTTP status code, which BaseJob.shouldRetry reads; 399 and 500
 * are retried, 400 and 499 are not.
 */
package app.weldenex.jobs.base;

public class NetworkException extends RuntimeException {
    private final int mErrorCode;

    public NetworkException(int errorCode) {
        mErrorCode = errorCode;
    }

    public boolean shouldRetry() {
        // Client errors (4xx) are not retried.
        return mErrorCode < 400 || mErrorCode > 499;
    }
}
