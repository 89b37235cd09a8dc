package com.aspose.email.system.exceptions;

/**
 * 
 * Initializes a new instance of the RankException class.
 */
public class RankException extends SystemException {
    public RankException() {

        super(TextDecryptor.decrypt(""));
    }

    /**
     * Initializes a new instance of the RankException class with a specified message.
     * 
     * @param message The message.
     */
    public RankException(String message) {

        super(message);
    }

    /**
     * Initializes a new instance of the RankException class with a specified message.
     * 
     * @param message The message.
     * @param throwable The throwable.
     */
    public RankException(String message, Throwable throwable) {

        super(message, throwable);
    }

    /**
     * Initializes a new instance of the RankException class with a specified cause.
     * 
     * @param throwable The throwable.
     */
    public RankException(Throwable throwable) {

        super(throwable);
    }
}
