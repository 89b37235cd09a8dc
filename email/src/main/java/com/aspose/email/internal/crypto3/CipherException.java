package com.aspose.email.internal.crypto3;

/** A cipher operation failed. */
public class CipherException extends RuntimeException {

    public CipherException(String message) {
        super(message);
    }
}
