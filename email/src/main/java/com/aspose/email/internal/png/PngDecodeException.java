package com.aspose.email.internal.png;

/** PNG data could not be decoded. */
public class PngDecodeException extends RuntimeException {

    public PngDecodeException(String message) {
        super(message);
    }
}
