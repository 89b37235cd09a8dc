package com.aspose.email.internal.crypto3;

/** The signing algorithm is not supported. */
public class UnsupportedSignerException extends RuntimeException {

    public UnsupportedSignerException(String message) {
        super(message);
    }
}
