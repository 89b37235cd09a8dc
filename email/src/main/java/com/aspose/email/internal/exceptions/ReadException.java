package com.aspose.email.internal.exceptions;

/** Data could not be read. */
public class ReadException extends RuntimeException {

    public ReadException(String message) {
        super(message);
    }
}
