package com.aspose.ext.http;

import java.io.IOException;

/**
 * Exception carrying the HTTP status code and response body of a failed request.
 *
 */
public class HttpClientException extends IOException {

    private static final long serialVersionUID = 1L;

    private final int statusCode;
    private final String responseBody;

    /**
     * @param statusCode   HTTP status code
     * @param responseBody raw response body
     */
    public HttpClientException(int statusCode, String responseBody) {
        // Message format example: status 404 with body "Not Found" gives "HTTP 404: Not Found".
        super("HTTP " + statusCode + ": " + responseBody);
        this.statusCode = statusCode;
        this.responseBody = responseBody;
    }

    /** @return HTTP status code */
    public int getStatusCode() {
        return statusCode;
    }

    /** @return the raw response body that accompanied the error */
    public String getResponseBody() {
        return responseBody;
    }
}
