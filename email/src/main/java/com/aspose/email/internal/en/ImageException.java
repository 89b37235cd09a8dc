package com.aspose.email.internal.en;

/** An image could not be processed. */
public class ImageException extends RuntimeException {

    public ImageException(String message) {
        super(message);
    }
}
