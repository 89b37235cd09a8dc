package com.aspose.email;

/**
 * A failed web service request: its message, whether it may be retried, the response that came
 * with the failure (if any) and the error code.
 */
interface ServiceFailure {
    String getMessage();

    boolean isRetryable();

    WebResponse getErrorInfo();

    int getErrorCode();
}
