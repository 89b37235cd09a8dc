package com.aspose.email.internal.crypto2;

/** Data could not be decoded. */
public class DecodeException extends RuntimeException {

    public DecodeException(String message) {
        super(message);
    }
}
