package com.aspose.email.system.exceptions;

/**
 * The exception that is thrown when there is an attempt to dereference a null
 * object reference.
 */
public class NullReferenceException extends NullPointerException {
    public NullReferenceException() {
        super(HttpListenerException$IndexOutOfRangeException.decrypt(""));
    }

    public NullReferenceException(String message) {
        super(message);
    }

    public NullReferenceException(String message, Throwable innerException) {
        super(message);
        super.initCause(innerException);
    }

    public Throwable getInnerException() {
        return getCause();
    }
}
