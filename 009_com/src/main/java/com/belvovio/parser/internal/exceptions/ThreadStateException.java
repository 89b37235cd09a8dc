/*
 * Exception with a fixed default message or a caller's message, passed to SystemException.
 */
package com.belvovio.parser.internal.exceptions;

public class ThreadStateException extends SystemException {
    public ThreadStateException() {
        super("Thread State Error");
    }

    public ThreadStateException(String message) {
        super(message);
    }
}
