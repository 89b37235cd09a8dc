package com.aspose.email.internal.exceptions;

/** An image could not be loaded. */
public class ImageLoadException extends RuntimeException {

    public ImageLoadException(String message) {
        super(message);
    }
}
