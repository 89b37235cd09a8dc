package com.aspose.email.system.exceptions;

/**
 * 
 * Initializes a new instance of the OutOfMemoryException class.
 */
public class OutOfMemoryException extends OutOfMemoryError {
    public OutOfMemoryException() {

        super(MessageDecryptor.decrypt(""));
    }

    /**
     * Initializes a new instance of the OutOfMemoryException class with a specified message.
     * 
     * @param message The message.
     */
    public OutOfMemoryException(String message) {

        super(message);
    }

    /**
     * Initializes a new instance of the OutOfMemoryException class with a specified message.
     * 
     * @param message The message.
     * @param inner The inner.
     */
    public OutOfMemoryException(String message, Throwable inner) {

        super(message);
        super.initCause(inner);
    }

    /**
     * Return inner exception.
     */
    public Throwable getInnerException() {
        return super.getCause();
    }
}
