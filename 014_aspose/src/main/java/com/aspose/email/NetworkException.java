/*
 * Defines an exception for network errors, built with a default message, a given message, or a
 * message plus an inner exception.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;

/**
 * Represents a network exception.
 */
@ApiMarker
public class NetworkException extends com.aspose.email.system.exceptions.Exception {
    private static final long serialVersionUID = 1L;

    public NetworkException() {
        super(StringDecoder.decodeString(new byte[]{}));
    }

    public NetworkException(String message) {
        super(message);
    }

    /**
     * The inner cause must be the library's own Exception type, not any Throwable.
     */
    public NetworkException(String message, com.aspose.email.system.exceptions.Exception inner) {
        super(message, inner);
    }

}
