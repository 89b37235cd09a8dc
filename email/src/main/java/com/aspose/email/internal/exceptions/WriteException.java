package com.aspose.email.internal.exceptions;

/** Data could not be written. */
public class WriteException extends RuntimeException {

    public WriteException(String message) {
        super(message);
    }
}
