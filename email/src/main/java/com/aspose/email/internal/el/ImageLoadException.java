package com.aspose.email.internal.el;

/** An image could not be loaded. */
public class ImageLoadException extends RuntimeException {

    public ImageLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
