package com.aspose.email.internal.decoding;

/** Data could not be decoded. */
public class DecodingException extends RuntimeException {

    public DecodingException(String message) {
        super(message);
    }
}
