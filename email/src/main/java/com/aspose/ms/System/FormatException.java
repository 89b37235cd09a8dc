/*
 * Unchecked exception that can carry a message or wrap a cause, so callers need not declare it.
 */
package com.aspose.ms.System;

public class FormatException extends RuntimeException {
    public FormatException() {
    }

    public FormatException(final String message) {
        super(message);
    }

    public FormatException(final Throwable throwable) {
        super(throwable);
    }
}
