/*
 * Exception for network failures, built with a default message, a custom message, or a message
 * plus an inner exception that keeps the cause.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.system.exceptions.Exception;

/**
 * Raised when a network error occurs.
 */
@ClassMarker
public class NetworkException extends Exception {
    private static final long serialVersionUID = 1L;

    public NetworkException() {
        // The no-argument form supplies its own default text.
        super(StringDecoder.decode(new byte[]{}));
    }

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Exception inner) {
        super(message, inner);
    }
}
