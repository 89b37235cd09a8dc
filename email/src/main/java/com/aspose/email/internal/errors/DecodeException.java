package com.aspose.email.internal.errors;

/** Data could not be decoded. */
public class DecodeException extends RuntimeException {

    public DecodeException(String message) {
        super(message);
    }
}
