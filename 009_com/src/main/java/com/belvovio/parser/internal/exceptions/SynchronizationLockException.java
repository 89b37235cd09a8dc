package com.belvovio.parser.internal.exceptions;

/**
 * Thrown when a synchronization method is called outside a synchronized block.
 */
public class SynchronizationLockException extends SystemException {
    public SynchronizationLockException() {
        super("Object synchronization method was called from an unsynchronized block of code.");
    }

    /**
     * Initializes a new instance of the SynchronizationLockException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public SynchronizationLockException(String message) {
        super(message);
    }
}
