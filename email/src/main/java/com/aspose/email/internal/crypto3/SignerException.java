package com.aspose.email.internal.crypto3;

/** A signing operation failed. */
public class SignerException extends RuntimeException {

    public SignerException(String message) {
        super(message);
    }
}
