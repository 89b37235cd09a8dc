package com.aspose.email.system.exceptions;

/**
 * 
 * Initializes a new instance of the NullReferenceException class.
 */
public class NullReferenceException extends NullPointerException {
    public NullReferenceException() {

        super(StringDecryptor.decrypt(""));
    }

    /**
     * Initializes a new instance of the NullReferenceException class with a specified message.
     * 
     * @param message The message.
     */
    public NullReferenceException(String message) {

        super(message);
    }

    /**
     * Initializes a new instance of the NullReferenceException class with a specified message.
     * 
     * @param message The message.
     * @param inner The inner.
     */
    public NullReferenceException(String message, Throwable inner) {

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
