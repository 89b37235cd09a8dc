package com.aspose.email.system.exceptions;

/**
 * 
 * Initializes a new instance of the PathTooLongException class.
 */
public class PathTooLongException extends IOException {
    public PathTooLongException() {

        super(MessageDecryptor.decrypt(""));
    }

    /**
     * Initializes a new instance of the PathTooLongException class with a specified message.
     * 
     * @param message The message.
     */
    public PathTooLongException(String message) {

        super(message);
    }

    /**
     * Initializes a new instance of the PathTooLongException class with a specified message.
     * 
     * @param message The message.
     * @param throwable The cause.
     */
    public PathTooLongException(String message, Throwable throwable) {

        super(message, throwable);
    }
}
