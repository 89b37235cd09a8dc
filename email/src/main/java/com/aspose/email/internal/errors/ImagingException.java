package com.aspose.email.internal.errors;

/** An image could not be read, written or drawn. */
public class ImagingException extends RuntimeException {

    public ImagingException(String message) {
        super(message);
    }
}
