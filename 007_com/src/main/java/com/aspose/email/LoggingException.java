/*
 * Exception subclass whose constructors pass an optional message and wrapped cause straight to the
 * base exception class.
 */
package com.aspose.email;

public class LoggingException extends com.aspose.email.system.exceptions.Exception {

    private static final long serialVersionUID = 1L;

    public LoggingException() {
    }

    public LoggingException(String message) {
        super(message);
    }

    public LoggingException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
