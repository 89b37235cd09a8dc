/*
 * Exception carrying a numeric web status and, optionally, the HTTP response involved. The status
 * stays 16 unless a constructor sets it, and the response is set only by the four-argument
 * constructor.
 */
package com.belvovio.parser.internal.system.Exceptions.Net;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;
import com.belvovio.parser.internal.compat.shared.interop.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.compat.shared.interop.system.web.HttpResponse;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class WebResponseException extends InvalidOperationException2 {

    /**
     * Null unless the four-argument constructor was used, so callers of getResponse must handle
     * null.
     */
    private HttpResponse response;
    // UnknownError
    private int status = 16;

    /**
     * Leaves status at its default of 16 and the message to the parent's no-argument constructor.
     */
    public WebResponseException() {
    }

    public WebResponseException(String message) {
        super(message);
    }

    public WebResponseException(String message, int status) {
        super(message);
        this.status = status;
    }

    public WebResponseException(String message, RuntimeException ex, int status) {
        super(message, ex);
        this.status = status;
    }

    public WebResponseException(String message, BaseException innerException, int status, HttpResponse response) {
        super(message, innerException);
        this.status = status;
        this.response = response;
    }

    public HttpResponse getResponse() {
        return response;
    }

    /**
     * A plain int that is not checked against the WebExceptionStatus constants.
     */
    public int getStatus() {
        return status;
    }
}
