package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;

/**
 * Wraps an error that occurs during the Logging process.
 */
@ClassMarker
public class LoggingException extends com.aspose.email.system.exceptions.Exception {
    /**
     * Initializes a new instance of the LoggingException class.
     */
    public LoggingException() {

    }

    /**
     * Initializes a new instance of the LoggingException class with a
     * specified error message.
     *
     * @param message A String that describes the error.
     */
    public LoggingException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the LoggingException class with a
     * specified error message and a reference to the inner exception that is
     * the cause of this exception.
     *
     * @param message        A String that describes the error.
     * @param innerException The exception that is the cause of the current exception.
     */
    public LoggingException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
