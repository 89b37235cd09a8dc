/*
 * Records the IOException from HttpRequest2.send with its connection and status code, and exposes
 * them as a ServiceFailure.
 */
package com.aspose.email;

import java.io.IOException;
import java.net.HttpURLConnection;

class HttpFailure implements ServiceFailure {
    
    private final IOException exception;
    private final HttpURLConnection connection;
    private final int statusCode;
    
    public HttpFailure(IOException exception, HttpURLConnection connection, int statusCode) {
        this.exception = exception;
        this.connection = connection;
        this.statusCode = statusCode;
    }
    
    @Override
    public String getMessage() {
        return exception.getMessage();
    }
    
    /**
     * Retryable only when a status code was received. A value of 0 means the failure happened
     * before any response status was read.
     */
    @Override
    public boolean isRetryable() {
        return statusCode > 0;
    }
    
    /**
     * Builds a new HttpResponse2 on each call, using the exception message as status text. Through
     * it, the error body can still be read via getContent.
     */
    @Override
    public WebResponse getErrorInfo() {
        return new HttpResponse2(connection, statusCode, exception.getMessage());
    }
    
    /**
     * Status 401 maps to error code 7; every other status, including 0, maps to 0.
     */
    @Override
    public int getErrorCode() {
        if (statusCode == 401) {
            return 7;
        }
        return 0;
    }
}
