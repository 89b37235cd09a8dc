package com.aspose.email.internal.errors;

/** An image could not be processed. */
public class ImageException extends RuntimeException {

    public ImageException(String message, Throwable cause) {
        super(message, cause);
    }
}
