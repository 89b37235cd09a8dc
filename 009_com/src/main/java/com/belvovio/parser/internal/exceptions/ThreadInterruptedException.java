/*
 * Exception with a fixed default message or a caller's message, both passed to SystemException.
 */
package com.belvovio.parser.internal.exceptions;

public class ThreadInterruptedException extends SystemException {
    public ThreadInterruptedException() {
        super("Thread interrupted");
    }

    public ThreadInterruptedException(String message) {
        super(message);
    }
}
