package com.aspose.email.internal.compression;

/** Compressed data could not be deflated or inflated. */
public class CompressionException extends RuntimeException {

    public CompressionException(String message) {
        super(message);
    }
}
