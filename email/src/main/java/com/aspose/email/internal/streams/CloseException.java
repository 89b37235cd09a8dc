package com.aspose.email.internal.streams;

/** Thrown when closing a stream or reader fails. */
public class CloseException extends RuntimeException {
    public CloseException(String message) {
        super(message);
    }
}
