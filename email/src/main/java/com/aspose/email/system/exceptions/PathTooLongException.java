package com.aspose.email.system.exceptions;

/**
 * The exception that is thrown when a path or file name is longer than the system-defined maximum length.
 */
public class PathTooLongException extends IOException {
    public PathTooLongException() {
        super(SecurityException$TimeoutException.decrypt(""));
    }

    public PathTooLongException(String message) {
        super(message);
    }

    public PathTooLongException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
