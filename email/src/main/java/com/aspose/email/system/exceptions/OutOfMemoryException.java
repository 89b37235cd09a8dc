/*
 * Out-of-memory error that can carry an inner exception, returned by getInnerException as the
 * standard Throwable cause.
 */
package com.aspose.email.system.exceptions;

public class OutOfMemoryException extends OutOfMemoryError {
    public OutOfMemoryException() {
        super(SecurityException$TimeoutException.decrypt(""));
    }

    public OutOfMemoryException(String message) {
        super(message);
    }

    public OutOfMemoryException(String message, Throwable innerException) {
        super(message);
        // OutOfMemoryError offers no message-and-cause constructor, so the cause is attached
        // afterwards through initCause.
        super.initCause(innerException);
    }

    public Throwable getInnerException() {
        return getCause();
    }
}
