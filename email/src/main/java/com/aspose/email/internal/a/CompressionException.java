package com.aspose.email.internal.a;

/** Compressed data could not be processed. */
public class CompressionException extends RuntimeException {

    public CompressionException(String message) {
        super(message);
    }
}
