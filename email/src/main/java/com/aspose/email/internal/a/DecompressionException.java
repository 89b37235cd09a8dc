package com.aspose.email.internal.a;

/** Compressed data could not be decompressed. */
public class DecompressionException extends RuntimeException {

    public DecompressionException(String message) {
        super(message);
    }
}
