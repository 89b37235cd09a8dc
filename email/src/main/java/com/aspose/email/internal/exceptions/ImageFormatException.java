package com.aspose.email.internal.exceptions;

/** Image data is not in the expected format. */
public class ImageFormatException extends RuntimeException {

    public ImageFormatException(String message) {
        super(message);
    }
}
