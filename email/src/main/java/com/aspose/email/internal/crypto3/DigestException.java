package com.aspose.email.internal.crypto3;

/** A digest operation failed. */
public class DigestException extends RuntimeException {

    public DigestException(String message) {
        super(message);
    }
}
