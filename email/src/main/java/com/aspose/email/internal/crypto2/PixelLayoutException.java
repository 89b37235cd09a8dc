package com.aspose.email.internal.crypto2;

/** The image's pixel layout (size, bit depth, channels) is not valid. */
public class PixelLayoutException extends RuntimeException {

    public PixelLayoutException(String message) {
        super(message);
    }
}
