package com.aspose.email.internal.crypto;

/** A signature could not be created or verified. */
public class SignatureProcessingException extends RuntimeException {

    public SignatureProcessingException(String message) {
        super(message);
    }
}
