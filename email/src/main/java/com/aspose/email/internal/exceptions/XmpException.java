package com.aspose.email.internal.exceptions;

/** XMP metadata is invalid. */
public class XmpException extends RuntimeException {

    public XmpException(String message) {
        super(message);
    }
}
